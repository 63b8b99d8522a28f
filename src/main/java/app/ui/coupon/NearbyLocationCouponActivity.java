/*
 * Shows places near a reference point so the user can pick one, using AMap reverse geocoding or
 * keyword POI search. onCreate reads an optional location (as JSON) plus a city name and code from
 * the intent. With no location it reverse-geocodes the device position; otherwise searchNearby
 * queries around the given one. Both search listeners turn PoiItems into Location objects and pass
 * them to showLocations, which fixes the reference point, sorts by distance, puts the reference
 * first and binds the list. Tapping an item, or a refresh that completes, posts a city event and a
 * location event on EventBus and closes the activity.
 */
package app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.LocalLocation;
import app.model2.Location;
import app.model2.coupon.NearByCityModel;
import app.model2.event.coupon.NearByCityEvent;
import app.model2.event.coupon.NearbyLocationEvent;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.LocationHelper;
import app.util.LocationUtil;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ToastUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NearbyLocationCouponActivity extends BaseActivity {

    /**
     * Highlighted entry: shown in addressView, posted when the screen closes, and handed to the
     * city-choice and search screens.
     */
    Location selectedLocation;

    private LocalLocation currentLocation;
    private String cityName;
    private String cityCode;
    GeocodeSearch geocodeSearch;
    /**
     * Reference point for distance sorting; null means the next result list supplies it from its
     * first entry.
     */
    Location initialLocation;
    PoiSearch poiSearch;
    private TextView cityView, searchView, addressView;
    private RTextView refreshView;
    private RecyclerView listView;
    /**
     * False while a refresh's reverse geocode is pending; showLocations sets it back to true,
     * including when results are null.
     */
    boolean canRefresh = true;
    /**
     * Set only by a refresh, so that showLocations posts the result and finishes without waiting
     * for a tap.
     */
    private boolean finishOnResult = false;

    public static synchronized NearbyLocationCouponActivity getInstance() {
        return instance;
    }

    /**
     * Assigned in onCreate, so it holds the most recently created instance.
     */
    public static NearbyLocationCouponActivity instance;

    private void initViews() {
        OkTitleBar titleBar = findViewById(R.id.okTitleBar);

        //地区选择
        cityView = findViewById(R.id.tvNearbyCouponLocation);
        cityView.setOnClickListener(v -> NearbyChooseCityActivity.start(getContext(), selectedLocation, cityName, cityCode));

        //搜索限定区域
        searchView = findViewById(R.id.search_chat_search_input);
        searchView.setOnClickListener(v -> NearbySeachLocationActivity.start(getContext(), selectedLocation, cityName, cityCode));

        //刷新
        TextView labelView = findViewById(R.id.tv1);
        addressView = findViewById(R.id.tvLocation);
        refreshView = findViewById(R.id.tvRefLocation);
        refreshView.setOnClickListener(v -> {
            // Blocks a second refresh until the first result arrives; a tap meanwhile only shows a
            // toast.
            if (canRefresh) {
                currentLocation = LocationHelper.getInstance().getLocalLocation();
                if (currentLocation == null) {
                    ToastUtils.show(getContext(), "未获取到地理位置,请检查权限");
                    return;
                }
                canRefresh = false;
                finishOnResult = true;
                // The new search measures from its own first result, not the given location.
                initialLocation = null;
                searchNearby(true);

                NearByCityModel model = new NearByCityModel();
                model.setId(LocationHelper.getInstance().getLocalLocation().cityCode);
                model.setName(LocationHelper.getInstance().getLocalLocation().city);

                // Keeps the city fields in step with the device location, because showLocations
                // posts them when the refresh finishes.
                cityCode = LocationHelper.getInstance().getLocalLocation().cityCode;
                cityName = LocationHelper.getInstance().getLocalLocation().city;

            } else {
                ToastUtils.show(getContext(), "定位中……");
            }
        });

        //列表
        listView = findViewById(R.id.recyclerViewLocation);
    }

    /**
     * 获取逆地理编码查询对象，结果交给showLocations展示
     */
    public GeocodeSearch getGeocodeSearch() {
        // Created once and reused, so the listener is attached only once and every reverse-geocode
        // result goes through it.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    //拿到结果
                    RegeocodeAddress info = result == null ? null : result.getRegeocodeAddress();
                    List<Location> list = null;
                    List<PoiItem> pois = null;
                    if (info != null) {
                        pois = info.getPois();
                    }
                    // On a null result or no POIs the list stays null, but showLocations is still
                    // called so canRefresh is reset.
                    if (pois != null && pois.size() > 0) {
                        //有数据，返回结果
                        String province = info.getProvince();
                        String city = info.getCity();
                        String area = info.getDistrict();
                        String areaCode = info.getAdCode();
                        list = new ArrayList<>();
                        for (PoiItem item : pois) {
                            Location e = new Location();
                            e.name = item.getTitle();
                            e.address = item.getSnippet();
                            e.area = area;
                            // Values from the POI itself win; the address-level values from the
                            // reverse geocode fill in when FormatUtils.fallbackIfEmpty takes the
                            // fallback. The area is always the district.
                            e.city = FormatUtils.fallbackIfEmpty(item.getCityName(), city);
                            e.province = FormatUtils.fallbackIfEmpty(item.getProvinceName(), province);
                            e.areaCode = FormatUtils.fallbackIfEmpty(item.getAdCode(), areaCode);
                            LatLonPoint point = item.getLatLonPoint();
                            // A POI without a point keeps the Location's default coordinates,
                            // which still take part in distance sorting.
                            if (point != null) {
                                e.latitude = point.getLatitude();
                                e.longitude = point.getLongitude();
                            }
                            list.add(e);
                        }
                    }
                    showLocations(list);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                }
            });
        }
        return geocodeSearch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_coupon_location);

        String location = getIntent().getStringExtra("location");
        cityName = getIntent().getStringExtra("chooseCity");
        cityCode = getIntent().getStringExtra("chooseCityCode");
        instance = this;
        // Registration happens before the early return below, so the unregister in onDestroy
        // always has a matching register.
        EventBus.getDefault().register(this);
        initialLocation = GsonUtils.fromJson(location, Location.class);
        currentLocation = LocationHelper.getInstance().getLocalLocation();
        initViews();
        // Without a device location the views are set up but no search runs and the list stays
        // empty.
        if (currentLocation == null) {
            ToastUtils.show(getContext(), "未获取到地理位置,请检查权限");
            return;
        }
        cityView.setText(cityName);
        // 没有获取到具体位置，需要实时动态定位
        if (initialLocation == null) {
            LatLonPoint point = new LatLonPoint(Double.valueOf(currentLocation.getLatitude()), Double.valueOf(currentLocation.getLongitude()));
            // Searches within a 5000 radius of the device coordinates. The result arrives in
            // onRegeocodeSearched and then goes to showLocations.
            RegeocodeQuery query = new RegeocodeQuery(point, 5000, GeocodeSearch.AMAP);
            getGeocodeSearch().getFromLocationAsyn(query);
        } else {
            searchNearby(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(NearByCityEvent e) {
        if (e.code == NearByCityEvent.REFRESH_NEARBY_CITY) {
            cityView.setText(e.nearByCityModel.getName());
            cityName = e.nearByCityModel.getName();
            cityCode = e.nearByCityModel.getId();

            // The city name is the keyword and the city id restricts the search, so the list shows
            // POIs for the newly chosen city, measured from the first of them.
            initialLocation = null;
            // The city name is the keyword and the city id the restriction, with up to 100 results
            // per page.
            PoiSearch.Query query = new PoiSearch.Query(e.nearByCityModel.getName(), null, e.nearByCityModel.getId());
            query.setPageSize(100);
            final PoiSearch poiSearch = createPoiSearch(query);
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * The location is optional; when it is null, no location extra is added to the intent.
     */
    public static void launch(Context context, Location location, String cityOne, String cityTowCode) {
        Intent intent = new Intent(context, NearbyLocationCouponActivity.class);
        if (location != null) {
            intent.putExtra("location", GsonUtils.toJson(location));
        }
        intent.putExtra("chooseCity", cityOne);
        intent.putExtra("chooseCityCode", cityTowCode);
        context.startActivity(intent);
    }

    /**
     * With true, the field this.currentLocation (shadowed by the parameter) must be non-null,
     * which the refresh handler checks. With false, initialLocation must be non-null.
     */
    public void searchNearby(boolean currentLocation) {
        LatLonPoint point = null;
        if (currentLocation) {
            // 重新动态定位
            point = new LatLonPoint(Double.valueOf(this.currentLocation.getLatitude()), Double.valueOf(this.currentLocation.getLongitude()));
            RegeocodeQuery query = new RegeocodeQuery(point, 5000, GeocodeSearch.AMAP);
            getGeocodeSearch().getFromLocationAsyn(query);
        } else {
            // A point with no name cannot serve as a search keyword, so the point is
            // reverse-geocoded instead.
            if (initialLocation.hasLL()) {
                point = new LatLonPoint(initialLocation.latitude, initialLocation.longitude);
                if (TextUtils.isEmpty(initialLocation.name)) {
                    RegeocodeQuery query = new RegeocodeQuery(point, 5000, GeocodeSearch.AMAP);
                    getGeocodeSearch().getFromLocationAsyn(query);
                    return;
                }
            }
            // Keyword search by the location's name, restricted to its city; the point is attached
            // to the query only when coordinates exist.
            PoiSearch.Query query = new PoiSearch.Query(initialLocation.name, null, initialLocation.city);
            query.setPageSize(100);
            if (point != null) {
                query.setLocation(point);
            }
            final PoiSearch poiSearch = createPoiSearch(query);
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Each call replaces the poiSearch field. This listener leaves area empty and applies no
     * region fallbacks, unlike the reverse-geocode listener.
     */
    public PoiSearch createPoiSearch(PoiSearch.Query query) {
        poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                //返回周边地址列表
                List<Location> list = null;
                List<PoiItem> pois = null;
                if (poiResult != null) {
                    pois = poiResult.getPois();
                }
                if (pois != null && pois.size() > 0) {
                    //有数据，返回结果
                    list = new ArrayList<>();
                    for (PoiItem item : pois) {
                        Location e = new Location();
                        e.name = item.getTitle();
                        e.address = item.getSnippet();
                        e.area = "";
                        e.city = item.getCityName();
                        e.province = item.getProvinceName();
                        e.areaCode = item.getAdCode();
                        LatLonPoint point = item.getLatLonPoint();
                        if (point != null) {
                            e.latitude = point.getLatitude();
                            e.longitude = point.getLongitude();
                        }
                        list.add(e);
                    }
                }
                showLocations(list);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        return poiSearch;
    }

    /**
     * 计算距离，并排序
     */
    static List<Location> sortByDistance(List<Location> src, final Location initialLocation) {
        Collections.sort(src, new Comparator<Location>() {
            @Override
            public int compare(Location o1, Location o2) {
                LatLng currentLocation = new LatLng(initialLocation.latitude, initialLocation.longitude);
                LatLng start = new LatLng(o1.latitude, o1.longitude);
                LatLng end = new LatLng(o2.latitude, o2.longitude);
                double d1 = LocationUtil.calculateDistance(currentLocation, start);
                double d2 = LocationUtil.calculateDistance(currentLocation, end);
                // Locations are ordered by their distance to the reference point.
                return Double.compare(d1, d2);
            }
        });
        return src;
    }

    /**
     * Called from both search listeners with a null or non-empty list; it also resets canRefresh
     * so refresh works again.
     */
    void showLocations(List<Location> locations) {
        canRefresh = true;
        if (locations != null) {
            // Without an initialLocation, the reference point becomes the first result before
            // sorting. The list is never empty here because both callers pass null instead of an
            // empty list.
            if (initialLocation == null) {
                // Example: with a reference of null and results [P, Q], P becomes the reference.
                // It sorts first at distance 0, the merge branch below keeps it as the reference,
                // and no duplicate is inserted.
                initialLocation = locations.get(0);
            }
            sortByDistance(locations, initialLocation);
            Location firstLocation = locations.isEmpty() ? null : locations.get(0);
            if (firstLocation != null) {
                double d = LocationUtil.calculateDistance(new LatLng(firstLocation.latitude, firstLocation.longitude), new LatLng(initialLocation.latitude, initialLocation.longitude));
                // Example: if the nearest result is 12 away, 12 < 20 and that result becomes the
                // reference, keeping its name and address but taking the reference coordinates. At
                // 35 away, the reference is inserted at index 0 and, if unnamed, is named after
                // the nearest result plus "附近".
                if ((long) d < 20) {
                    firstLocation.latitude = initialLocation.latitude;
                    firstLocation.longitude = initialLocation.longitude;
                    initialLocation = firstLocation;
                } else {
                    if (initialLocation.name == null && firstLocation.name != null) {
                        initialLocation.name = firstLocation.name + "附近";
                    }
                    locations.add(0, initialLocation);
                }
            }
            // The index is stored on each item so that onItemClick can redraw the previously
            // selected row.
            for (int i = 0; i < locations.size(); i++) {
                locations.get(i).index = i;
            }
            // initialLocation is non-null here, since it was set above whenever the list is
            // non-null.
            if (initialLocation != null) {
                selectedLocation = initialLocation;
            } else {
                selectedLocation = locations.isEmpty() ? null : locations.get(0);
            }
            addressView.setText(selectedLocation.name);

            // A refresh returns the nearest location immediately and closes instead of showing the
            // list for a choice.
            if (finishOnResult) {
                NearByCityModel model = new NearByCityModel();
                model.setId(cityCode);
                model.setName(cityName);
                EventBus.getDefault().post(new NearByCityEvent(NearByCityEvent.REFRESH_NEARBY_ALL_CITY, model));
                EventBus.getDefault().post(new NearbyLocationEvent(NearbyLocationEvent.REFRESH_NEARBY_DATA, selectedLocation));
                finish();
            }
        }
        // When ItemAdapter.bindItems returns true, no new adapter is built. A null or empty list
        // also returns early without an adapter.
        if (ItemAdapter.bindItems(listView, locations)) {
            return;
        }
        if (CollectionUtils.isEmpty(locations)) {
            return;
        }
        //列表项
        ClickItemAdapter<Location> listAdapter = new ClickItemAdapter<Location>(R.layout.new_coupon_map_location, locations) {
            @Override
            public void onBindItem(ItemViewHolder holder, int index, Location item) {
                // Colours are reset on every bind because rows are recycled; only the selected row
                // gets the highlight colour.
                holder.itemView.setOnClickListener(this);
                boolean isSelected = selectedLocation != null && selectedLocation.equals(item);
                TextView tvLocationNmae = (TextView) holder.findView(R.id.map_location_name);
                TextView tvLocationAddress = (TextView) holder.findView(R.id.map_location_address);
                tvLocationNmae.setTextColor(Color.parseColor("#333333"));
                tvLocationAddress.setTextColor(Color.parseColor("#999999"));
                if (isSelected) {
                    tvLocationNmae.setTextColor(Color.parseColor("#26D4D0"));
                    tvLocationAddress.setTextColor(Color.parseColor("#26D4D0"));
                }
                holder.setText(R.id.map_location_name, item.name);
                holder.setText(R.id.map_location_address, item.address);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int index) {
                // The previous selection's row is redrawn through its stored index so that its
                // highlight clears.
                Location current = selectedLocation;
                selectedLocation = getItem(index);
                if (current != null) {
                    notifyItemChanged(current.index);
                }
                notifyItemChanged(index);
                addressView.setText(selectedLocation.name);

                // Posts the current city and the chosen location, then closes, just as the refresh
                // path does in showLocations.
                NearByCityModel model = new NearByCityModel();
                model.setId(cityCode);
                model.setName(cityName);
                EventBus.getDefault().post(new NearByCityEvent(NearByCityEvent.REFRESH_NEARBY_ALL_CITY, model));
                EventBus.getDefault().post(new NearbyLocationEvent(NearbyLocationEvent.REFRESH_NEARBY_DATA, selectedLocation));
                finish();
            }
        };
        listView.setAdapter(listAdapter);
    }

}
