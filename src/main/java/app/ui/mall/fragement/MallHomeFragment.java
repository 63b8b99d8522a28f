/*
 * Drives the mall home screen: it finds the device location, loads the home payload for that
 * point, and fills the slider, category, recommended-product and recommended-shop sections plus a
 * two-tab pager. Startup runs onContentReady, then a location fix via loadLocation, then
 * requestHomeData, whose response feeds refreshAll and setupTabs. A reverse-geocode started from
 * the same fix runs alongside and later replaces currentLocation and the address label with the
 * nearest point of interest. When the network, permission or fix fails, showState shows the last
 * cached home payload with one error panel. Location changes also arrive as MallLocationEvent on
 * EventBus, and reloads are announced to other subscribers with TabChangeEvent.
 */
package app.ui.mall.fragement;

import app.mall.banner.SliderBannerAdapter;
import app.mall.banner.RecommendShopAdapter;
import app.mall.banner.MallMenuBannerAdapter;
import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.base.ApplicationCacheManager;
import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.LocalLocation;
import app.model2.Location;
import app.model2.event.oto.MallExitEvent;
import app.model2.event.oto.MallLocationEvent;
import app.model2.event.oto.TabChangeEvent;
import app.model2.oto.MallMenuModel;
import app.model2.oto.MallhomeModel;
import app.model2.oto.PublicOtoMainModel;
import app.ui.mall.GoodShoppingActivity;
import app.ui.mall.GoodStoreActivity;
import app.ui.mall.MallSearchActivity;
import app.ui.mall.homePostion.HomePostionActivity;
import app.ui.mall.store.StoreHomeActivity;
import app.ui.mall.util.MallLocationUtil;
import app.ui.mall.util.MallUtils;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.LocationHelper;
import app.util.radarView.RatioRelativeLayout;
import app.util.FormatUtils;
import app.util.LocationUtil;
import app.util.ToastHelper;
import app.permission.PermissionHelper;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.aliyun.video.common.utils.NetUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lazily built home tab. Views are bound in initView, which runs from onContentReady, so no field
 * below is usable before the content is ready.
 */
public class MallHomeFragment extends LazyBaseFragment {
    private LinearLayout topTitleBar;
    private RelativeLayout topTitleLayout;
    private RecyclerView productRecyclerView;
    private RatioRelativeLayout sliderContainer;
    private Banner goodStoreBanner;
    private RecommendShopAdapter shopBannerAdapter;
    private View tabDivider;
    /**
     * Raw fix from LocationHelper. reverseGeocode reads it, so loadLocation assigns it before
     * starting the reverse-geocode.
     */
    private LocalLocation cachedLocation;
    private GeocodeSearch geocodeSearch;
    /**
     * First point of interest from the latest reverse-geocode. onLocationsFound sorts the other
     * results by their distance to it.
     */
    private Location nearestLocation;
    private RImageView preferredImage;
    private RImageView goodStoreImage;
    private LinearLayout locationFailLayout;
    private LinearLayout notLocatedLayout;
    private LinearLayout networkFailLayout;
    private RTextView locationFailSetButton;
    private RTextView locationFailRefreshButton;
    private RTextView notLocatedSetButton;
    private RTextView notLocatedOpenButton;
    private RTextView networkFailSetButton;
    private RTextView networkRefreshButton;
    private RelativeLayout searchBar;
    /**
     * Centre used for the location picker and the address label. loadLocation, onEvent and
     * onLocationsFound each replace it.
     */
    Location currentLocation;
    /**
     * Set from the fix or from the picker event. An empty value makes a pull-to-refresh or picker
     * update run loadLocation again instead of requestHomeData.
     */
    private String currentCity;
    private String currentCityCode;
    private ImageView merchantIcon;
    private RLinearLayout searchBarSecondary;
    private RRelativeLayout searchBarPrimary;
    private AppBarLayout appBarLayout;
    private RelativeLayout titleContainer;
    private TextView locationText;
    private Banner advBanner;
    private Banner categoryBanner;
    private RLinearLayout preferredLayout;
    private LinearLayout preferredMoreLayout;
    private RLinearLayout goodStoreLayout;
    private LinearLayout goodStoreMoreLayout;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private PullRefreshLayout refreshLayout;
    private MallTabPagerAdapter tabAdapter;
    private FragmentManager fragmentManager;
    /**
     * Restyles every tab on page change. It reads the custom view that setupTabs puts on each tab,
     * so it only works once the mediator has configured them.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                // tab_item_textView exists only in the nearby_coupon_item layout inflated in
                // onConfigureTab.
                TextView tabItemTextView = tabAt.getCustomView().findViewById(R.id.tab_item_textView);
                // Both branches keep 16sp. Only weight and colour mark the selected tab: bold
                // #333333 versus regular #777777.
                if (tabAt.getPosition() == position) {
                    tabItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tabItemTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    tabItemTextView.setTextColor(Color.parseColor("#333333"));
                } else {
                    tabItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tabItemTextView.setTypeface(Typeface.DEFAULT);
                    tabItemTextView.setTextColor(Color.parseColor("#777777"));
                }
            }
        }
    };
    private TabLayoutMediator tabMediator;
    private SliderBannerAdapter sliderAdapter;
    private MallMenuBannerAdapter categoryAdapter;
    /**
     * Tab labels in pager order. Index 0 matches MallStoreListFragment and index 1 matches
     * ShoppingFragment in setupTabs.
     */
    String[] tabTitles = {"附近商家", "精选好菜"};
    /**
     * One model per title, rebuilt by setupTabs. onConfigureTab reads the tab label from here by
     * position.
     */
    private List<PublicOtoMainModel> tabModels = new ArrayList<>();
    /**
     * Shared with MallTabPagerAdapter as its backing list. A non-empty list is how setupTabs knows
     * the tabs already exist.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Last home payload, either from the server or from the cache. Every update method reads it
     * without a null check, so each one must run after it is assigned.
     */
    private MallhomeModel homeData;
    /**
     * Status bar height plus 44dp, set in initScrollListener. It is the scroll distance over which
     * the title bars cross-fade.
     */
    private int headerHeight;
    // 1: reaching the list end may open the product list, 2: it was already opened
    private int lastScrollStateValue = 1;

    /**
     * Binds every view and its click handler, sets up the product list and its scroll behaviour,
     * then installs the app-bar offset handling. It must run before any state or data method
     * touches a view.
     */
    public void initView() {

        refreshLayout = (PullRefreshLayout) findView(R.id.otoTopRefresh);
        // The refresh container stays hidden until showState or a successful home response makes
        // it visible.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh needs both a connection and location permission;
                // requestLocationPermission returns whether it is granted. Otherwise the spinner
                // is stopped at once so it does not hang.
                if (NetUtils.isNetworkConnected(getContext()) && PermissionHelper.requestLocationPermission(getActivity())) {
                    // Tells other bus subscribers to reload before this screen reloads its own
                    // data.
                    EventBus.getDefault().post(new TabChangeEvent(TabChangeEvent.RFRAESH_DATA));
                    if (TextUtils.isEmpty(currentCity)) {
                        loadLocation();
                    } else {
                        requestHomeData();
                    }
                } else {
                    MallHomeFragment.this.refreshLayout.finishRefresh();
                    MallHomeFragment.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        appBarLayout = (AppBarLayout) findView(R.id.appBarLayout);
        // The rlBack area posts a mall-exit event rather than starting any screen itself.
        searchBar = (RelativeLayout) findView(R.id.rlBack);
        searchBar.setOnClickListener(v -> EventBus.getDefault().post(new MallExitEvent(MallExitEvent.MALL_EXIT)));
        ImageView topBg = (ImageView) findView(R.id.ivOtoMainTopBg);
        titleContainer = (RelativeLayout) findView(R.id.rlOtoMainTopTitle);
        topTitleLayout = (RelativeLayout) findView(R.id.rlTopTitle);
        topTitleBar = (LinearLayout) findView(R.id.lyTopTitle);
        locationText = (TextView) findView(R.id.tvOtoMainLocation);
        // Opens the position picker with the current centre, city and code. The chosen place
        // returns through onEvent as a MallLocationEvent.
        locationText.setOnClickListener(v -> HomePostionActivity.start(getActivity(), currentLocation, currentCity, currentCityCode));
        advBanner = (Banner) findView(R.id.bannerOtoMainAdv);
        categoryBanner = (Banner) findView(R.id.bannerOtoMainCategory);
        preferredLayout = (RLinearLayout) findView(R.id.lyOtoMainPreferred);
        preferredMoreLayout = (LinearLayout) findView(R.id.lyOtoMainPreferredMore);
        preferredMoreLayout.setOnClickListener(v -> GoodShoppingActivity.start(getActivity()));
        goodStoreLayout = (RLinearLayout) findView(R.id.lyOtoMainGoodStore);
        goodStoreMoreLayout = (LinearLayout) findView(R.id.lyOtoMainGoodStoreMore);
        goodStoreMoreLayout.setOnClickListener(v -> GoodStoreActivity.start(getActivity()));
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        tabDivider = findView(R.id.tabView);
        tabDivider.setVisibility(View.GONE);
        viewPager = (ViewPager2) findView(R.id.viewPager);
        // Recommended products. Each cell shows the product and its shop; tapping a cell opens
        // that shop's page focused on that product.
        productRecyclerView = (RecyclerView) findView(R.id.RecyclerViewOtoMainPreferred);
        productRecyclerView.setAdapter(new ClickItemAdapter<MallhomeModel.RecommendProductBean.ProductListBean>(R.layout.item_main_preferred) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallhomeModel.RecommendProductBean.ProductListBean data) {
                holder.setText(R.id.ivItemStoreName, data.getShopInfo().getName());
                holder.loadImageWithPlaceholder(R.id.ivItemStorePic, data.getShopInfo().getLogo(), R.mipmap.bg_home_47_normal);
                holder.setText(R.id.ivItemShoppingTitle, data.getName());
                holder.setText(R.id.ivItemShoppingPrice, data.getSellingPrice());
                // The old-price view is hidden when there is no original price. Because cells are
                // recycled, it is shown again for any item that has one.
                holder.setGone(R.id.ivItemShoppingOldPrice, TextUtils.isEmpty(data.getOriginalPrice()));
                holder.loadImageWithPlaceholder(R.id.ivItemShoppingPic, data.getProdImg(), R.mipmap.bg_home_46_normals);
                if (!TextUtils.isEmpty(data.getOriginalPrice())) {
                    TextView textView = (TextView) holder.findView(R.id.ivItemShoppingOldPrice);
                    SpannableString spannableString = new SpannableString(data.getOriginalPrice());
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    // The strike spans the whole original price, from index 0 to its length.
                    spannableString.setSpan(strikethroughSpan, 0, data.getOriginalPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                }
                // Routes the cell tap to onItemClick through the adapter, which looks up the item
                // by position.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                MallhomeModel.RecommendProductBean.ProductListBean data = getItem(position);
                StoreHomeActivity.start(getActivity(), data.getShopInfo().getId(), data.getId());
            }
        });
        // Opens the full product list when a fling reaches the last cell. lastScrollStateValue
        // makes this fire once per arrival at the end.
        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the settling state after a fling is checked. Slow drags and idle never open
                // the list.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }
                RecyclerView.Adapter adapter = productRecyclerView.getAdapter();
                if (adapter == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int itemCount = adapter.getItemCount();
                // The last-cell check is done only under a FlexboxLayoutManager. With any other
                // layout manager nothing happens.
                if (layoutManager instanceof FlexboxLayoutManager) {
                    int position = ((FlexboxLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // For example, with 6 items a last visible position of 5 opens the list once
                    // and sets the flag to 2. A later fling that ends on position 3 resets it to
                    // 1.
                    if (position == itemCount - 1) {
                        if (lastScrollStateValue == 1) {
                            GoodShoppingActivity.start(getActivity());
                            lastScrollStateValue = 2;
                        }
                    } else {
                        lastScrollStateValue = 1;
                    }
                }
            }
        });
        sliderContainer = (RatioRelativeLayout) findView(R.id.ratioRelativeLayout);
        goodStoreBanner = (Banner) findView(R.id.bannerOtoMainGoodStore);
        preferredImage = (RImageView) findView(R.id.ivOtoMainPreferred);
        goodStoreImage = (RImageView) findView(R.id.ivOtoMainGoodStore);
        // Error panels for a failed fix, a missing location permission and no network. showState
        // makes one of them visible, and a successful response hides all three.
        locationFailLayout = (LinearLayout) findView(R.id.rlLocationFail);
        notLocatedLayout = (LinearLayout) findView(R.id.rlNotLocation);
        networkFailLayout = (LinearLayout) findView(R.id.rlnetWorkFail);
        locationFailSetButton = (RTextView) findView(R.id.tvLocationFailSet);
        locationFailSetButton.setOnClickListener(v -> HomePostionActivity.start(getActivity(), currentLocation, currentCity, currentCityCode));
        locationFailRefreshButton = (RTextView) findView(R.id.tvLocationFailRefresh);
        // Enables refresh with the same configure arguments used when the app bar is fully
        // expanded, then triggers it. That runs the onRefresh logic above.
        locationFailRefreshButton.setOnClickListener(v -> {
            refreshLayout.configure(false, true, false, false);
            refreshLayout.autoRefresh();
        });
        notLocatedSetButton = (RTextView) findView(R.id.tvrlNotLocationSet);
        notLocatedSetButton.setOnClickListener(v -> HomePostionActivity.start(getActivity(), currentLocation, currentCity, currentCityCode));
        notLocatedOpenButton = (RTextView) findView(R.id.tvrlNotLocationOpen);
        // Opens the system location-source settings so the user can enable location.
        notLocatedOpenButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        networkFailSetButton = (RTextView) findView(R.id.tvNetWorkFailSet);
        // Opens the system wireless settings.
        networkFailSetButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        networkRefreshButton = (RTextView) findView(R.id.tvNetWorkRefresh);
        networkRefreshButton.setOnClickListener(v -> {
            refreshLayout.configure(false, true, false, false);
            refreshLayout.autoRefresh();
        });
        merchantIcon = (ImageView) findView(R.id.ivMerchant);
        // Loads the merchant button image with no disk cache, using the same drawable as both
        // source and fallback.
        ImageLoader.loadImageNoDiskCache(merchantIcon, R.drawable.anniu, R.drawable.anniu);
        searchBarPrimary = (RRelativeLayout) findView(R.id.lySearch1);
        searchBarSecondary = (RLinearLayout) findView(R.id.lySearch2);
        // Both search bars, the in-page one and the collapsed-title one, open the same search
        // screen.
        searchBarPrimary.setOnClickListener(v -> MallSearchActivity.start(getActivity()));
        searchBarSecondary.setOnClickListener(v -> MallSearchActivity.start(getActivity()));
        // Must follow the lookups above, because the listener uses titleContainer, topTitleLayout,
        // refreshLayout and appBarLayout.
        initScrollListener();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set only when no content view exists yet, so an existing content view is
        // reused.
        if (getContentView() == null) {
            setLayoutRes(R.layout.activity_otomain);
        }

        setLightStatusBar(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("MallHome", "onDestroy");
        // The mediator exists only after setupTabs has run, hence its null check. Any exception
        // from the remaining calls, such as viewPager still being null when content never became
        // ready, is printed and ignored.
        try {
            if (tabMediator != null) {
                tabMediator.detach();
            }
            EventBus.getDefault().unregister(this);
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        } catch (Exception nullExc) {
            nullExc.printStackTrace();
        }
    }

    /**
     * Receives the location picked on the position screen and makes it the new centre for the
     * whole mall.
     */
    @Subscribe
    public void onEvent(MallLocationEvent event) {
        if (event.code == MallLocationEvent.UPDATA_CITY) {
            currentLocation = event.mCenterLoc;
            currentCity = event.chooseCity;
            currentCityCode = event.chooseCode;
            // The chosen city and code are also written onto the Location itself before it is
            // stored as the shared centre.
            currentLocation.chooseCity = currentCity;
            currentLocation.chooseCode = currentCityCode;
            // requestHomeData reads its coordinates from this shared centre, so it must be stored
            // before the reload below.
            MallLocationUtil.setCenterLocation(currentLocation);
            EventBus.getDefault().post(new TabChangeEvent(TabChangeEvent.RFRAESH_DATA));
            // Long names are cut to 13 characters plus an ellipsis. A 20-character name shows as
            // its first 13 characters and '…', 14 characters in all.
            if (currentLocation.name.length() > 13) {
                locationText.setText(currentLocation.name.substring(0, 13) + '…');
            } else {
                locationText.setText(currentLocation.name);
            }
            if (TextUtils.isEmpty(currentCity)) {
                loadLocation();
            } else {
                requestHomeData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Intentionally empty: loading starts from onContentReady instead.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Requests one fix. On success it sets the centre, city and code, then starts both the
     * reverse-geocode and the home request.
     */
    public void loadLocation() {
        LocationHelper.getInstance().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(int status, LocalLocation location) {
                // Clears the helper's callback first, so later fixes do not call this handler
                // again.
                LocationHelper.getInstance().setCallback(null);
                // Status 0 means the fix failed; any other status falls through to reading the
                // stored fix. Both failure paths show panel 2 with the select-position label.
                if (status == 0) {
                    ToastHelper.show(getContext(), "定位失败");
                    locationText.setText("选择位置");
                    showState(2);
                } else {
                    cachedLocation = LocationHelper.getInstance().getLocalLocation();
                    if (cachedLocation == null) {
                        ToastHelper.show(getContext(), "定位失败");
                        showState(2);
                        locationText.setText("选择位置");
                        return;
                    }
                    // The geocode call only reads cachedLocation and returns before any result.
                    // Its listener later overwrites currentLocation with the nearest point of
                    // interest.
                    reverseGeocode();
                    currentLocation = new Location();
                    // Coordinates are converted with Double.valueOf, so a value that cannot be
                    // parsed throws here.
                    currentLocation.longitude = Double.valueOf(cachedLocation.longitude);
                    currentLocation.latitude = Double.valueOf(cachedLocation.latitude);
                    currentLocation.areaCode = cachedLocation.getCityCode();
                    // Stored before requestHomeData, because that call reads the shared centre
                    // rather than the fields set here.
                    MallLocationUtil.setCenterLocation(currentLocation);
                    currentCity = cachedLocation.getCity();
                    currentCityCode = cachedLocation.getCityCode();
                    requestHomeData();
                }
            }
        });
    }

    /**
     * Shows an error state: 0 for no network, 1 for no location permission, 2 for a failed fix.
     * Any other value only hides the content sections. Whatever the value, the refresh container
     * is shown and its spinner stopped.
     */
    public void showState(int status) {
        // Falls back to the last successful home payload, stored by requestHomeData, so sliders
        // and categories can still be shown offline.
        MallhomeModel userModle = (MallhomeModel) ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.MY_MALL_HOME);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With a cached payload, homeData is replaced by it and only the slider and category
        // sections are rebuilt.
        if (userModle != null) {
            sliderContainer.setVisibility(View.VISIBLE);
            categoryBanner.setVisibility(View.VISIBLE);
            homeData = userModle;
            updateSliders();
            updateCategories();
        } else {
            sliderContainer.setVisibility(View.GONE);
            categoryBanner.setVisibility(View.GONE);
        }
        // Product, shop and tab sections are hidden in every error state, even when a cached
        // payload exists.
        preferredLayout.setVisibility(View.GONE);
        goodStoreLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        if (status == 0) {
            networkFailLayout.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            notLocatedLayout.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            locationFailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // Tab fragments are hosted by the child manager, so they follow this fragment's lifecycle.
        fragmentManager = getChildFragmentManager();
        // Registered before any location or event work starts. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        // Start-up order: bind views, then check the network, then location permission. Only when
        // both pass does loading begin.
        if (!NetUtils.isNetworkConnected(getContext())) {
            ToastHelper.show(getContext(), "网络不给力");
            showState(0);
        } else {
            // Without permission, panel 1 is shown and no fix is requested.
            boolean permision = PermissionHelper.requestLocationPermission(getActivity());
            if (permision) {
                loadLocation();
            } else {
                showState(1);
            }
        }
    }

    /**
     * Pushes the title rows below the status bar and derives headerHeight. It then links the
     * app-bar scroll position to title fading, tab styling and whether pull-to-refresh is allowed.
     */
    public void initScrollListener() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
        layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext());
        titleContainer.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2top = (LinearLayout.LayoutParams) topTitleLayout.getLayoutParams();
        layoutParams2top.topMargin = ScreenUtils2.getStatusBarHeight(getContext());
        topTitleLayout.setLayoutParams(layoutParams);
        // For example, with 44dp equal to 132px and a 72px status bar, headerHeight is 204.
        int height = ScreenUtils2.dp2px(getContext(), 44) + ScreenUtils2.getStatusBarHeight(getContext());
        ScreenUtils2.getScreenWidth(getContext());
        headerHeight = height;
        Log.i("MallHome", "height->" + height);
        // Refresh starts disabled and is enabled only at offset 0 by the listener below.
        refreshLayout.configure(false, false, false, false);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Offset 0 means fully expanded and posts no tab event. A fully collapsed bar gets
                // the divider, a white tab background and TABCHANGE_DOWN; any partial scroll gets
                // TABCHANGE_UP. These events fire on every offset change.
                if (verticalOffset != 0) {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        tabDivider.setVisibility(View.VISIBLE);
                        tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        EventBus.getDefault().post(new TabChangeEvent(TabChangeEvent.TABCHANGE_DOWN));
                    } else {  //展开状态
                        tabDivider.setVisibility(View.GONE);
                        tabLayout.setBackgroundColor(Color.parseColor("#F5F7F7"));
                        EventBus.getDefault().post(new TabChangeEvent(TabChangeEvent.TABCHANGE_UP));
                    }
                }
                // Pull-to-refresh is enabled only when the bar is fully expanded, so the gesture
                // does not compete with collapsing.
                if (verticalOffset == 0) {
                    refreshLayout.configure(false, true, false, false);
                } else {
                    refreshLayout.configure(false, false, false, false);
                }
                // This simplifies to |offset| / headerHeight. With headerHeight 204 and offset
                // -51, alpha is 0.25: the main title keeps 0.75 opacity and the top bar gets 0.25.
                float alpha = (headerHeight * 1.0f - Math.abs(verticalOffset)) / headerHeight;
                alpha = 1.0f - alpha;
                titleContainer.setAlpha(1.0f - alpha);
                topTitleBar.setAlpha(alpha);
                Log.i("QCS", "alpha->" + alpha);
                // Past headerHeight alpha reaches or exceeds 1 and the top bar is shown. Back at
                // offset 0 it is removed from layout and the light status bar is reapplied.
                if (alpha >= 1.0f) {
                    topTitleBar.setVisibility(View.VISIBLE);
                } else if (alpha == 0.0f) {
                    topTitleBar.setVisibility(View.GONE);
                    setLightStatusBar(true);
                }
            }
        });
    }

    /**
     * Builds the shop carousel on the first call and only swaps its data after that. An empty shop
     * list hides the section; a missing recommendShop leaves visibility as it was.
     */
    public void updateGoodStore() {
        if (homeData.getRecommendShop() != null) {
            if (homeData.getRecommendShop().getShopList() != null && homeData.getRecommendShop().getShopList().size() > 0) {
                if (shopBannerAdapter == null) {
                    // The header image is loaded only when the adapter is first created. Later
                    // payloads keep the first image.
                    ImageLoader.loadImageWithCache(goodStoreImage, homeData.getRecommendShop().getImgUrl(), R.mipmap.bg_home_47_normal);
                    shopBannerAdapter = new RecommendShopAdapter(getActivity(), this.homeData.getRecommendShop().getShopList());
                    goodStoreBanner.isAutoLoop(true)
                            .setScrollTime(900)
                            .setLoopTime(3000)
                            .setAdapter(shopBannerAdapter);
                    goodStoreBanner.setBannerGalleryEffect(52, 8);
                    goodStoreBanner.addPageTransformer(new AlphaPageTransformer());
                } else {
                    shopBannerAdapter.setDatas(this.homeData.getRecommendShop().getShopList());
                }
            } else {
                goodStoreLayout.setVisibility(View.GONE);
            }
        }
    }

    public void reverseGeocode() {
        // LatLonPoint takes latitude first, then longitude.
        LatLonPoint lp = new LatLonPoint(Double.valueOf(cachedLocation.getLatitude()), Double.valueOf(cachedLocation.getLongitude()));
        // Uses a 5000-metre search radius in AMap coordinates. The result arrives asynchronously
        // in the listener built by getGeocodeSearch.
        RegeocodeQuery query = new RegeocodeQuery(lp, 5000f, GeocodeSearch.AMAP);
        getGeocodeSearch().getFromLocationAsyn(query);
    }

    /**
     * Splits the icons into pages through MallUtils.partition with size 10. Each chunk becomes one
     * MallMenuModel page in the category carousel, which does not auto-loop.
     */
    public void updateCategories() {
        if (homeData.getIcons() != null && homeData.getIcons().size() > 0) {
            List<MallMenuModel> pagedList = new ArrayList<MallMenuModel>();
            List userCenterEntries = MallUtils.partition(homeData.getIcons(), 10);
            Log.i("MallHome", "userCenterEntries" + userCenterEntries.size());
            for (int i = 0; i < userCenterEntries.size(); ++i) {
                MallMenuModel userEntryModel = new MallMenuModel();
                // Every page model gets page 0; position in pagedList is what orders the pages.
                userEntryModel.setPage(0);
                userEntryModel.setEntryList((List) userCenterEntries.get(i));
                pagedList.add(userEntryModel);
            }
            // The adapter is created once. Later calls only replace the carousel's data.
            if (categoryAdapter == null) {
                categoryAdapter = new MallMenuBannerAdapter(getActivity(), pagedList);
                categoryBanner.isAutoLoop(false)
                        .setIndicatorGravity(1)
                        .setIndicator(new CircleIndicator(getActivity()))
                        .setAdapter(categoryAdapter);
            } else {
                categoryBanner.setDatas(pagedList);
            }
        }


    }

    /**
     * Rebuilds every section from homeData in a fixed order. Each method decides its own
     * visibility from the payload.
     */
    public void refreshAll() {
        updateSliders();
        updateCategories();
        updatePreferred();
        updateGoodStore();
    }

    public void updatePreferred() {
        // A missing block clears the list and hides the section. A present block with an empty
        // list only hides the section and leaves old cells bound.
        if (homeData.getRecommendProduct() != null) {
            if (homeData.getRecommendProduct().getProductList() != null && homeData.getRecommendProduct().getProductList().size() > 0) {
                preferredLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithCache(preferredImage, homeData.getRecommendProduct().getImgUrl(), R.mipmap.bg_home_47_normal);
                ItemAdapter.bindItems(productRecyclerView, homeData.getRecommendProduct().getProductList());
            } else {
                preferredLayout.setVisibility(View.GONE);
            }
        } else {
            ItemAdapter.bindItems(productRecyclerView, null);
            preferredLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the two tab fragments from the current payload's sort types and attaches the tab
     * mediator. It runs only once; later payloads reach the tabs through TabChangeEvent, not by
     * rebuilding them.
     */
    public void setupTabs() {
        //already init,just ignore these step
        if (tabFragments != null && tabFragments.size() > 0) {
            return;
        }
        // The ids are the indices as strings, "0" and "1", matching the index passed to each
        // fragment below.
        tabModels.clear();
        for (int num = 0; num < tabTitles.length; ++num) {
            PublicOtoMainModel userEntryModel = new PublicOtoMainModel();
            userEntryModel.setId("" + num);
            userEntryModel.setName(tabTitles[num]);
            tabModels.add(userEntryModel);
        }
        tabFragments.add(MallStoreListFragment.newInstance(0, this.homeData.getSortTypes()));
        tabFragments.add(ShoppingFragment.newInstance(1, this.homeData.getSortTypes()));

        // The adapter serves these exact instances instead of creating new ones per position.
        tabAdapter = new MallTabPagerAdapter(tabFragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(tabAdapter);
        // Registered before the mediator attaches. onDestroy unregisters it.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Every tab gets a custom view in the unselected style; pageChangeCallback then
                // highlights the selected one.
                final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.nearby_coupon_item, null);
                TextView tabItemTextView = customView.findViewById(R.id.tab_item_textView);
                tabItemTextView.setText(tabModels.get(position).getName());
                tabItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabItemTextView.setTypeface(Typeface.DEFAULT);
                tabItemTextView.setTextColor(Color.parseColor("#777777"));
                tab.setCustomView(customView);
            }
        });
        tabMediator.attach();
    }


    /**
     * Creates the geocoder and its listener on first use and reuses them after that.
     */
    public GeocodeSearch getGeocodeSearch() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // A null result, a null address or an empty POI list leaves res null.
                    // onLocationsFound then changes nothing.
                    RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
                    List<PoiItem> poiItems = regeocodeAddress == null ? null : regeocodeAddress.getPois();
                    // 解析result获取地址描述信息
                    List<Location> res = null;
                    // Each POI becomes a Location carrying its title, snippet and coordinates.
                    // District, city, province and code come from the address level or are
                    // combined with it.
                    if (poiItems != null && poiItems.size() > 0) {
                        String province = regeocodeAddress.getProvince();
                        String city = regeocodeAddress.getCity();
                        String area = regeocodeAddress.getDistrict();
                        String adCode = regeocodeAddress.getAdCode();
                        res = new ArrayList<Location>();
                        for (PoiItem i : poiItems) {
                            Location address = new Location();
                            address.name = i.getTitle();
                            address.address = i.getSnippet();
                            address.area = area;
                            // Each POI value is combined with the matching address-level value
                            // through FormatUtils.fallbackIfEmpty.
                            address.city = FormatUtils.fallbackIfEmpty(i.getCityName(), city);
                            address.province = FormatUtils.fallbackIfEmpty(i.getProvinceName(), province);
                            address.areaCode = FormatUtils.fallbackIfEmpty(i.getAdCode(), adCode);
                            // A POI without a point keeps the Location's default coordinates.
                            LatLonPoint latLonPoint = i.getLatLonPoint();
                            if (latLonPoint != null) {
                                address.latitude = latLonPoint.getLatitude();
                                address.longitude = latLonPoint.getLongitude();
                            }
                            res.add(address);
                        }
                    }
                    onLocationsFound(res);

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
        }
        return geocodeSearch;
    }

    /**
     * Builds the auto-looping slider on first use, then only replaces its data. With no sliders
     * the whole slider container is hidden.
     */
    public void updateSliders() {
        if (homeData.getSliders() != null && homeData.getSliders().size() > 0) {
            if (sliderAdapter == null) {
                sliderAdapter = new SliderBannerAdapter(getActivity(), homeData.getSliders());
                advBanner.isAutoLoop(true)
                        .setScrollTime(900)
                        .setLoopTime(3000)
                        .setIndicatorGravity(1)
                        .setIndicator(new CircleIndicator(getActivity()))
                        .setAdapter(sliderAdapter);
            } else {
                advBanner.setDatas(homeData.getSliders());
            }
        } else {
            sliderContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the home payload for the shared centre. On data it caches the payload, shows all
     * sections, hides the error panels and rebuilds everything.
     */
    public void requestHomeData() {
        getPresenter().showLoading("");
        // Reads the centre stored by loadLocation or onEvent, so the centre must be set before
        // this call.
        String lon = String.valueOf(MallLocationUtil.getCenterLocation().longitude);
        String lat = String.valueOf(MallLocationUtil.getCenterLocation().latitude);
        MallApi2.loadIndexData(lon, lat, new ActivityApiCallback<MallhomeModel>() {
            @Override
            public void onResponse(int code, String msg, MallhomeModel data) {
                // The presenter is called with an empty string before the request and with null
                // once the response arrives.
                getPresenter().showLoading(null);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A non-OK code shows the server message and calls finish before the data is
                // examined.
                if (code != HttpURLConnection.HTTP_OK) {
                    ToastUtils.show(getContext(), msg);
                    finish();
                }
                if (data != null) {
                    // Cached so showState can show the last good payload after a later failure.
                    ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_MALL_HOME, data);
                    homeData = data;
                    refreshLayout.setVisibility(View.VISIBLE);
                    sliderContainer.setVisibility(View.VISIBLE);
                    categoryBanner.setVisibility(View.VISIBLE);
                    preferredLayout.setVisibility(View.VISIBLE);
                    goodStoreLayout.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    networkFailLayout.setVisibility(View.GONE);
                    notLocatedLayout.setVisibility(View.GONE);
                    locationFailLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(getContext(), msg);
                    return;
                }
                // Runs only when data is present, because the other branch returns. setupTabs
                // builds the tabs only on the first success.
                refreshAll();
                setupTabs();
            }
        });
    }

    /**
     * Chooses the address shown for the fix from the reverse-geocode results. The first POI is
     * taken as the reference point, the list is ordered by distance to it, and the closest entry
     * becomes currentLocation and the label.
     */
    void onLocationsFound(List<Location> newLocations) {
        if (newLocations != null) {
            // get(0) reads the list's first element before any sort, so the reference is the
            // geocoder's own first POI.
            nearestLocation = newLocations.get(0);
            sortByDistance(newLocations, nearestLocation);
        }
        if (newLocations != null) {
            // After the sort the first element is the one closest to the reference. Since the
            // reference is in the list at distance zero, this is it or one tied with it.
            Location tempLocation = (newLocations.isEmpty() ? null : newLocations.get(0));
            if (tempLocation != null) {
                double dist = LocationUtil.calculateDistance(new LatLng(tempLocation.latitude, tempLocation.longitude),
                        new LatLng(nearestLocation.latitude, nearestLocation.longitude));
                // The distance is truncated to a whole number. Below 20, the first entry takes the
                // reference's coordinates and becomes the reference.
                if ((long) dist < 20) {
                    tempLocation.latitude = nearestLocation.latitude;
                    tempLocation.longitude = nearestLocation.longitude;
                    nearestLocation = tempLocation;
                } else {
                    // Otherwise the reference is put at the front. If it has no name, it is named
                    // after the closest entry plus a suffix.
                    if (nearestLocation.name == null && tempLocation.name != null) {
                        nearestLocation.name = tempLocation.name + "附近";
                    }
                    newLocations.add(0, nearestLocation);
                }

            }
        }
        // currentLocation becomes the first entry, and its name is cut to 13 characters plus an
        // ellipsis, as in onEvent.
        if (newLocations != null && newLocations.size() > 0) {
            currentLocation = newLocations.get(0);
            if (newLocations.get(0).name.length() > 13) {
                locationText.setText(newLocations.get(0).name.substring(0, 13) + '…');
            } else {
                locationText.setText(newLocations.get(0).name);
            }
        } else if (newLocations != null) {
            // A list that is present but empty shows the prompt to choose a position.
            locationText.setText("请选择位置");
        }
    }

    /**
     * Orders the list ascending by distance from center. For example, with B 30 away and C 10 away
     * from center A, the order becomes A, C, B.
     */
    static List<Location> sortByDistance(List<Location> list, final Location center) {

        // Each comparison builds three LatLngs and computes two distances.
        Collections.sort(list, new Comparator<Location>() {
            @Override
            public int compare(Location lhs, Location rhs) {
                LatLng target = new LatLng(center.latitude, center.longitude);
                LatLng left = new LatLng(lhs.latitude, lhs.longitude);
                LatLng right = new LatLng(rhs.latitude, rhs.longitude);
                double leftDist = LocationUtil.calculateDistance(target, left);
                double rightDist = LocationUtil.calculateDistance(target, right);
                // Distances are compared without truncation. The list is sorted in place, and the
                // same instance is returned.
                return Double.compare(leftDist, rightDist);
            }
        });
        return list;
    }

    /**
     * Fragment Adapter for Tablayout with Viewpager2
     */
    private class MallTabPagerAdapter extends FragmentStateAdapter {
        /**
         * The same list object as tabFragments, so the fragments setupTabs adds are what the pager
         * shows.
         */
        private List<Fragment> fragments;

        /**
         * The lifecycle passed to super is taken from the enclosing fragment's getLifecycle().
         */
        public MallTabPagerAdapter(List<Fragment> fragments, FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, getLifecycle());
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance for the position instead of creating a new fragment.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            // Two once setupTabs has run, matching the two tab titles.
            return fragments.size();
        }
    }
}
