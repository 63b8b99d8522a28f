/*
 * Shows two pages under fixed tabs with swiping turned off: the first page holds FansFragment and
 * the second WalletAdsGtFragment, each created with true. initTabs fills titleList and
 * fragmentList and sizes the pager adapter from fragmentList. It then lets TabLayoutMediator build
 * a custom text view per tab from titleList, and registers a page callback that bolds only the
 * selected tab's title. onDestroy undoes the mediator and the callback.
 */
package app.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import app.ui.home.FansFragment;
import app.ui.home.WalletAdsGtFragment;

import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class MyAdsWalletListActivity extends BaseActivity {

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private WalletPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private TabLayoutMediator tabMediator;
    /**
     * Titles by page index; their order must match the positions createFragment uses.
     */
    String[] mTitles = new String[]{"推广新增铁粉", "费用明细"};
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_ads);
        fragmentManager = getSupportFragmentManager();
        initTabs();
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // With user input off, pages change only through the tabs, which TabLayoutMediator links
        // to the pager.
        viewPager.setUserInputEnabled(false);

        for (String item : mTitles) {
            titleList.add(item);
        }
        fragmentList.add(FansFragment.newInstance(true));
        fragmentList.add(WalletAdsGtFragment.newInstance(true));

        pagerAdapter = new WalletPagerAdapter(fragmentList, fragmentManager, getLifecycle());
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets its own inflated view with the badge hidden and the title in a
                // regular 14sp face; the page callback later switches only the typeface.
                View view = LayoutInflater.from(getPage()).inflate(R.layout.tab_item_text, null);
                TextView textView = view.findViewById(R.id.tab_item_textView);
                TextView tvNews = view.findViewById(R.id.tab_item_textView_news);
                tvNews.setVisibility(View.GONE);
                textView.setText(titleList.get(position));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTypeface(Typeface.DEFAULT);
                tab.setCustomView(view);
            }
        });
        // Attaching builds the tabs, calling onConfigureTab once per page index.
        tabMediator.attach();
    }

    /**
     * fragmentList only sets the page count; createFragment builds a fresh instance for each
     * position instead of returning the list entries.
     */
    private class WalletPagerAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public WalletPagerAdapter(List<Fragment> fragments, FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            // The lifecycle argument is not used; the activity's own lifecycle is passed instead.
            super(fragmentManager, getLifecycle());
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 is the fans page; every other position, here only 1, is the wallet page.
            if (position == 0) {
                return FansFragment.newInstance(true);
            }
            return WalletAdsGtFragment.newInstance(true);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

    }

    //用来监听ViewPage切换控制Tab标题大小、字体
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab currentTab = tabLayout.getTabAt(i);
                // Relies on every tab having the custom view set in onConfigureTab.
                View view = currentTab.getCustomView();
                TextView textView = view.findViewById(R.id.tab_item_textView);
                TextView tvNews = view.findViewById(R.id.tab_item_textView_news);
                tvNews.setVisibility(View.GONE);
                // Size stays 14sp in both branches; only bold versus regular marks the selected
                // tab.
                if (currentTab.getPosition() == position) {
                    //选中了
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    tvNews.setVisibility(View.GONE);
                } else {
                    //没被选中
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two links made in initTabs.
        tabMediator.detach();
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, MyAdsWalletListActivity.class);
        context.startActivity(intent);
    }

}
