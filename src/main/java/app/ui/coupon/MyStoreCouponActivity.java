/*
 * Merchant screen for managing coupons. It first loads the merchant's coupons to learn the shop
 * list, then builds four pages behind tabs: the usage-notice feed and coupon lists with statuses
 * 1, 2 and 3. A store picker popup lists an all-shops entry plus each shop; choosing one records
 * the shop id, refreshes the unread badge on the first tab and posts a CouponRefreshEvent with
 * that id. The bottom button depends on the tab: on the notice tab it opens the QR scanner after a
 * camera permission check, and on the others it opens AddCouponActivity. The activity registers as
 * the JPush callback in onCreate and unregisters in onDestroy.
 */
package app.ui.coupon;

import app.api.ApiCallback;
import app.api.StoreCouponApi;
import app.permission.PermissionHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import app.model2.PublicTaskPopModel;
import app.model2.coupon.MyStoreCouponModel;
import app.model2.coupon.PublicBaseModel;
import app.model2.coupon.PublicCouponModel;
import app.model2.event.coupon.CouponRefreshEvent;
import app.model2.event.coupon.ScanUserCouponEvent;
import app.ui.chat.scan.QRCodeScanActivity;
import app.ui.coupon.list.CouponListFragment;
import app.ui.coupon.list.StoreNoticeFragment;
import app.util.PopupHelper;
import app.util.ToastHelper;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.app.JPushReceiver;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class MyStoreCouponActivity extends BaseActivity implements JPushReceiver.Callback {
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private CouponFragmentAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private TabLayoutMediator tabLayoutMediator;
    private OkTitleBar titleBar;
    private TextView badgeView;
    private String storeId;
    /**
     * Index 0 is the notice tab, which pageChangeCallback and the badge handling single out; the
     * order must match the fragments added in initData.
     */
    String[] tabTitles = {"用券通知", "已发布", "已下架", "已失效"};
    private List<PublicCouponModel> couponModels = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced by the server list when that list is non-empty. An all-shops entry with an empty id
     * is then inserted at index 0, so popup row positions equal indexes here.
     */
    private List<MyStoreCouponModel.ShopListBean> shopList = new ArrayList<>();
    private List<PublicTaskPopModel> taskList = new ArrayList<>();
    private PopupHelper taskPopup;
    private RecyclerView taskRecycler;
    private TextView storeNameView;
    /**
     * Popup row last picked; 0 is the all-shops entry.
     */
    private int selectedIndex = 0;
    private RelativeLayout storeTopLayout;
    private RTextView shareButton;
    private RRelativeLayout couponCodeLayout;
    private ImageView couponCodeIcon;
    /**
     * Created without an explicit Looper, so it posts to the thread that constructs the activity.
     */
    private Handler mainHandler = new Handler();
    /**
     * Empty until a shop is picked, matching the id of the all-shops entry; loadUnreadCount sends
     * it as the shop filter.
     */
    private String selectedStoreId = "";
    /**
     * Besides restyling the tabs, it rebinds the bottom button's click action and text. That code
     * sits inside the tab loop, so it runs once per tab with the same result each time.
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
                if (position == 0) {
                    couponCodeLayout.setOnClickListener(v -> {
                        // The scanner opens only with camera permission; without it a dialog asks
                        // the user to grant it in settings.
                        if (PermissionHelper.hasPermission(MyStoreCouponActivity.this.getContext(), Manifest.permission.CAMERA)) {
                            QRCodeScanActivity.newIntent(MyStoreCouponActivity.this.getContext()).start();
                        } else {
                            PermissionHelper.showConfirmDialog(MyStoreCouponActivity.this.getContext(), "无相机权限，请设置");
                        }
                    });
                    couponCodeIcon.setVisibility(View.VISIBLE);
                    shareButton.setText("扫一扫核销");
                } else {
                    couponCodeIcon.setVisibility(View.GONE);
                    shareButton.setText("新增优惠券");
                    couponCodeLayout.setOnClickListener(v -> AddCouponActivity.start(MyStoreCouponActivity.this.getContext()));
                }
            }
        }
    };

    private void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        titleBar = findViewById(R.id.okTitleBar);
        titleBar.getRightView().setOnClickListener(v -> {
            MerchantCouponUserRecoderActivity.start(getContext());
        });
        // Tabs and pages are built only inside this request's success callback, through initData.
        loadStoreCoupons();
        storeNameView = findViewById(R.id.tvStoreName);
        storeNameView.setText("全部店铺");
        storeNameView.setOnClickListener(v -> {
            // Popup rows are rebuilt from shopList each time it opens, and only the row at
            // selectedIndex is marked chosen. Nothing opens while the shop list is empty.
            if (shopList != null && shopList.size() > 0) {
                taskList.clear();
                for (int i = 0; i < shopList.size(); i++) {
                    PublicTaskPopModel model = new PublicTaskPopModel();
                    model.setId(shopList.get(i).getId());
                    model.setName(shopList.get(i).getName());
                    if (i == selectedIndex) {
                        model.setChoose(true);
                    } else {
                        model.setChoose(false);
                    }
                    taskList.add(model);
                }
                showTaskPopup();
            }
        });
        storeTopLayout = findViewById(R.id.rlStoreTop);
        initTaskPopup();
        shareButton = findViewById(R.id.tvMystoreShare);
        couponCodeLayout = findViewById(R.id.rlStoreCouponCode);
        couponCodeIcon = findViewById(R.id.ivStoreCouponCode);
    }

    /**
     * Appends one model per title with ids 0 to 3; nothing clears the list first.
     */
    public void initTabTitles() {
        for (int i = 0; i < tabTitles.length; i++) {
            PublicCouponModel model = new PublicCouponModel();
            model.setName(tabTitles[i]);
            model.setId(i);
            couponModels.add(model);
        }
    }

    public void initData() {
        initTabTitles();
        fragments.add(StoreNoticeFragment.newInstance(""));//用券通知
        fragments.add(CouponListFragment.newInstance(1, ""));//已发布
        fragments.add(CouponListFragment.newInstance(2, ""));//已下架
        fragments.add(CouponListFragment.newInstance(3, ""));//已失效

        pagerAdapter = new CouponFragmentAdapter(fragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with four pages keeps every page alive once created, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View view = LayoutInflater.from(getPage()).inflate(R.layout.store_coupon_tab_item, null);
                TextView textView = view.findViewById(R.id.tab_item_textView);
                textView.setText(couponModels.get(position).getName());
                TextView badge = view.findViewById(R.id.tab_item_badge);
                badge.setVisibility(View.GONE);
                // Only the first tab's badge is kept. Until initData runs, badgeView is null and
                // unread counts are dropped.
                if (position == 0) {
                    badgeView = badge;
                }
                tab.setCustomView(view);
            }
        });
        tabLayoutMediator.attach();
    }

    /**
     * Built once. The adapter reads taskList, the same list that the store picker refills before
     * each showing.
     */
    public void initTaskPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_task, null);
        taskPopup = new PopupHelper(view);
        taskRecycler = view.findViewById(R.id.rvPopTask);
        view.findViewById(R.id.lyPopTaskOpen).setOnClickListener(v -> {
            taskPopup.dismissPopup();
        });
        taskRecycler.setAdapter(new PopTaskAdapter());
    }

    public void showTaskPopup() {
        ItemAdapter.bindItems(taskRecycler, taskList);
        // Anchored below the store header row.
        taskPopup.showAsDropDown(storeTopLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staore_coupon);
        storeId = getIntent().getStringExtra("storeId");
        fragmentManager = getSupportFragmentManager();
        initViews();
        //监听收到通知
        JPushReceiver.setCallback(true, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        //取消监听收到通知
        JPushReceiver.setCallback(false, this);
    }

    /**
     * 消息通知回调
     *
     * @param message 消息
     */
    @Override
    public void onNotifyMessageArrived(NotificationMessage message) {

        // The badge reload is posted to mainHandler so it runs on the activity's thread. The
        // refresh event is posted directly from the calling thread.
        mainHandler.post(() -> {
            MyStoreCouponActivity.this.loadUnreadCount(selectedStoreId);
        });
        //刷新数据
        EventBus.getDefault().post(new ScanUserCouponEvent(ScanUserCouponEvent.REFRESH_COUPON_DATA));
    }

    @Override
    public void onResume() {
        super.onResume();
        //未读消息数量
        loadUnreadCount(selectedStoreId);
    }

    /**
     * Only data decides the badge, not isSuccess. Example: 150 shows "99+", 42 shows "42", and 0
     * or null data shows "0" and hides the badge.
     */
    private void loadUnreadCount(String shopId) {
        StoreCouponApi.loadUnreadNoticeNum(shopId, new ApiCallback<PublicBaseModel.StoreUnreadNum>(this) {
            @Override
            public void onResponse(boolean isSuccess, String message, PublicBaseModel.StoreUnreadNum data) {
                String numStr = "0";
                int num = 0;
                if (data != null) {
                    num = data.num;
                    if (num >= 100) {
                        numStr = "99+";
                    } else {
                        numStr = String.valueOf(num);
                    }
                }
                if (badgeView != null) {
                    badgeView.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
                    badgeView.setText(numStr);
                }
            }
        });
    }

    public void loadStoreCoupons() {
        getPageDelegate().showLoading("");
        // The pages and tabs depend on this call: initData runs only on a successful response with
        // non-null data.
        StoreCouponApi.loadMyStoreCoupons(storeId, String.valueOf(1), 0, 20, new ApiCallback<MyStoreCouponModel>(this) {
            @Override
            public void onResponse(boolean isSuccess, String message, MyStoreCouponModel data) {
                // The loading indicator shown just above is called again with null as soon as any
                // response arrives, before the result is checked.
                getPageDelegate().showLoading(null);
                if (!isSuccess) {
                    ToastHelper.showToast(getPage(), message);
                    return;
                }
                if (data != null) {
                    if (data.getShop_list() != null && data.getShop_list().size() > 0) {
                        shopList = data.getShop_list();
                    }
                    MyStoreCouponModel.ShopListBean listBean = new MyStoreCouponModel.ShopListBean();
                    listBean.setId("");
                    listBean.setName("全部店铺");
                    // Inserted on every successful load; this is called once, from initViews.
                    shopList.add(0, listBean);
                    initData();

                }
            }
        });

    }

    /**
     * 弹窗的适配器
     */
    private class PopTaskAdapter extends ClickItemAdapter<PublicTaskPopModel> {

        /**
         * Bound to taskList, the list that showTaskPopup rebinds before each showing.
         */
        PopTaskAdapter() {
            super(R.layout.item_pop_task, taskList);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, PublicTaskPopModel item) {
            TextView textView = (TextView) holder.findView(R.id.tvPopTaskName);
            textView.setText(item.getName());
            // The chosen row is drawn in the accent colour and the others in dark grey.
            textView.setTextColor(Color.parseColor(item.isChoose() ? "#26D4D0" : "#333333"));
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            PublicTaskPopModel item = getItem(position);
            taskPopup.dismissPopup();
            // The row position equals the shopList index, because the popup rows are built from
            // shopList in the same order.
            selectedIndex = position;
            storeNameView.setText(item.getName());
            selectedStoreId = item.getId();
            loadUnreadCount(selectedStoreId);
            // Carries the chosen shop id, which is empty for the all-shops entry.
            EventBus.getDefault().post(new CouponRefreshEvent(CouponRefreshEvent.REFRESH_DATA, item.getId()));
        }
    }

    /**
     * Launches this screen; the id goes in the "storeId" extra, which onCreate reads and
     * loadStoreCoupons sends.
     */
    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, MyStoreCouponActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    /**
     * Returns the four fragments prebuilt in initData by position, and its count follows the size
     * of that shared list.
     */
    private class CouponFragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public CouponFragmentAdapter(List<Fragment> fragments, FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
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
