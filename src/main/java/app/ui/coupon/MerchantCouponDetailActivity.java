/*
 * Shows one merchant coupon with its details, a share action, and two tabbed pages for the
 * coupon's received and consumed records. onCreate reads the coupon id, finds views and calls
 * loadDetail. The response arrives in CouponDetailCallback, which fills the detail fields and then
 * calls bindDetail to build the fragments, the ViewPager2 adapter and the TabLayoutMediator.
 * pageChangeCallback restyles the tab views on each page change, and onDestroy detaches the
 * mediator and the callback.
 */
package app.ui.coupon;

import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import app.component.OkTitleBar;
import app.model2.coupon.MerchantDetailModel;
import app.model2.coupon.MyStoreCouponModel;
import app.model2.coupon.PublicCouponModel;
import app.ui.coupon.util.CouponDataUtil;
import app.ui.coupon.list.MerchantCouponDetailFragment;

import butterknife.OnClick;

import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ItemViewHolder;

public class MerchantCouponDetailActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TextView firstTabText;
    private TextView secondTabText;
    /**
     * Tab titles. Their order matches the fragment order built in bindDetail, and initTabModels
     * copies them into publicCouponModels.
     */
    String[] tabTitles = new String[]{"已领取", "已消费"};


    private List<PublicCouponModel> publicCouponModels = new ArrayList<>();
    private CouponPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Package-visible so CouponDetailCallback can set texts; bindDetail also reads texts back
     * through it.
     */
    ItemViewHolder viewHelper;
    private String couponId;

    /**
     * Gives the selected tab bold teal text and every other tab plain grey text, all at 16sp. With
     * two tabs and page 1 selected, tab 0 turns grey and tab 1 bold. It relies on each tab already
     * holding the custom view set in onConfigureTab.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int selectedPosition = tabLayout.getTabCount();
            for (int nextPosition = 0; nextPosition < selectedPosition; nextPosition++) {
                TabLayout.Tab nextTab = tabLayout.getTabAt(nextPosition);
                TextView tabView = nextTab.getCustomView().findViewById(R.id.tab_item_textView);
                if (nextTab.getPosition() == position) {
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tabView.setTypeface(Typeface.DEFAULT_BOLD);
                    tabView.setTextColor(Color.parseColor("#26D4D0"));
                } else {
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tabView.setTypeface(Typeface.DEFAULT);
                    tabView.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    };
    private TextView couponNumberText;
    /**
     * Package-visible because CouponDetailCallback toggles its right view.
     */
    OkTitleBar titleBar;

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        titleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        // The right-hand title view shares using the couponId that onCreate reads from the intent
        // before initViews runs.
        titleBar.getRightView().setOnClickListener(view -> CouponDataUtil.shareCoupon(getPage(), couponId));
        couponNumberText = (TextView) findViewById(R.id.tvCouponDetailNumber);
    }


    /**
     * Bound by MerchantCouponDetailActivity_ViewBinding, which attaches a debounced click listener
     * on android.R.id.button1.
     */
    @OnClick(android.R.id.button1)
    void click_title_right_share() {
        CouponDataUtil.shareCoupon(MerchantCouponDetailActivity.this, couponId);
    }


    /**
     * After a response arrives, CouponDetailCallback makes its own showLoading(null) call.
     */
    public void loadDetail() {
        getPageDelegate().showLoading("");
        StoreCouponApi.loadMerchantCouponDetail(couponId, new CouponDetailCallback(this));
    }


    /**
     * Appends one model per title, with id equal to its index. Each call appends again, and tab
     * configuration reads only entries 0 and 1.
     */
    public void initTabModels() {
        for (int i = 0; i < tabTitles.length; i++) {
            PublicCouponModel publicCouponModel = new PublicCouponModel();
            publicCouponModel.setName(tabTitles[i]);
            publicCouponModel.setId(i);
            publicCouponModels.add(publicCouponModel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupon_detail);
        viewHelper = ItemViewHolder.fromActivity(this);
        fragmentManager = getSupportFragmentManager();
        // Read before initViews and loadDetail because both use couponId.
        couponId = getIntent().getStringExtra("couponId");
        initViews();
        loadDetail();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The mediator exists only once bindDetail has run, so it is null if the detail never
        // loaded successfully.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }


    /**
     * The "couponId" extra key must match the one read in onCreate.
     */
    public static void start(Context context, String couponId) {
        Intent intent = new Intent(context, MerchantCouponDetailActivity.class);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }

    public void bindDetail(final MerchantDetailModel model) {
        // 初始化Tab的Model数据
        initTabModels();
        String couponName = viewHelper.getText(R.id.tvCouponDetailCouponName, true);
        String couponOther = viewHelper.getText(R.id.tvCouponDetailCouponOther, true);
        // The first fragment gets 1 and the second gets 3, in the same order as tabTitles. The
        // name and extra texts come from views that CouponDetailCallback filled just before this
        // call.
        fragments.add(MerchantCouponDetailFragment.newInstance(1, couponId, couponName, couponOther));
        fragments.add(MerchantCouponDetailFragment.newInstance(3, couponId, couponName, couponOther));
        pagerAdapter = new CouponPagerAdapter(fragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // 设置Tab模式为滑动Tab模式
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // 设置Tab的数据和Fragment一一对应
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Each tab inflates its own layout. Its text is the tab name followed by a
                        // count from the coupon info: the received count at position 0 and the
                        // used count at position 1.
                        View tabItemView = LayoutInflater.from(getPage()).inflate(R.layout.nearby_coupon_item, null);
                        if (position == 0)  {
                            firstTabText = tabItemView.findViewById(R.id.tab_item_textView);
                            firstTabText.setText(publicCouponModels.get(position).getName() + model.getCoupon_info().getCoupon_recevied_num());
                            firstTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            firstTabText.setTypeface(Typeface.DEFAULT);
                            firstTabText.setTextColor(Color.parseColor("#999999"));
                        }else if (position == 1){
                            secondTabText= tabItemView.findViewById(R.id.tab_item_textView);
                            secondTabText.setText(publicCouponModels.get(position).getName() + model.getCoupon_info().getCoupon_used_num());
                            secondTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            secondTabText.setTypeface(Typeface.DEFAULT);
                            secondTabText.setTextColor(Color.parseColor("#999999"));
                        }
                        tab.setCustomView(tabItemView);
                    }
                });
        couponNumberText.setText("未领取" + model.getCoupon_info().getCoupon_not_received_num());
        // Attaching last triggers onConfigureTab for each page, so publicCouponModels and the
        // captured model must already be ready.
        tabLayoutMediator.attach();
    }


    private class CouponPagerAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public CouponPagerAdapter(List<Fragment> fragments, FragmentManager fragmentManager,@NonNull Lifecycle lifecycle) {
            // The superclass gets the enclosing activity's getLifecycle(), which is the same value
            // bindDetail passes in.
            super(fragmentManager, getLifecycle());
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instances prebuilt in bindDetail rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Filled by CouponDetailCallback and passed to the on-shelf time dialog.
     */
    List<MyStoreCouponModel.ShelfTimeListBean> shelfTimeList = new ArrayList<>();

}
