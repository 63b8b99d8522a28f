/*
 * Shows three OtherVisitFragment pages in a ViewPager2 with swiping off, with tabs produced by
 * TabLayoutMediator and an optional count badge on the first tab. start passes the badge text as
 * the "tab_news" extra, and onCreate reads it before initViews runs. Every tab begins unbolded
 * with its badge hidden. The page-change callback then restyles all tabs on each selection,
 * bolding the current one; on page 0 it shows the badge and hides it again after one second.
 * onDestroy detaches the mediator and unregisters the callback.
 */
package app.ui.visit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.ui.visit.action.OtherVisitFragment;

import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class NewMyVisitActivity extends BaseActivity {
    String[] tabTitles = {"谁看过我", "我看过谁", "被TA匹配"};
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabStateAdapter adapter;
    private TabLayoutMediator tabLayoutMediator;
    private FragmentManager fragmentManager;
    /**
     * Badge text for the first tab. It may be null when the extra is absent, and a null, empty or
     * "0" value shows no badge. It is cleared after the first display, so it appears only once.
     */
    private String tabNews = "";
    private TextView newsBadge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_visit);
        fragmentManager = getSupportFragmentManager();
        tabNews = getIntent().getStringExtra("tab_news");
        initViews();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Turns off swiping, so pages change only when a tab is clicked, which the mediator
        // forwards to the pager.
        viewPager.setUserInputEnabled(false);

        for (String s : tabTitles) {
            titleList.add(s);
        }
        fragments.add(OtherVisitFragment.newInstance(true, 0, 0));
        fragments.add(OtherVisitFragment.newInstance(true, 1, 1));
        fragments.add(OtherVisitFragment.newInstance(true, 2, 2));

        adapter = new TabStateAdapter(fragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(adapter);
        // The callback reads each tab's custom view, and those views exist only once the
        // mediator's attach below has created and configured the tabs.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The mediator calls this for each position as it builds the tabs. It gives every tab the
        // same unselected look, 14sp, default typeface and hidden badge, and the callback adds the
        // selection styling.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View customView = LayoutInflater.from(NewMyVisitActivity.this.getPage()).inflate(R.layout.tab_item_text, null);
                final TextView title = customView.findViewById(R.id.tab_item_textView);
                final TextView titleNews = customView.findViewById(R.id.tab_item_textView_news);
                titleNews.setVisibility(View.GONE);
                title.setText(titleList.get(position));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setTypeface(Typeface.DEFAULT);
                tab.setCustomView(customView);
            }
        });
        tabLayoutMediator.attach();
    }

    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Walks every tab on each selection: it first hides all badges, then bolds the
            // selected tab and resets the others.
            final int count = tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                final TabLayout.Tab tab = tabLayout.getTabAt(i);
                final View tabView = tab.getCustomView();
                final TextView tabTextView = tabView.findViewById(R.id.tab_item_textView);
                final TextView titleNews = tabView.findViewById(R.id.tab_item_textView_news);
                titleNews.setVisibility(View.GONE);
                // Selected and unselected tabs are both 14sp, so only the typeface weight marks
                // the current page.
                if (tab.getPosition() == position) {
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    if (tab.getPosition() == 0) {
                        newsBadge = tabView.findViewById(R.id.tab_item_textView_news);
                        // For example, "5" shows a badge reading 5, while null, "" or "0" keeps it
                        // hidden.
                        if (!TextUtils.isEmpty(tabNews) && !tabNews.equals("0")) {
                            newsBadge.setText(tabNews);
                            newsBadge.setVisibility(View.VISIBLE);
                        } else {
                            newsBadge.setVisibility(View.GONE);
                        }

                        // After 1000 ms the badge is hidden and tabNews emptied, so returning to
                        // page 0 later does not show it again.
                        newsBadge.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                newsBadge.setVisibility(View.GONE);
                                tabNews = "";
                            }
                        }, 1000);
                    } else {
                        titleNews.setVisibility(View.GONE);
                    }
                } else {
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabTextView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching removes the links the mediator set up between the tabs and the pager. The
        // callback is unregistered so the pager no longer holds this activity's listener.
        tabLayoutMediator.detach();
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Launch helper. The tabNews value becomes the "tab_news" extra that onCreate reads.
     */
    public static void start(Context context, String tabNews) {
        Intent intent = new Intent(context, NewMyVisitActivity.class);
        intent.putExtra("tab_news", tabNews);
        context.startActivity(intent);
    }

    /**
     * The page count comes from the list passed in. createFragment builds a new fragment by
     * position with the same arguments as the list entries.
     */
    private class TabStateAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public TabStateAdapter(List<Fragment> fragments, FragmentManager fm, @NonNull Lifecycle lifecycle) {
            super(fm, NewMyVisitActivity.this.getLifecycle());
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return OtherVisitFragment.newInstance(true, position, position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
