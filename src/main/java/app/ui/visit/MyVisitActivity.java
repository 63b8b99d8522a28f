/*
 * Builds a three-tab screen in which tab i shows an OtherVisitFragment page created with index i,
 * held in a NoScrollViewPager that is linked to a TabLayout. onCreate calls initViews once, and
 * initViews does the work in order: it sets the adapter, lets setupWithViewPager create the tabs,
 * replaces each tab's view with one from createTabView, adds a selection listener that restyles
 * labels, and calls adjustTabWidths last. createTabView stores the three label TextViews in fields
 * that adjustTabWidths reads, so the width pass only works after every custom view exists.
 */
package app.ui.visit;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.BaseActivity;
import app.ui.visit.action.OtherVisitFragment;
import app.util.NoScrollViewPager;
import app.util.ScreenUtils2;

import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyVisitActivity extends BaseActivity {
    /**
     * The position here is also the tab index, the pager page and the index handed to
     * OtherVisitFragment.newInstance.
     */
    String[] tabTitles = {"谁看过我", "我看过谁", "匹配过谁"};
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter adapter;
    private LayoutInflater inflater;
    /**
     * createTabView assigns these for indices 0, 1 and 2. They stay null until then, and
     * adjustTabWidths dereferences all three.
     */
    private TextView visitTabText, meTabText, matchTabText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_my_visit);
        initViews();
    }

    private void initViews() {
        inflater = LayoutInflater.from(this);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        for (String s : tabTitles) {
            titleList.add(s);
        }
        // Each entry uses the arguments (true, i, i). The adapter's getItem builds its pages with
        // the same pattern.
        fragments.add(OtherVisitFragment.newInstance(true, 0, 0));
        fragments.add(OtherVisitFragment.newInstance(true, 1, 1));
        fragments.add(OtherVisitFragment.newInstance(true, 2, 2));

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
        // RESUMED, and neighbouring pages stay at STARTED.
        adapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // setupWithViewPager rebuilds the tabs from the adapter. Custom views set before this call
        // would be discarded, so they are applied in the loop below.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null for an index past the tab count, so a title without a matching
            // page is skipped.
            if (tab != null) tab.setCustomView(createTabView(i, title));
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Makes the indicator match the width of the tab's content rather than the whole tab.
        tabLayout.setTabIndicatorFullWidth(false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                View view = tab.getCustomView();
                // Only a RelativeLayout root, as inflated from tab_item_text, is restyled. Any
                // other custom view is left as it is.
                if (view != null && view instanceof RelativeLayout) {

                    TextView tabTextView = view.findViewById(R.id.tab_item_textView);
                    // Selected labels are 16sp bold and unselected ones 14sp normal. Tab 0 gets
                    // the selected style up front in createTabView, because it is already selected
                    // when this listener is added.
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof RelativeLayout) {
                    TextView tabTextView = view.findViewById(R.id.tab_item_textView);
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Must run after the custom-view loop, because it reads the TextView fields that
        // createTabView fills.
        adjustTabWidths();
    }

    /**
     * Each label is sized to its text measured at 16sp fake-bold, the selected style, so a label
     * does not grow when it becomes bold. Any screen width left over after the text and a 20dp
     * margin per tab is split equally among the labels. Example: screen 1080px, 20dp = 60px
     * (density 3) so margins = 180, three texts of 192px = 576; 1080 − 756 = 324, so each label
     * becomes 192 + 108 = 300px.
     */
    private void adjustTabWidths() {
        List<TextView> mRealWidths = new ArrayList<>();
        mRealWidths.add(visitTabText);
        mRealWidths.add(meTabText);
        mRealWidths.add(matchTabText);

        int mScreenWidth, mTextRealWidth = 0, mMarginWidth, mLeftWidth;

        mMarginWidth = mRealWidths.size() * ScreenUtils2.dpToPx(getContext(), 20);

        for (int i = 0; i < mRealWidths.size(); i++) {
            String title = mRealWidths.get(i).getText().toString();
            if (tabLayout.getTabAt(i) != null) {
                TextPaint paint = new TextPaint();
                paint.setFakeBoldText(true);
                paint.setTextSize(ScreenUtils2.spToPx(getContext(), 16));

                // Rounding up keeps a fractional measurement from being truncated, which would
                // clip the last glyph.
                int realWidth = (int) Math.ceil(paint.measureText(title));
                mTextRealWidth += realWidth;
                TextView tabView = mRealWidths.get(i);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
                params.width = realWidth;
                tabView.requestLayout();
            }
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        mScreenWidth = ScreenUtils2.getScreenWidth(getContext());

        // When text plus margins already fill or exceed the screen, the labels keep their measured
        // text widths.
        if ((mTextRealWidth + mMarginWidth) < mScreenWidth) {
            // Integer division, so up to size−1 leftover pixels are dropped, for example 325 / 3 =
            // 108.
            mLeftWidth = (mScreenWidth - (mTextRealWidth + mMarginWidth)) / mRealWidths.size();

            for (TextView textView : mRealWidths) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                lp.width = lp.width + mLeftWidth;
                textView.requestLayout();
            }
        }
    }

    /**
     * Inflates one tab view and sizes its label to the measured bold width. It also records the
     * label in the field matching index i. Index 0 is styled as selected here because the pager
     * starts on page 0 and the listener is attached after that selection.
     */
    private View createTabView(int i, String title) {
        // With a null root, the inflated root loses its own layout params, but the inner TextView
        // keeps its RelativeLayout.LayoutParams, which the cast below depends on.
        View customView = inflater.inflate(R.layout.tab_item_text, null);
        TextView tabTextView = customView.findViewById(R.id.tab_item_textView);

        TextPaint paint = new TextPaint();
        paint.setTextSize(ScreenUtils2.spToPx(getContext(), 16));
        paint.setFakeBoldText(true);

        int realWidth = (int) Math.ceil(paint.measureText(title));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabTextView.getLayoutParams();
        params.width = realWidth;
        tabTextView.requestLayout();

        tabTextView.setText(title);

        if (i == 0) {
            visitTabText = tabTextView;
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (i == 1) {
            meTabText = tabTextView;
        } else if (i == 2) {
            matchTabText = tabTextView;
        }
        return customView;
    }

    /**
     * The page count comes from the list passed in, while each page is built fresh by position.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
            super(fm, behavior);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called by FragmentStatePagerAdapter when a page has to be created. It returns a new
            // fragment with the same arguments as the list entry at that position.
            return OtherVisitFragment.newInstance(true, position, position);
        }
    }
}
