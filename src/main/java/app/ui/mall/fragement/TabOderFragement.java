/*
 * Hosts the order screen: a top bar with search and contact-platform entries above three order
 * tabs, each an OrderListFragment paged by ViewPager2. onCreateView inflates the layout once and
 * reuses the root view on later calls, running initViews, which finds the views and the child
 * fragment manager before calling initTabs. A TabLayoutMediator links tabs to pages using custom
 * title views, and a page-change callback restyles those titles so only the current page's title
 * is bold and in the highlight color. onDestroy detaches the mediator and unregisters the
 * callback.
 */
package app.ui.mall.fragement;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.base.LazyBaseFragment;
import app.ui.mall.order.OrderActions;
import app.ui.mall.order.OrderSearchActivity;
import app.util.ScreenUtils2;

import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ruffian.library.widget.RLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabOderFragement extends LazyBaseFragment {
    private View rootView;

    private LinearLayout serviceLayout;
    private TextView locationText;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private FragmentManager fragmentManager;
    private RelativeLayout topLayout;
    /**
     * Titles and fragments are parallel lists: index i of each belongs to page i.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private OrderPagerAdapter pagerAdapter;
    private TabLayoutMediator tabMediator;

    /**
     * Needs viewPager, tabLayout and fragmentManager, which initViews sets before calling this;
     * each call appends three more titles and fragments.
     */
    public void initTabs() {
        tabTitles.add("全部订单");
        tabTitles.add("待评价");
        tabTitles.add("已取消/退款");

        for (int i = 0; i < tabTitles.size(); i++) {
            // Each page gets its index as a string, "0", "1" or "2", passed to
            // OrderListFragment.newInstance.
            OrderListFragment orderListFragment = OrderListFragment.newInstance(i + "");
            tabFragments.add(orderListFragment);
        }
        // 创建ViewPager2适配器
        pagerAdapter = new OrderPagerAdapter(tabFragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each tab gets an inflated custom view holding tab_item_textView; pageChangeCallback
        // later looks that view up through getCustomView, so it relies on this.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View customView = LayoutInflater.from(getActivity()).inflate(R.layout.nearby_coupon_item, null);
                TextView tabItemTextView = customView.findViewById(R.id.tab_item_textView);

                tabItemTextView.setText(tabTitles.get(position));
                tabItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabItemTextView.setTypeface(Typeface.DEFAULT);
                tabItemTextView.setTextColor(Color.parseColor("#777777"));

                tab.setCustomView(customView);
            }
            });
        // Attaching builds the tabs from the adapter's pages; until then the tab bar has no tabs.
        tabMediator.attach();
    }
    @Override
    protected void loadData() {}

    public void initViews() {
        TextView tv1 = rootView.findViewById(R.id.tv1);
        RLinearLayout lySearch = rootView.findViewById(R.id.lySearch);
        locationText = rootView.findViewById(R.id.tvLocationNameContent);
        locationText.setOnClickListener(v-> OrderSearchActivity.start(getContext()));

        serviceLayout = rootView.findViewById(R.id.lyService);
        serviceLayout.setOnClickListener(v -> {
            if (getActivity() instanceof BaseActivity) {
                OrderActions.contactPlatform((BaseActivity)getActivity());
            }
            else{
                Log.e("TabOderFragement", "activity not instanceof BaseActivity");
            }
        });

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        // The child fragment manager nests the order pages under this fragment.
        fragmentManager = getChildFragmentManager();

        topLayout = rootView.findViewById(R.id.rlTop);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        // The top bar's margin equals the status bar height so the bar sits below it.
        params.topMargin = ScreenUtils2.getStatusBarHeight(getContext());
        topLayout.setLayoutParams(params);

        initTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup happen only for the first view; later calls reuse the same root, so
        // the tabs are not built a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_order_main, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused root may still be attached to its previous container, and a view can have only
        // one parent, so it is detached before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception here is swallowed, for example when tabMediator is still null because no
        // view was ever created.
        try {
            tabMediator.detach();
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        } catch (Exception e) {}
    }

    // Highlights the selected tab's title and resets the others
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = tabLayout.getTabCount();

            viewPager.setCurrentItem(position);
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View customView = tab.getCustomView();
                TextView tabItemTextView = customView.findViewById(R.id.tab_item_textView);
                // Size is the same either way; only the weight and the color mark the selected
                // tab.
                if(tab.getPosition() == position){
                    tabItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabItemTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    tabItemTextView.setTextColor(Color.parseColor("#26D4D0"));
                }
                else{
                    tabItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabItemTextView.setTypeface(Typeface.DEFAULT);
                    tabItemTextView.setTextColor(Color.parseColor("#777777"));
                }
            }
        }
    };
    /**
     * Serves the prebuilt fragment instances by position; the super call uses this fragment's own
     * lifecycle rather than the lifecycle argument.
     */
    private class OrderPagerAdapter extends FragmentStateAdapter {
        private List<Fragment> tabFragments;

        public OrderPagerAdapter(List<Fragment> tabFragments, FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, TabOderFragement.this.getLifecycle());
            this.tabFragments = tabFragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the same stored instance each time rather than building a new fragment.
            return tabFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return tabFragments.size();
        }
    }
}
