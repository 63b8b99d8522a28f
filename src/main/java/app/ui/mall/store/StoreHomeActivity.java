/*
 * Drives a store's home page: it loads the store profile, cart totals and favourite state from
 * MallApi2 and shows them in a collapsing header, three tabbed fragments and a bottom cart bar.
 * onCreate loads the store and cart once; later reloads come from EventBus events, the checkout
 * result dialog and the city-change event. The store response decides the bottom bar's state and
 * then, unless the store is offline, rebuilds the pager, adapter and TabLayoutMediator. The cart
 * response fills the bar's count, prices, delivery fee and checkout button, and refreshes the open
 * cart dialog when asked. A scroll listener on the AppBarLayout swaps between the two title bars
 * and moves the tab strip below the title when the header is fully collapsed.
 */
package app.ui.mall.store;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.dialog.CouponOpenVipDialog;
import app.model2.event.oto.MallCarEvent;
import app.model2.event.oto.MallLocationEvent;
import app.model2.oto.CarDataModel;
import app.model2.oto.MyStoreModel;
import app.model2.oto.PublicOtoMainModel;
import app.model2.oto.StoreCarSubModel;
import app.ui.mall.MallHomeActivity;
import app.ui.mall.address.MyAddressActivity;
import app.ui.mall.car.MallSubCarActivity;
import app.ui.mall.fragement.StoreCommentFragment;
import app.ui.mall.fragement.StoreFragment;
import app.ui.mall.fragement.StoreInfoFragment;
import app.ui.mall.util.MallLocationUtil;
import app.ui.mall.util.dialog.CarCancerDialog;
import app.ui.mall.util.dialog.CarCustViewDialog;
import app.ui.mall.util.dialog.OneSubDialog;
import app.ui.mall.util.dialog.ReportPopup;
import app.ui.mall.util.dialog.StoreCarNotSubDialog;
import app.ui.mall.util.popup.cart.CarPopupWindow;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.ToastHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;
import cn.fenberel.library.base.support.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 店铺首页
 */
public class StoreHomeActivity extends BaseActivity {
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private StoreFragmentAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Rebuilt on every setupPager call, in the same order as tabTitles, so tab position i shows
     * title i and fragment i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    String[] tabTitles = new String[]{"点餐", "评价", "商家"};
    /**
     * Filled from tabTitles by fillTabTitles; the tab mediator reads titles from this list by
     * position, so it must be filled before attach.
     */
    private List<String> tabTitleList = new ArrayList<>();

    String storeId;

    private LinearLayout tabContainer;

    private LinearLayout titleLayout;

    private ImageView storeImage;
    private TextView storeNameText;
    /**
     * Latest store response from loadStore; null until the first successful load, which is why the
     * contact button returns early.
     */
    MyStoreModel storeModel;

    //动画
    private RelativeLayout titleTopLayout;
    private ImageView bgImage;
    private TextView contentText, noticeText;

    private RelativeLayout titlePaddingLayout;
    private RelativeLayout topTitleLayout1;
    private ImageView backImage1, searchImage1, messageImage1, collectImage1, moreImage1;

    private RelativeLayout topTitleLayout;

    private ImageView backImage;
    private RLinearLayout searchLayout;
    private ImageView messageImage, collectImage, moreImage;

    private PullRefreshLayout pullRefreshLayout;

    private RelativeLayout bottomLayout;
    private TextView resonText, addressChangeText;
    private RRelativeLayout resonLayout;

    private ImageView carImage;
    private RTextView carNumberText;
    private TextView carSubMoneyText, carSubMoneyOriginText, carSendMoneyText, carSendMoneyOriginText;
    private RTextView carSubButton;
    private LinearLayout rightNotSubLayout;
    private TextView carStartSendText, carStartSendMustText;
    private LinearLayout carLayout;

    /**
     * Latest cart response from loadCar; the cart-bar click reads its total count to decide
     * whether to open the cart dialog.
     */
    private CarDataModel carData;

    /**
     * Incremented each time the cart dialog opens and passed to the dialog's constructor, so each
     * new dialog gets a higher count.
     */
    int carClickCount = 0;

    /**
     * Last cart dialog created by the cart-bar click; loadCar(true) rebinds it with fresh data
     * while it exists.
     */
    CarCustViewDialog carDialog;

    /**
     * Registers with EventBus before the first loads so cart and location events are received from
     * the start; initViews runs before loadStore and loadCar because both callbacks write to the
     * views it looks up. loadCar gets false because no cart dialog exists yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_home);
        storeId = getIntent().getStringExtra("storeId");
        String shoppingId = getIntent().getStringExtra("shoppingId");
        EventBus.getDefault().register(this);
        setTranslucentStatus(true);
        initViews();
        loadStore();
        loadCar(false);
    }

    /**
     * Releases what setupPager and onCreate attached: the tab mediator, the EventBus subscription
     * and the shared page callback; any exception is only printed so teardown continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (tabLayoutMediator != null) {
                tabLayoutMediator.detach();
            }
            EventBus.getDefault().unregister(this);
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a city update it stores the new centre location through MallLocationUtil and reloads the
     * store, so the open or delivery-range state is fetched again.
     */
    @Subscribe
    public void onEvent(MallLocationEvent event) {
        if (event.code == MallLocationEvent.UPDATA_CITY) {
            //切换城市
            MallLocationUtil.setCenterLocation(event.mCenterLoc);
            //刷新UI
            loadStore();
        }
    }


    /**
     * Looks up every view, wires the title-bar and cart-bar click handlers and installs the scroll
     * and page listeners; no data is bound here, only layout and visibility defaults.
     */
    private void initViews() {
        appBarLayout = findViewById(R.id.appBarLayout);
        bottomLayout = findViewById(R.id.rlBottom);
        bottomLayout.setVisibility(View.VISIBLE);
        // Runs on each header scroll step; verticalOffset is 0 when expanded and grows negative as
        // the header collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // At offset 0 the tab margin is left unchanged; otherwise a full collapse pushes
                // the tabs down by status bar plus 44dp so they sit under the pinned title bar,
                // and any partial collapse resets the margin to 0.
                if (verticalOffset != 0) {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        LinearLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) tabContainer.getLayoutParams();
                        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getPage()) + ScreenUtils2.dp2px(getContext(), 44.0f);
                        tabContainer.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) tabContainer.getLayoutParams();
                        layoutParams.topMargin = 0;
                        tabContainer.setLayoutParams(layoutParams);
                    }
                }
                // Both terms equal H = status bar height + 44dp, so alpha reduces to |offset| / H.
                // Example: status bar 72px and 44dp = 132px give H = 204; offset -102 gives 0.5,
                // offset -204 gives 1.0.
                float statusBarHeight = StatusBarUtils.getStatusBarHeight(getPage()) + (ScreenUtils2.dp2px(getContext(), 44.0f) * 1.0f);
                float alpha = 1.0f - (statusBarHeight - Math.abs(verticalOffset)) / (StatusBarUtils.getStatusBarHeight(getPage()) + ScreenUtils2.dp2px(getContext(), 44.0f));
                Log.i("QCS", "alpha->" + alpha);
                // Only the two ends switch bars: alpha 1 or more shows the white-backed
                // topTitleLayout, exactly 0 (offset 0) shows the transparent topTitleLayout1;
                // values in between keep whichever bar was shown last.
                if (alpha >= 1.0f) {
                    topTitleLayout.setVisibility(View.VISIBLE);
                    topTitleLayout1.setVisibility(View.GONE);
                    titlePaddingLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                } else if (alpha == 0) {
                    topTitleLayout.setVisibility(View.GONE);
                    topTitleLayout1.setVisibility(View.VISIBLE);
                    titlePaddingLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        titleLayout = findViewById(R.id.rlTitle);

        storeImage = findViewById(R.id.ivStorePic);
        storeNameText = findViewById(R.id.tvStoreName);

        tabContainer = findViewById(R.id.lyTab);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Shows the bottom cart bar only on page 0, the ordering tab, and hides it on the comment
        // and info pages.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });

        titleTopLayout = findViewById(R.id.rlTitleTop);
        // Places titleLayout below the status bar plus the 44dp bar, the same height the scroll
        // listener uses for H.
        RelativeLayout.LayoutParams  titleLayoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        titleLayoutParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext()) + ScreenUtils2.dp2px(getPage(), 44.0f);
        titleLayout.setLayoutParams(titleLayoutParams);
        // titleTopLayout is pushed down by the status bar height only, so it starts just under the
        // status bar area.
        RelativeLayout.LayoutParams  titleLayoutTopParams = (RelativeLayout.LayoutParams) titleTopLayout.getLayoutParams();
        titleLayoutTopParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext());
        titleTopLayout.setLayoutParams(titleLayoutTopParams);

        bgImage = findViewById(R.id.ivStoreBg);
        contentText = findViewById(R.id.tvStoreContent);
        noticeText = findViewById(R.id.tvStoreNotice);

        titlePaddingLayout = findViewById(R.id.rlTitlePadding);
        topTitleLayout1 = findViewById(R.id.rlTopTitle1);

        backImage1 = findViewById(R.id.ivBack1);
        backImage1.setOnClickListener(v -> finish());
        searchImage1 = findViewById(R.id.ivStoreSearch1);
        searchImage1.setOnClickListener(v -> StoreSearchActivity.start(getPage(), storeId));
        messageImage1 = findViewById(R.id.ivStoreMessage1);
        messageImage1.setOnClickListener(v -> ToastUtils.show(getPage(), "我是发送消息"));
        collectImage1 = findViewById(R.id.ivStoreCollect1);
        collectImage1.setOnClickListener(v -> toggleCollect());
        moreImage1 = findViewById(R.id.ivStoreMore1);
        moreImage1.setOnClickListener(v -> new ReportPopup(getPage(), storeId).show(moreImage1));

        topTitleLayout = findViewById(R.id.rlTopTitle);

        backImage = findViewById(R.id.ivBack);
        backImage.setOnClickListener(v -> finish());
        searchLayout = findViewById(R.id.lySearch);
        searchLayout.setOnClickListener(v -> StoreSearchActivity.start(getPage(), storeId));
        TextView locationNameView = findViewById(R.id.tvLocationNameContent);
        LinearLayout otherLayout = findViewById(R.id.rlOther);

        messageImage = findViewById(R.id.ivStoreMessage);
        // Opens a call prompt with the shop's contact phone; does nothing until loadStore has
        // stored a model.
        messageImage.setOnClickListener(v -> {
            if (storeModel == null) {
                return;
            }
            new CouponOpenVipDialog(getContext(), storeModel.getShopInfo().getContactPhone(), "联系商家", "取消", "呼叫", new ContactPhoneCallback(this)).show();
        });

        collectImage = findViewById(R.id.ivStoreCollect);
        collectImage.setOnClickListener(v -> toggleCollect());
        moreImage = findViewById(R.id.ivStoreMore);
        moreImage.setOnClickListener(v -> new ReportPopup(getPage(), storeId).show(moreImage));

        pullRefreshLayout = findViewById(R.id.topPullRefreshLayout);
        pullRefreshLayout.configure(false, false, false, false);

        resonText = findViewById(R.id.tvReson);
        addressChangeText = findViewById(R.id.tvChangeAddress);
        resonLayout = findViewById(R.id.lyReson);
        // Hidden by default; loadStore shows it only when the store is closed or out of delivery
        // range.
        resonLayout.setVisibility(View.GONE);

        RelativeLayout leftLayout = findViewById(R.id.rlCarLeft);
        carImage = findViewById(R.id.ivCar);
        carNumberText = findViewById(R.id.tvNumber);

        RelativeLayout centerLayout = findViewById(R.id.rlCarCenter);
        carSubMoneyText = findViewById(R.id.tvCarSubMoney);
        carSubMoneyOriginText = findViewById(R.id.tvCarSubMoneyOrigin);
        carSendMoneyText = findViewById(R.id.tvCarSendMoney);
        carSendMoneyOriginText = findViewById(R.id.tvCarSendMoneyOrigin);

        RelativeLayout rightLayout = findViewById(R.id.rlCarRight);
        carSubButton = findViewById(R.id.tvCarSub);
        rightNotSubLayout = findViewById(R.id.rlRightNotSubText);
        carStartSendText = findViewById(R.id.tvCarStartSend);
        carStartSendMustText = findViewById(R.id.tvCarStartSendMust);

        //点击购物车
        carLayout = findViewById(R.id.lyCar);
        // Opens the cart dialog only when a cart response exists and its total item count is above
        // 0; an empty or not yet loaded cart ignores the tap.
        carLayout.setOnClickListener(v -> {
            // The popup is 70% of the screen width, for example 756px on a 1080px screen.
            int width = (int) (ScreenUtils2.getScreenWidth() * 0.7);
            if (carData != null) {
                // totalNum is parsed as an integer here, while loadCar parses the same string as a
                // float, so a fractional count would throw on this path only.
                int mealNum = Integer.valueOf(carData.getTotal().getTotalNum());
                if (mealNum > 0) {
                    carClickCount += 1;
                    CarPopupWindow carPopupWindow = new CarPopupWindow(getPage());
                    carPopupWindow.setAnchorView(carLayout);
                    carPopupWindow.setWidth(width);
                    carPopupWindow.setFocusable(false);
                    // The dialog keeps the current cart data and the click count; this reference
                    // is what loadCar(true) rebinds on later cart changes.
                    carDialog = new CarCustViewDialog(getPage(), carData, storeId, carClickCount);
                    carPopupWindow.setContentView(carDialog);
                    carDialog.show();
                }
            }
        });
    }

    //跳转
    public static void start(Context context, String storeId, String shoppingId) {
        // Puts the extras that onCreate reads back under the same keys, "storeId" and
        // "shoppingId".
        Intent intent = new Intent(context, StoreHomeActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("shoppingId", shoppingId);
        context.startActivity(intent);
    }

    //viewPager
    public void setupPager(MyStoreModel myStoreModel) {
        // Binds the header before rebuilding the pager, so header text and icons update even on a
        // reload.
        bindStore(myStoreModel);

        fragmentManager = getSupportFragmentManager();

        // Both lists are cleared first because loadStore can call this repeatedly; without it
        // titles and fragments would be appended again on each reload.
        tabTitleList.clear();
        fragments.clear();

        // Titles must be in place before the mediator attaches, since onConfigureTab reads them by
        // position.
        fillTabTitles();

        fragments.add(StoreFragment.newInstance(storeId));
        fragments.add(StoreCommentFragment.newInstance(storeId));
        fragments.add(StoreInfoFragment.newInstance(storeId));

        // A fresh adapter over the new fragment list replaces any earlier one, so a reload shows
        // new fragment instances for the same storeId.
        pagerAdapter = new StoreFragmentAdapter(fragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        // pageChangeCallback restyles the tab texts and relies on each tab having the custom view
        // set by the mediator below.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // 关联tabLayout和viewPager
        tabLayout.setTabMode(TabLayout.MODE_FIXED); //固定tab模式
        // Each tab gets an inflated custom view holding its title, with the badge view always
        // hidden; pageChangeCallback later finds the text view inside it.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                //绑定自定义viewitem
                View tabItemView = LayoutInflater.from(getPage()).inflate(R.layout.store_coupon_tab_item, null);
                ((TextView) tabItemView.findViewById(R.id.tab_item_textView)).setText(tabTitleList.get(position));
                ((TextView) tabItemView.findViewById(R.id.tab_item_badge)).setVisibility(View.GONE);//是否显示数字角标
                tab.setCustomView(tabItemView);
            }
        });
        // Attaching creates the tabs and keeps their selection in step with the pager from here
        // on.
        tabLayoutMediator.attach();
    }

    //viewPage适配器
    private class StoreFragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        /**
         * Hands the activity's fragment list to ViewPager2 unchanged; the superclass is given the
         * activity's own lifecycle through getLifecycle().
         */
        public StoreFragmentAdapter(List<Fragment> fragments, FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, getLifecycle());
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt fragment at that position rather than creating one, so position
            // order equals the order added in setupPager.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Fetches the store profile and sets the bottom bar state from three shop flags; the callback
     * calls showLoading(null) first and shows the server message for any code other than 200.
     */
    public void loadStore() {
        // 显示提示对话框
        getPageDelegate().showLoading("");
        MallApi2.loadShopIndex(storeId, new ActivityApiCallback<MyStoreModel>() {
            @Override
            public void onResponse(int code, String message, MyStoreModel data) {
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastHelper.show(getPage(), message);
                    return;
                }
                if (data != null) {
                    storeModel = data;
                    // The cart bar starts hidden on every reload; only the open, in-range branch
                    // shows it again.
                    carLayout.setVisibility(View.GONE);
                    //是否下线
                    if (data.getShopInfo().getShopIsOpen().equals("2")) {
                        //不能营业
                        bindStore(data);
                        // When getShopIsOpen is "2" the header is bound and the offline dialog is
                        // shown, then the method returns before setupPager, so the tabs and
                        // fragments are not built.
                        OneSubDialog oneSubDialog = new OneSubDialog(getPage(), "该店铺已下线", "我知道了");
                        oneSubDialog.show();
                        return;
                    } else {
                        //判断超出范围，打烊
                        if (data.getShopInfo().getShopOpenStatus().equals("2") || data.getShopInfo().getIsOutOfService().equals("1")) {
                            // Closed and out-of-range are checked one after another, so with both
                            // flags set both dialogs open and the out-of-range text and address
                            // link, set second, are what stay on screen.
                            if (data.getShopInfo().getShopOpenStatus().equals("2")) {
                                OneSubDialog oneSubDialog = new OneSubDialog(getPage(), "本店打烊了", "我知道了");
                                oneSubDialog.show();

                                resonText.setText("本店打烊了");
                                resonLayout.setVisibility(View.VISIBLE);
                                carLayout.setVisibility(View.GONE);
                                //隐藏更换地址
                                addressChangeText.setVisibility(View.GONE);
                            } else {
                                resonText.setVisibility(View.GONE);
                                carLayout.setVisibility(View.VISIBLE);
                            }

                            // The dialog's confirm button and the address link both open
                            // MyAddressActivity with "1", the same call from either place.
                            if (data.getShopInfo().getIsOutOfService().equals("1")) {
                                OneSubDialog oneSubDialog = new OneSubDialog(getPage(), "超出配送范围", "更换收货地址", new OneSubDialog.OnSureListener() {
                                    @Override
                                    public void onSure() {
                                        MyAddressActivity.startMyAddress(getPage(), "1");
                                    }
                                });
                                oneSubDialog.show();

                                resonText.setText("超出配送范围");
                                resonLayout.setVisibility(View.VISIBLE);
                                carLayout.setVisibility(View.GONE);
                                //显示更换地址
                                addressChangeText.setVisibility(View.VISIBLE);

                                // The click handler is set again on every reload that lands here,
                                // replacing the previous one.
                                addressChangeText.setOnClickListener(v -> {
                                    MyAddressActivity.startMyAddress(getPage(), "1");
                                });
                            }
                        } else {
                            // Normal open state: no reason bar and the cart bar is visible.
                            resonLayout.setVisibility(View.GONE);
                            carLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Runs for every state except offline, and binds the header itself through
                    // bindStore.
                    setupPager(data);
                }
            }
        });
    }

    /**
     * Asks the server whether the current cart can be settled and opens MallSubCarActivity only on
     * code 200; other codes show a dialog or toast and stop there.
     */
    public void checkout() {
        // 显示提示对话框
        getPageDelegate().showLoading("");
        MallApi2.checkSettleStatus(storeId, new ActivityApiCallback<StoreCarSubModel>() {
            @Override
            public void onResponse(int code, String message, StoreCarSubModel result) {
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    // For 5002 the dialog lists result.getErrorProductList(), then a cart refresh
                    // event is posted, which this activity receives itself and answers with
                    // loadCar(true).
                    if (code == 5002) {
                        StoreCarNotSubDialog storeCarNotSubDialog = new StoreCarNotSubDialog(getPage(), result.getErrorProductList());
                        storeCarNotSubDialog.show();
                        //刷新购物车
                        EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                    } else if (code == 5001) {
                        CouponOpenVipDialog couponOpenVipDialog = new CouponOpenVipDialog(getContext(), "很抱歉，该店铺已经打烊了，无法继续下单~", "提示", "查看其它店铺", "知道了", new CouponOpenVipDialog.OnVipChoiceListener() {
                            @Override
                            public void onChoice(int prod) {
                                // Choice 1 reloads this store page; choice 0 opens
                                // MallHomeActivity and finishes this one; other values do nothing.
                                if (prod == 1) {
                                    //刷新页面
                                    //刷新UI
                                    loadStore();
                                } else if (prod == 0) {
                                    //回到主界面
                                    Intent intent = new Intent(getPage(), MallHomeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                        couponOpenVipDialog.show();
                    } else {
                        ToastHelper.show(getPage(), message);
                    }
                    return;
                }

                // Reached only when the settle check returns 200.
                MallSubCarActivity.start(getPage(), storeId);
            }
        });
    }

    /**
     * 切换收藏
     */
    public void toggleCollect() {
        // 显示提示对话框
        getPageDelegate().showLoading("");
        // Sends the favourite request and then redraws both favourite icons from the collected
        // value in the response rather than flipping them locally.
        MallApi2.collectStore(storeId, new ActivityApiCallback<PublicOtoMainModel>() {
            @Override
            public void onResponse(int code, String message, PublicOtoMainModel data) {
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastHelper.show(getPage(), message);
                    return;
                }

                //更新收藏状态
                ImageLoader.loadImageWithCache(collectImage1,
                        data.getCollected().equals("1") ? R.mipmap.icon_detail_241_normal : R.mipmap.icon_nav_shoucang_normal,
                        !data.getCollected().equals("1") ? R.mipmap.icon_nav_shoucang_normal : R.mipmap.icon_detail_241_normal);
                // The ternaries resolve to the same resource for both image arguments: collected
                // "1" uses the second resource pair, anything else the first, matching bindStore.
                ImageLoader.loadImageWithCache(collectImage,
                        data.getCollected().equals("1") ? R.mipmap.icon_nav_gengduo10_normal : R.mipmap.icon_nav_shoucang2_normal,
                        !data.getCollected().equals("1") ? R.mipmap.icon_nav_shoucang2_normal : R.mipmap.icon_nav_gengduo10_normal);

                // The server message is shown on success as well as on failure.
                ToastHelper.show(getPage(), message);
            }
        });
    }

    /**
     * Appends the three titles in tabTitles order; it does not clear the list, so setupPager
     * clears it first.
     */
    public void fillTabTitles() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabTitleList.add(tabTitles[i]);
        }
    }

    /**
     * Marks the tab at the selected position bold in #333333 and every other tab regular in
     * #777777, all at 16sp, by walking every tab on each selection.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            //设置选中tab的文字样式
            int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                TextView tabText = tabAt.getCustomView().findViewById(R.id.tab_item_textView);
                // Compares each tab's own position with the selected page, so exactly one tab is
                // styled as selected.
                if (tabAt.getPosition() == position) {
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tabText.setTypeface(Typeface.DEFAULT_BOLD);
                    tabText.setTextColor(Color.parseColor("#333333"));
                } else {
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tabText.setTypeface(Typeface.DEFAULT);
                    tabText.setTextColor(Color.parseColor("#777777"));
                }
            }
        }
    };

    /**
     * UPDATA_CAR reloads the cart and also rebinds an open cart dialog; UPDATA_STORE_HOME reloads
     * the whole store page, including rebuilding the pager.
     */
    @Subscribe
    public void onEvent(MallCarEvent event) {
        if (event.code == MallCarEvent.UPDATA_CAR) {
            //更新购物车
            loadCar(true);
        } else if (event.code == MallCarEvent.UPDATA_STORE_HOME) {
            //重新加载店铺首页
            loadStore();
        }
    }

    /**
     * Fills the header from shopInfo: both favourite icons by the user's collected flag,
     * background and logo with placeholder images, name, delivery time line and notice.
     */
    public void bindStore(MyStoreModel data) {
        //收藏
        ImageLoader.loadImageWithCache(collectImage1,
                data.getShopInfo().getUserCollected().equals("1") ? R.mipmap.icon_detail_241_normal : R.mipmap.icon_nav_shoucang_normal,
                !data.getShopInfo().getUserCollected().equals("1") ? R.mipmap.icon_nav_shoucang_normal : R.mipmap.icon_detail_241_normal);
        // Same rule as the other favourite icon: "1" picks one resource for both arguments, any
        // other value picks the other.
        ImageLoader.loadImageWithCache(collectImage,
                data.getShopInfo().getUserCollected().equals("1") ? R.mipmap.icon_nav_gengduo10_normal : R.mipmap.icon_nav_shoucang2_normal,
                !data.getShopInfo().getUserCollected().equals("1") ? R.mipmap.icon_nav_shoucang2_normal : R.mipmap.icon_nav_gengduo10_normal);

        ImageLoader.loadImageWithCache(bgImage,
                data.getShopInfo().getBackground(),
                R.mipmap.bg_home_47_normal);

        ImageLoader.loadImageWithCache(storeImage,
                data.getShopInfo().getLogo(),
                R.mipmap.bg_home_46_normals);

        //布局
        storeNameText.setText(data.getShopInfo().getName());
        // Example: deliverTime "30" and shopPepareTime "10" give "配送约30分钟(商家在10分钟内出餐)".
        contentText.setText("配送约" + data.getShopInfo().getDeliverTime() + "分钟(" + "商家在" + data.getShopInfo().getShopPepareTime() + "分钟内出餐)");
        noticeText.setText("公告: " + data.getShopInfo().getShopNotice());
        storeNameText.setText(data.getShopInfo().getName());
    }

    /**
     * 加载购物车
     */
    public void loadCar(boolean isAlertDialog) {
        Log.i("StoreCart", "更新Car");
        // 显示提示对话框
        getPageDelegate().showLoading("");
        // Fetches cart totals for this store and fills the bottom bar; isAlertDialog true also
        // rebinds an existing cart dialog. All amounts arrive as strings and are parsed with
        // Float.valueOf.
        MallApi2.loadCartPrices(storeId, new ActivityApiCallback<CarDataModel>() {
            @Override
            public void onResponse(int code, String message, CarDataModel data) {
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastHelper.show(getPage(), message);
                    return;
                }
                if (data != null) {
                    // Stored before any UI work so a later cart-bar tap uses these totals.
                    carData = data;

                    // Only event-driven reloads pass true; the first load passes false because no
                    // dialog exists yet.
                    if (isAlertDialog) {
                        //数据改变了
                        if (carDialog != null) {
                            carDialog.bindData(carData);
                        }
                    }

                    // Any products listed as errors are shown in a CarCancerDialog, on every cart
                    // load that returns a non-empty list.
                    if (carData.getErrorProductList() != null && carData.getErrorProductList().size() > 0) {
                        CarCancerDialog carCancerDialog = new CarCancerDialog(getPage(), getPage(), carData.getErrorProductList());
                        carCancerDialog.show();
                    }

                    // A positive total count shows the filled cart icon and the count badge; zero
                    // or less falls to the empty-cart branch.
                    if (Float.valueOf(data.getTotal().getTotalNum()) > 0) {
                        //有东西
                        ImageLoader.loadImageWithCache(carImage,
                                R.mipmap.bao,
                                R.mipmap.bao);
                        carNumberText.setText(data.getTotal().getTotalNum());
                        carNumberText.setVisibility(View.VISIBLE);

                        carSubMoneyOriginText.setVisibility(View.GONE);

                        String payMonth = data.getTotal().getPayMoney();
                        carSubMoneyText.setText(payMonth);


                        // A positive totalMoney is put into the original-price text with a
                        // strikethrough over the whole string, for example "￥25.5".
                        if (Float.valueOf(data.getTotal().getTotalMoney()) > 0) {
                            //有优惠
                            String totalMoney = "￥" + data.getTotal().getTotalMoney();
                            SpannableString text = new SpannableString(totalMoney);
                            //创建删除线
                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                            text.setSpan(strikethroughSpan, 0, totalMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            carSubMoneyOriginText.setText(text);
                        } else {
                            carSubMoneyOriginText.setVisibility(View.GONE);
                        }

                        //判断差多少去结算
                        if (Float.valueOf(data.getTotal().getDeliveryShortMoney()) > 0) {
                            //不能结算
                            carSubButton.setVisibility(View.GONE);
                            // A positive deliveryShortMoney hides the checkout button and shows
                            // the missing amount, for example "差￥5起送" for "5".
                            rightNotSubLayout.setVisibility(View.VISIBLE);

                            carStartSendText.setText("差￥" + data.getTotal().getDeliveryShortMoney() + "起送");
                            //判断是否是必点
                            if (data.getTotal().getNoPickMustNum().equals("0")) {
                                carStartSendMustText.setVisibility(View.GONE);
                            } else {
                                carStartSendMustText.setText("未点必点品");
                                carStartSendMustText.setOnClickListener(v -> {
                                });
                            }
                        } else {
                            //可以去结算
                            carSubButton.setVisibility(View.VISIBLE);
                            rightNotSubLayout.setVisibility(View.GONE);
                            //判断是否是必点
                            if (data.getTotal().getNoPickMustNum().equals("0")) {
                                //判断重量
                                if (Float.valueOf(data.getTotal().getOverWeight()) > 0) {
                                    //重量超标
                                    carSubButton.setSelected(true);
                                    // With all required items picked, a positive overWeight puts
                                    // the button in the selected state with the excess weight as
                                    // its text and a click that does nothing.
                                    carSubButton.setText("已超重" + data.getTotal().getOverWeight() + "kg");
                                    carSubButton.setOnClickListener(v -> {
                                    });
                                } else {
                                    carSubButton.setSelected(false);
                                    carSubButton.setText("去结算");
                                    // Only this branch, nothing short, nothing required missing
                                    // and no excess weight, lets the button start checkout.
                                    carSubButton.setOnClickListener(v -> {
                                        checkout();
                                    });
                                }
                            } else {
                                carSubButton.setSelected(false);
                                carSubButton.setText("未点必点品");
                                carSubButton.setOnClickListener(v -> {
                                });
                            }
                        }
                    } else {
                        //没有菜
                        ImageLoader.loadImageWithCache(carImage,
                                R.mipmap.bao_default,
                                R.mipmap.bao_default);
                        // Empty cart: default icon, no badge, amount "0", no checkout button, and
                        // the minimum order amount when no required item is missing.
                        carNumberText.setVisibility(View.GONE);
                        //当没有商品的时候
                        carSubMoneyText.setText("0");
                        carSubMoneyOriginText.setVisibility(View.GONE);
                        carSubButton.setVisibility(View.GONE);
                        rightNotSubLayout.setVisibility(View.VISIBLE);
                        //判断是否是必点
                        if (data.getTotal().getNoPickMustNum().equals("0")) {
                            //没有必点
                            carStartSendText.setText("￥" + data.getTotal().getShopMinDeliverMoney() + "起送");
                            // With a required item still missing, only the must-pick text is set
                            // and the start-send text keeps whatever an earlier load put there.
                            carStartSendMustText.setVisibility(View.GONE);
                        } else {
                            carStartSendMustText.setText("未点必点品");
                            carStartSendMustText.setOnClickListener(v -> {
                            });
                        }
                    }

                    // A positive delivery fee is shown with its amount; a zero fee shows free
                    // delivery and hides the original fee.
                    if (Float.valueOf(data.getTotal().getTotalDeliveryFee()) > 0) {
                        carSendMoneyText.setText("配送费￥" + data.getTotal().getTotalDeliveryFee());
                        //判断有没有给优惠
                        if (Float.valueOf(data.getTotal().getTotalOriginDeliveryFee()) > 0) {
                            // The original fee is struck through only when it is positive;
                            // otherwise the original-fee view keeps its earlier text and
                            // visibility.
                            String payMonth = "￥" + data.getTotal().getTotalOriginDeliveryFee();
                            SpannableString text = new SpannableString(payMonth);
                            //创建删除线
                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                            text.setSpan(strikethroughSpan, 0, payMonth.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            carSendMoneyOriginText.setText(text);
                        }
                    } else {
                        //免费配送
                        carSendMoneyText.setText("免费配送");
                        //隐藏原来的金额
                        carSendMoneyOriginText.setVisibility(View.GONE);
                    }
                } else {
                    // A 200 response with no data shows an error toast and closes the page.
                    ToastUtils.show(getPage(), "购物车数据错误");
                    // 自动关闭当前页面
                    finish();
                }
            }
        });
    }
}
