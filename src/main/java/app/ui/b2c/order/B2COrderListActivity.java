/*
 * Shows the order list in six tabs. Each tab is an OrderListPager built with its own filter string
 * and placed in a ViewPager that is kept in step with a TabLayout. Selecting a tab moves the pager
 * and reloads that page. Swiping to a page selects the matching tab, and that selection triggers
 * the reload. onRefresh and onPaySuccess both use the selected tab position to pick the list to
 * reload. The starting tab comes from the launching intent.
 */
package app.ui.b2c.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.b2c.BasePayActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class B2COrderListActivity extends BasePayActivity implements OrderListPager.RefreshListener {

    public static ActivityIntent buildIntent(Context context, int index){
        ActivityIntent intent = new ActivityIntent(context, B2COrderListActivity.class);
        // Stored under "select_tab_index", the key onCreate reads, with 0 as the default.
        intent.putInt("select_tab_index", index);
        return intent;
    }

    @BindView(R.id.b2c_order_list_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.b2c_order_list_view_pager)
    ViewPager viewPager;

    /**
     * The list index is the tab and pager position, so the order in which pages are added must
     * match the order of the tabs.
     */
    private ArrayList<OrderListPager> pages = new ArrayList<>();

    private int selectTabIndex;

    @Override
    protected void onContentReady() {
        super.onContentReady();

        pages.add(new OrderListPager(this, "0"));
        pages.add(new OrderListPager(this, "10"));
        pages.add(new OrderListPager(this, "20"));
        pages.add(new OrderListPager(this, "30"));
        pages.add(new OrderListPager(this, "80"));
        pages.add(new OrderListPager(this, "92"));
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // A limit equal to the page count keeps every page attached, so switching back to a tab
        // keeps its list view.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new OrderPagerAdapter());
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        // Reloads only the list under the selected tab, the same way onRefresh does.
        int index = tabLayout.getSelectedTabPosition();
        pages.get(index).loadOrders(false, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectTabIndex = getIntent().getIntExtra("select_tab_index", 0);
        super.setContentView(R.layout.b2c_order_list_activity);

        // A tab other than the first is selected in a task posted 100 ms later. Its listener then
        // moves the pager and loads. The first tab is loaded directly in the else branch, because
        // selecting an already selected tab reaches onTabReselected, which does nothing.
        if( selectTabIndex > 0)
        {
            tabLayout.postDelayed(() -> {
                tabLayout.selectTab(tabLayout.getTabAt(selectTabIndex));
            }, 100);

        }
        else
        {
            pages.get(0).loadOrders(true, true);
        }
    }

    /**
     * 回调方法用于刷新订单列表
     */
    @Override
    public void onRefresh() {
        int index = tabLayout.getSelectedTabPosition();
        pages.get(index).loadOrders(false, true);
    }

    @OnClick(R.id.b2c_order_list_search_layout)
    void click_b2c_order_list_search_layout(){
        startActivity(new Intent(this, B2COrderSearchActivity.class));
    }

    private class OrderPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            OrderListPager pager = pages.get(position);
            // Each page supplies its own view through obtainView, and that view is added to the
            // container.
            container.addView(pager.obtainView());
            return pager.obtainView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A swipe selects the tab with the same position. This requires the layout to have at
            // least as many tabs as pages, or getTabAt returns null.
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            tab.select();
        }


        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (viewPager == null){
                return;
            }

            // On a swipe the pager is already at this position, so it only reloads. Example:
            // swiping to page 2 selects tab 2, getCurrentItem is 2, and page 2 loads once.
            if (viewPager.getCurrentItem() == tab.getPosition()) {
                pages.get(tab.getPosition()).loadOrders(true, true);
                return;
            }

            // On a tab tap, setCurrentItem fires onPageSelected. That re-selects the tab already
            // chosen, which calls the empty onTabReselected, so the load below still runs only
            // once.
            viewPager.setCurrentItem(tab.getPosition());
            pages.get(tab.getPosition()).loadOrders(true, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
}
