/*
 * Shows one store's detail page. onCreate reads the store id from the launching intent and binds
 * viewHelper before initViews, because initViews finds the chat list through it. loadStoreDetail
 * then fetches the store detail once. From that response it fills the header views, builds the two
 * pages (coupons and store info) behind a tab bar through setupPages, and lists the merchant group
 * chat when there is one. pageChangeCallback keeps the tab styling in step with the pager, and
 * onDestroy releases it together with the tab mediator. An app bar listener shows a pinned bar
 * only while the header is fully collapsed.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.api.ApiCallback;
import app.api.GroupApi;
import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.GroupInfoModel;
import app.model2.StoreDetailModel;
import app.model2.coupon.NearbyTabModel;
import app.model2.coupon.PublicCouponModel;
import app.ui.chat.conversation.GroupChatLauncher;
import app.ui.chat.scan.JoinGroupChatActivity;
import app.ui.coupon.list.StoreCouponFragment;
import app.ui.coupon.list.StoreInfoFragment;
import app.util.MapAppHelper;
import app.util.ToastHelper;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;
import cn.fenberel.library.base.support.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class MyStoreActivity extends BaseActivity {
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private TabLayoutMediator tabLayoutMediator;
    private ViewPager2 viewPager;
    private FragmentManager fragmentManager;
    private OkTitleBar titleBar;
    /**
     * The order must match the fragments added in setupPages, because tab i takes its label from
     * nearbyTabs.get(i), which initTabs builds from this array.
     */
    String[] tabTitles = {"优惠券", "商家信息"};
    private List<NearbyTabModel> nearbyTabs = new ArrayList<>();
    private StoreFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    RecyclerView chatRecyclerView;
    ItemViewHolder viewHelper;
    private View appBarView;
    /**
     * Filled from the store detail response; loadStoreDetail appends to it without clearing, and
     * the list is then bound to chatRecyclerView.
     */
    private List<PublicCouponModel> chatGroups = new ArrayList<>();
    /**
     * Restyles every tab on each page change: the selected tab gets bold text in the accent
     * colour, and the rest get regular grey text. Both keep 16sp. It relies on each tab having the
     * custom view with tab_item_textView that the mediator sets in setupPages.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                View customView = tabAt.getCustomView();
                TextView textView = customView.findViewById(R.id.tab_item_textView);
                if (tabAt.getPosition() == position) {
                    textView.setTextSize(COMPLEX_UNIT_SP, 16);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextColor(Color.parseColor("#26D4D0"));
                } else {
                    textView.setTextSize(COMPLEX_UNIT_SP, 16);
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    };
    /**
     * Taken from the "storeId" intent extra, which start() puts in; it is passed unchanged to the
     * detail request.
     */
    private String storeId;

    private void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Swiping is turned off, so pages change only when a tab is tapped.
        viewPager.setUserInputEnabled(false);
        titleBar = findViewById(R.id.okTitleBar);
        titleBar.getRightView().setOnClickListener(v -> {
        });
        //titlebar 沉浸式样式
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // Pushes the title bar down by the status bar height, because onCreate makes the status
        // bar translucent and the content would otherwise sit under it.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getPage());
        titleBar.setLayoutParams(layoutParams);
        // Depends on viewHelper, which onCreate assigns before calling initViews.
        chatRecyclerView = (RecyclerView) viewHelper.findView(R.id.rvChat);
        chatRecyclerView.setAdapter(new ClickItemAdapter<PublicCouponModel>(R.layout.item_my_store_chat) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, PublicCouponModel item) {
                holder.setText(R.id.tvMyStoreGroupName, item.getName());
                if (item.getJoin_group().equals("1")) {
                    //已在群聊
                    holder.setText(R.id.tvMyStoreJoinGroup, "进入群聊");

                } else {
                    //未在群聊
                    holder.setText(R.id.tvMyStoreJoinGroup, "进入群聊");
                }
                // The adapter itself is the click listener, so taps arrive in onItemClick with the
                // row position.
                holder.itemView.setOnClickListener(this);

            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                PublicCouponModel item = getItem(position);
                // Members open the group chat directly. Anyone else first triggers a group info
                // lookup so the membership can be checked again on the server.
                if (item.getJoin_group().equals("1")) {
                    //已加群聊
                    GroupChatLauncher.buildIntent(getContext(), item.getId()).start();
                } else {
                    //未加群
                    GroupApi.getGroupInfoForQrCode(String.valueOf(item.getId()), new ApiCallback<GroupInfoModel>(MyStoreActivity.this.getPage()) {
                        @Override
                        public void onResponse(boolean isSuccess, String message, GroupInfoModel data) {
                            if (isSuccess) {
                                // A null my_data means the user is not a member. The join screen
                                // opens as a request for a result, and a positive result closes
                                // this activity.
                                if (data.getMy_data() == null) {//表示不是成员
                                    //去往申请界面
                                    ContextClassHolder contextClassHolder = JoinGroupChatActivity.newIntent(getContext(), item.getId(), "3", "", data, true);
                                    getPageDelegate().startIntentRequest(contextClassHolder, new ActivityResultCallback() {
                                        @Override
                                        public void onResult(boolean result, Intent data) {
                                            if (result) {
                                                MyStoreActivity.this.finish();
                                            }
                                        }
                                    });
                                } else {
                                    //表示已在群聊同，直接去聊天界面
                                    GroupChatLauncher.buildIntent(getContext(), item.getId()).start();
                                }
                            } else {
                                // On a failed lookup only the server message is shown and nothing
                                // opens.
                                ToastUtils.show(getContext(), message);
                            }
                        }
                    });
                }


            }
        });


        appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {

                // An offset of 0 (fully expanded) is skipped, so the pinned bar keeps its last
                // state. Example: with a total scroll range of 300, offset -300 shows the bar with
                // a status-bar top margin, while offset -120 resets the margin to 0 and hides it.
                if (verticalOffset != 0) {
                    if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
                        appBarView.setVisibility(View.VISIBLE);
                        AppBarLayout.LayoutParams appbarLayoutParams = (AppBarLayout.LayoutParams) appBarView.getLayoutParams();
                        appbarLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getPage());
                        appBarView.setLayoutParams(appbarLayoutParams);
                    } else {
                        AppBarLayout.LayoutParams appbarLayoutParams = (AppBarLayout.LayoutParams) appBarView.getLayoutParams();
                        appbarLayoutParams.topMargin = 0;
                        appBarView.setLayoutParams(appbarLayoutParams);
                        appBarView.setVisibility(View.GONE);
                    }

                }
            }
        });
        // Looked up after the listener is added; the listener reads this field only when it runs.
        appBarView = findViewById(R.id.appbarView);

    }

    public void loadStoreDetail() {
        getPageDelegate().showLoading("");
        // The loading indicator shown just above is called again with null as soon as any response
        // arrives, before the result is checked.
        StoreCouponApi.loadStoreDetail(storeId, "1", new ActivityApiCallback<StoreDetailModel>() {
            @Override
            public void onResponse(int code, String message, final StoreDetailModel data) {
                getPageDelegate().showLoading(null);
                // Only code 200 counts as success. Any other code shows the message and stops, and
                // a 200 with null data leaves the page unchanged.
                if (code != 200) {
                    ToastUtils.show(getContext(), message);
                    return;
                } else {
                    if (data != null) {
                        // Pages and tabs are built from the same detail object that the fragments
                        // receive.
                        setupPages(data);
                        if (data.hasMerchantGroup()) {
                            PublicCouponModel publicCouponModel = new PublicCouponModel();
                            // The group id arrives as a string and is parsed into the int id the
                            // chat launcher and group lookup use.
                            publicCouponModel.setId(Integer.valueOf(data.getGroup_id()));
                            publicCouponModel.setName(data.getGroup_name());
                            publicCouponModel.setJoin_group(data.getJoin_group());
                            chatGroups.add(publicCouponModel);
                            ItemAdapter.bindItems(chatRecyclerView, chatGroups);
                        } else {
                            chatRecyclerView.setVisibility(View.GONE);
                        }

                        viewHelper.loadImageWithPlaceholder(R.id.ivGroupProfileHeightBgIocn, data.getBackground(), R.mipmap.bg_coupon_head);
                        viewHelper.setText(R.id.tvStoreDetailName, data.getName());
                        viewHelper.setText(R.id.tvStoreDetailContent, "店铺介绍:" + data.getDescription());
                        // Joins province, city, district, street address and house number with no
                        // separators between them.
                        viewHelper.setText(R.id.tvStoreDetailAddress, data.getProvince_name() + data.getCity_name() + data.getDistrict_name() + data.getAddress() + data.getHouse_number());
                        // Tries the Amap app first and then Baidu Maps, passing only the street
                        // address field. If neither app is installed, it shows a toast and opens
                        // the app market.
                        viewHelper.findView(R.id.tvStoreDetailAddress).setOnClickListener(view -> {
                            if (MapAppHelper.isPackageInstalled(getPage(), MapAppHelper.amapPackage)) {
                                MapAppHelper.openAmap(getPage(), data.getAddress());
                            } else if (MapAppHelper.isPackageInstalled(getPage(), MapAppHelper.baiduPackage)) {
                                MapAppHelper.openBaiduMap(getPage(), data.getAddress());
                            } else {
                                ToastHelper.showToast(getPage(), "您还未安装地图软件");
                                MapAppHelper.openAppMarket(getPage());
                            }
                        });
                        viewHelper.findView(R.id.storeDetailPhone).setOnClickListener(view -> {
                            // ACTION_DIAL opens the dialer with the contact number filled in; it
                            // does not place the call.
                            Uri uri = Uri.parse("tel:" + data.getContact_phone());
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(uri);
                            getPage().startActivity(intent);
                        });
                        viewHelper.loadImageWithPlaceholder(R.id.ivStoreDetailPic, data.getLogo(), R.mipmap.dft_head);
                    }
                }
            }
        });
    }

    /**
     * Appends one tab model per title, with its index as a string id ("0", "1"). The list is never
     * cleared, so a second call would duplicate the tabs.
     */
    public void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            NearbyTabModel nearbyTabModel = new NearbyTabModel();
            nearbyTabModel.setName(tabTitles[i]);
            nearbyTabModel.setId("" + i);
            nearbyTabs.add(nearbyTabModel);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        storeId = getIntent().getStringExtra("storeId");
        viewHelper = ItemViewHolder.fromActivity(this);
        // Goes with the title bar top margin set in initViews.
        setTranslucentStatus(true);
        fragmentManager = getSupportFragmentManager();
        initViews();
        loadStoreDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The mediator exists only if setupPages ran, which needs a successful detail response.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);

    }

    /**
     * Launches this screen for a store; the id travels as the "storeId" extra that onCreate reads.
     */
    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, MyStoreActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    /**
     * Builds the tab models and the two fragments from the loaded detail. The adapter is set
     * before the mediator attaches, because TabLayoutMediator.attach requires the ViewPager2 to
     * already have an adapter.
     */
    public void setupPages(StoreDetailModel data) {
        initTabs();
        //初始化页面
        fragments.add(StoreCouponFragment.newInstance(data));//优惠券列表
        fragments.add(StoreInfoFragment.newInstance(data));//商家信息
        pagerAdapter = new StoreFragmentAdapter(fragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Fixed mode spreads the two tabs evenly across the bar.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                // Each tab is inflated in the unselected style; the selected style comes only from
                // pageChangeCallback.
                View view = LayoutInflater.from(getPage()).inflate(R.layout.nearby_coupon_item, null);
                TextView textView = view.findViewById(R.id.tab_item_textView);
                textView.setText(nearbyTabs.get(position).getName());
                textView.setTextSize(COMPLEX_UNIT_SP, 16);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(Color.parseColor("#999999"));
                tab.setCustomView(view);
            }
        });
        tabLayoutMediator.attach();
    }


    /**
     * Returns the fragment instances prebuilt in setupPages by position, and its count follows the
     * size of that shared list.
     */
    private class StoreFragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public StoreFragmentAdapter(List<Fragment> fragments, FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, getLifecycle());
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
