/*
 * Shows nearby coupons in a tabbed pager once the device location is known. onCreate requests a
 * location, and a usable result runs initViews. initViews sends an AMap reverse geocode whose POIs
 * label the location button, then loads coupon categories, and setupViewPager builds one tab per
 * category after a leading "附近优选" tab. Two kinds of EventBus event update the chosen city and
 * centre location, which the location button passes to NearbyLocationCouponActivity on its next
 * launch. A failed location or category load finishes the activity.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;
import app.permission.PermissionHelper;

import android.app.Activity;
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
import app.model2.AgreeItem;
import app.model2.LocalLocation;
import app.model2.Location;
import app.model2.coupon.NearbyTabModel;
import app.model2.event.coupon.NearByCityEvent;
import app.model2.event.coupon.NearbyLocationEvent;
import app.ui.ActWeb;
import app.ui.coupon.list.NearbyCouponFragment;
import app.ui.coupon.util.CouponTabState;
import app.util.FormatUtils;
import app.util.LocationHelper;
import app.util.LocationUtil;
import app.util.ToastHelper;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View fields, fragmentManager and the pager stay null until the location callback reaches
 * initViews, so code that runs earlier, such as onDestroy after a failed fix, has to cope with
 * them being unset.
 */
public class NearbyCouponActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private NearbyTabAdapter tabAdapter;
    private FragmentManager fragmentManager;
    private TabLayoutMediator tabLayoutMediator;
    private OkTitleBar titleBar;
    private TextView locationView;
    private TextView searchView;
    private TextView sendView;
    private LocalLocation localLocation;
    private GeocodeSearch geocodeSearch;
    private Location selectedLocation;
    /**
     * Set by selectNearestLocation and by NearbyLocationEvent, and handed to the location picker
     * when the label is tapped.
     */
    Location currentLocation;
    private String city;
    private String cityCode;
    private final String[] TAB_NAMES = new String[]{"附近优选", "美食优惠", "酒店特价", "购物促销", "休闲娱乐", "旅游自驾", "网购优惠"};
    private List<NearbyTabModel> tabModels = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Assigned in onCreate and never cleared in the code shown; getInstance returns null until the
     * first onCreate.
     */
    public static NearbyCouponActivity instance;

    public static synchronized NearbyCouponActivity getInstance() {
        return instance;
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        titleBar = findViewById(R.id.okTitleBar);
        // The right title-bar button opens a web page whose URL comes from AgreeItem.url() for
        // this name and code.
        titleBar.getRightView().setOnClickListener(v -> {
            AgreeItem agreeItem = new AgreeItem();
            agreeItem.name = "规制说明";
            agreeItem.code = "fujinyouhuijuanyinsixieyi";
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(agreeItem.url());
            builder.setTitle(agreeItem.name);
            builder.start();
        });
        locationView = findViewById(R.id.tvNearbyCouponLocation);
        // Re-reads the helper's cached location instead of reusing the value onCreate checked; a
        // null location or a null getDdress() skips reverse geocoding and keeps the placeholder
        // label.
        localLocation = LocationHelper.getInstance().getLocalLocation();

        if (localLocation == null || localLocation.getDdress() == null) {
            locationView.setText("选择位置");
        } else {
            initMap();
        }
        // The picker gets the centre and city as they are at click time: first from the fix, later
        // from geocoding and EventBus events.
        locationView.setOnClickListener(v ->
                NearbyLocationCouponActivity.launch(NearbyCouponActivity.this,currentLocation,city,cityCode));

        searchView = findViewById(R.id.search_chat_search_input);
        // The search screen receives selectedLocation, which stays null until a reverse geocode
        // with POIs has been handled.
        searchView.setOnClickListener(v -> {
            NearbySearchCouponActivity.start(NearbyCouponActivity.this,selectedLocation);
        });
        sendView = findViewById(R.id.tvNearbyCouponSend);
        sendView.setOnClickListener(v -> {
            // Users who already have a store go straight to coupon creation; for others a loading
            // indicator is shown and NearbyCouponStatusCallback handles the merchant-status reply.
            if (UserProfileManager.getProfile().haveStore()) {
                AddCouponActivity.start(NearbyCouponActivity.this);
            } else {
                getPageDelegate().showLoading(" ");
                StoreCouponApi.loadOpenMerchantStatus(new NearbyCouponStatusCallback(NearbyCouponActivity.this, getPage()));
            }
        });

        // Categories are requested right after the reverse geocode is sent, and neither request
        // waits for the other.
        loadTabs();

    }

    /**
     * Builds the geocoder and its listener once and reuses them; each reverse-geocode result
     * becomes a list of Location entries passed to selectNearestLocation.
     */
    public GeocodeSearch getGeocodeSearch() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // A null result, a null address or an empty POI list leaves poiLocations null,
                    // and selectNearestLocation then changes nothing, so the label keeps its
                    // earlier text.
                    RegeocodeAddress address = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
                    List<PoiItem> pois = address == null ? null : address.getPois();
                    List<Location> poiLocations = null;
                    if (pois != null && pois.size() > 0) {
                        String province = address.getProvince();
                        String cityName = address.getCity();
                        String area = address.getDistrict();
                        String adCode = address.getAdCode();
                        poiLocations = new ArrayList<>();
                        for (PoiItem item : pois) {
                            Location poiLocation = new Location();
                            poiLocation.name = item.getTitle();
                            poiLocation.address = item.getSnippet();
                            poiLocation.area = area;
                            // City, province and area code go through FormatUtils.fallbackIfEmpty
                            // with the POI's own value first and the address-level value second,
                            // while area is always the address district.
                            poiLocation.city = FormatUtils.fallbackIfEmpty(item.getCityName(), cityName);
                            poiLocation.province = FormatUtils.fallbackIfEmpty(item.getProvinceName(), province);
                            poiLocation.areaCode = FormatUtils.fallbackIfEmpty(item.getAdCode(), adCode);
                            // A POI without a point keeps whatever latitude and longitude Location
                            // starts with.
                            LatLonPoint point = item.getLatLonPoint();
                            if (point != null) {
                                poiLocation.latitude = point.getLatitude();
                                poiLocation.longitude = point.getLongitude();
                            }
                            poiLocations.add(poiLocation);
                        }

                    }
                    NearbyCouponActivity.this.selectNearestLocation(poiLocations);
                }
            });
        }
        return geocodeSearch;
    }
    /**
     * Shows loading, fetches categories and builds the pager; a non-200 code or a null or empty
     * list shows a toast and closes the activity.
     */
    public void loadTabs() {
        getPageDelegate().showLoading("");
        StoreCouponApi.loadCouponCategories(new ActivityApiCallback<List<NearbyTabModel>>(){
            @Override
            public void onResponse(int responseCode, String responseMessage, List<NearbyTabModel> nearbyTabModels) {
                getPageDelegate().showLoading(null);
                if (responseCode != 200) {
                    ToastUtils.show(getContext(), responseMessage);
                    finish();
                    return;
                }
                if (nearbyTabModels == null || nearbyTabModels.size() <= 0) {
                    ToastUtils.show(getContext(), "暂无分类");
                    finish();
                    return;
                }
                tabModels.clear();
                CouponTabState.tabs = nearbyTabModels;
                // region and keyword receive the fix's latitude and longitude as read from
                // localLocation, before any geocoding.
                CouponTabState.region = localLocation.getLatitude();
                CouponTabState.keyword = localLocation.getLongitude();
                // tabModels becomes the same list object as CouponTabState.tabs, so the "-999" tab
                // inserted below also lands at index 0 of the shared state; five server categories
                // give six tabs in both.
                tabModels = nearbyTabModels;
                NearbyTabModel model = new NearbyTabModel();
                model.setId("-999");
                model.setName("附近优选");
                tabModels.add(0, model);
                setupViewPager();
            }
	    });
    }

    public void initMap() { //经纬度逆地理编码，查询周边位置
        // Reads the coordinates from localLocation, so it must be non-null here; the reply arrives
        // in the listener built by getGeocodeSearch.
        LatLonPoint latLonPoint = new LatLonPoint(Double.valueOf(localLocation.getLatitude()), Double.valueOf(localLocation.getLongitude()));
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 5000, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        getGeocodeSearch().getFromLocationAsyn(query);// 异步逆地理编码请求
    }
    public void setupViewPager() {
        // 初始化Fragment和标签
        for (int i = 0; i < tabModels.size(); i++) {
            NearbyTabModel model =  tabModels.get(i);
            fragments.add(NearbyCouponFragment.newInstance(model, i + ""));
        }

        // 设置ViewPager适配器
        tabAdapter = new NearbyTabAdapter(fragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(tabAdapter);
        // The callback restyles tabs through their custom views, which exist only after the
        // mediator below calls onConfigureTab for each tab.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // 设置滚动模式
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // 通过TabLayoutMediator自动关联TabLayout和ViewPager
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Every tab starts grey, regular and 18sp; pageChangeCallback later bolds and
                // colours the selected one.
                View customView = LayoutInflater.from(NearbyCouponActivity.this.getPage()).inflate(R.layout.nearby_coupon_item, null);
                TextView textView = customView.findViewById(R.id.tab_item_textView);
                textView.setText(tabModels.get(position).getName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(Color.parseColor("#999999"));
                tab.setCustomView(customView);
            }
        });
        tabLayoutMediator.attach();
    }

    /**
     * Relies on each tab having the custom view set in onConfigureTab; only typeface and colour
     * change, since both branches keep 18sp.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // 选中的标签加粗高亮，其余恢复默认样式
            int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.tab_item_textView);
                // With position 2 of seven tabs, tab 2 turns bold #26D4D0 and the other six return
                // to regular #999999.
                if (tab.getPosition() == position) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextColor(Color.parseColor("#26D4D0"));
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is assigned before the location request, so getInstance can return an activity
        // whose views are not set up yet.
        instance = this;
        setContentView(R.layout.activity_nearby_coupon);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        LocationHelper.getInstance().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(int code, LocalLocation location) {
                // Removes this callback from the helper as soon as its first result arrives.
                LocationHelper.getInstance().setCallback(null);
                // A nonzero code counts as usable, and the location is read from the helper's
                // cache rather than the location argument; code 0 shows a toast and closes the
                // activity.
                if (code != 0) {
                    localLocation = LocationHelper.getInstance().getLocalLocation();
                    if (localLocation == null) {
                        ToastHelper.showToast(getContext(), "定位失败");
                        finish();
                        return;
                    }
                    city = localLocation.getCity();
                    cityCode = localLocation.getCityCode();

                    // Must be set before initViews, because loadTabs leads to setupViewPager
                    // passing it to NearbyTabAdapter.
                    fragmentManager = getSupportFragmentManager();
                    initViews();
                } else {
                    ToastHelper.showToast(getContext(), "定位失败");
                    finish();
                }
            }
        });
    }


    /**
     * createFragment builds a fresh fragment from tabModels by position; the fragments list only
     * supplies the count, so its length has to match tabModels.
     */
    private class NearbyTabAdapter extends FragmentStateAdapter {

        private List<Fragment> fragments;

        public NearbyTabAdapter(List<Fragment> fragments, FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, getLifecycle());
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return NearbyCouponFragment.newInstance(tabModels.get(position), "" + position);
        }


        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * If initViews never ran, viewPager is null and its call throws; EventBus is unregistered
     * before that call, and the catch ends the method quietly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (tabLayoutMediator != null)
                tabLayoutMediator.detach();
            EventBus.getDefault().unregister(this);
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        } catch (Exception ex) {
            return;
        }

    }

    @Subscribe
    public void onEvent(NearByCityEvent event) {
        // Only REFRESH_NEARBY_ALL_CITY changes state: the model's id becomes cityCode and its name
        // becomes city, both passed to the picker on its next launch.
        switch (event.code) {
            case NearByCityEvent.REFRESH_NEARBY_ALL_CITY:
                cityCode = event.nearByCityModel.getId();
                city = event.nearByCityModel.getName();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(NearbyLocationEvent event) {
        // REFRESH_NEARBY_DATA replaces the centre and relabels the button; a name longer than four
        // characters is cut, so "中央公园东门" shows as "中央公园…", while a four-character name shows
        // unchanged.
        switch (event.code) {
            case NearbyLocationEvent.REFRESH_NEARBY_DATA:
                currentLocation = event.mCenterLoc;
                if (currentLocation.name.length() > 4) {
                    locationView.setText(currentLocation.name.substring(0,4)+"…");
                } else {
                    locationView.setText(currentLocation.name);
                }
                break;
            default:
                break;
        }
    }

    public static void start(Activity activity) {
        // The activity is started only when the permission helper returns true.
        boolean loca = PermissionHelper.requestLocationPermission(activity);
        if (loca) {
            Intent intent = new Intent(activity, NearbyCouponActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Chooses the location button's label from reverse-geocode POIs; a null list is ignored.
     */
    void selectNearestLocation(List<Location> locations) {
        if (locations != null) {
            // The reference point is the first POI returned by the geocoder, not the device fix.
            selectedLocation = locations.get(0);
            // Sorting is in place, so the caller's list is reordered by distance from that first
            // POI.
            sortByDistance(locations, selectedLocation);
            Location nearest = locations.isEmpty() ? null : locations.get(0);
            if (nearest != null) {
                LatLng sl = new LatLng(nearest.latitude, nearest.longitude);//最近
                LatLng l = new LatLng(this.selectedLocation.latitude, this.selectedLocation.longitude);//原地址
                // The distance is truncated to whole metres before the 20 m test, so 19.9 m
                // becomes 19 and merges, while 20.0 m stays apart.
                long distance = (long) LocationUtil.calculateDistance(sl, l);
                if (distance < 20) { // 最近的距离小于20米，使用定位的地址
                    // The nearest entry keeps its own name and address but takes the reference
                    // coordinates, then becomes selectedLocation.
                    nearest.latitude = this.selectedLocation.latitude;
                    nearest.longitude = this.selectedLocation.longitude;
                    this.selectedLocation = nearest;
                } else {
                    // Otherwise the reference POI is put back at the front, named "X附近" from the
                    // nearest entry's name when it had none; it is now in the list twice.
                    if (this.selectedLocation.name == null && nearest.name != null) {
                        this.selectedLocation.name = nearest.name + "附近";
                    }
                    locations.add(0, this.selectedLocation);
                }
            }

            if (null != locations && locations.size() > 0) {
                // Whatever sits at index 0 becomes currentLocation and the label, with the same
                // four-character cut as the event handler.
                currentLocation = locations.get(0);
                if (locations.get(0).name.length() > 4) {
                    locationView.setText(locations.get(0).name.substring(0,4)+"…");
                } else {
                    locationView.setText(locations.get(0).name);
                }
            }  else {
                locationView.setText("请选择定位");
            }
        }
    }

    /**
     * Returns the same list it sorted in place; Collections.sort is stable, so POIs at equal
     * distance keep their previous order, and each comparison builds three LatLng values.
     */
    static List<Location> sortByDistance(List<Location> locations, final Location center) {

        Collections.sort(locations, new Comparator<Location>() {
            @Override
            public int compare(Location a, Location b) {
                LatLng y = new LatLng(center.latitude, center.longitude);
                LatLng x1 = new LatLng(a.latitude, a.longitude);
                LatLng x2 = new LatLng(b.latitude, b.longitude);
                // Distances are compared as doubles, without truncation.
                return Double.compare(LocationUtil.calculateDistance(y, x1), LocationUtil.calculateDistance(y, x2));
            }
        });
        return locations;
    }


}
