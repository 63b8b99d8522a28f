/*
 * Lets the user pick an address on an AMap map, starting from a location passed as JSON in the
 * intent or from the cached local location. Nearby places come from one of two searches: a reverse
 * geocode when the keyword is empty and coordinates are known, or a POI keyword search otherwise.
 * Both searches feed showResults, which sorts the places by distance, merges or prepends the
 * selected point and binds the list. Dragging the map starts a search that a main-looper Handler
 * debounces. City picks arrive over EventBus and steer later header clicks. Tapping a row posts an
 * AddressEvent and closes the screen.
 */
package app.ui.mall.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.LocalLocation;
import app.model2.Location;
import app.model2.event.oto.AddressEvent;
import app.util.FormatUtils;
import app.util.LocationHelper;
import app.util.LocationUtil;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ToastUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.location.LocationProviderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseMapAddressActivity extends BaseActivity {

    /**
     * Returns whichever activity most recently ran onCreate, because onCreate assigns the static
     * instance field.
     */
    public static synchronized ChooseMapAddressActivity getInstance() {
        return instance;
    }

    private TextView tvLocationName;
    private TextView tvLocationContent;
    private MapView mapView;
    private FrameLayout bottomView;
    private RecyclerView locationRecyclerView;
    /**
     * Marker for the device position. updateMarker creates it the first time and only moves it
     * after that.
     */
    Marker myMarker;
    /**
     * Created lazily by click_locate. updateMarker reads its last coordinates, and onDestroy stops
     * it.
     */
    LocationProviderFactory.LocationProvider locator;
    /**
     * locating blocks a second location request while one is pending. touching is set by a drag
     * and consumed by onCameraChangeFinish, so only user-driven camera moves start a search.
     */
    boolean locating, touching;

    /**
     * Created on the first delayed search and reused for debouncing. onDestroy drops its pending
     * messages.
     */
    Handler handler;
    /**
     * Keyword the delayed message will search with. Each later call overwrites it, so the last
     * keyword wins.
     */
    String pendingKeyword;
    PoiSearch poiSearch;
    GeocodeSearch geocodeSearch;
    /**
     * Point the searches centre on: the passed-in location, the located position or the dragged
     * map centre. showResults may replace it with the nearest result.
     */
    Location selectedLocation = new Location();
    /**
     * Row drawn as highlighted, matched with equals. showResults sets it to the first result, and
     * it becomes null whenever a new centre is chosen.
     */
    Location checkedLocation = new Location();
    private String chooseCity;
    private String chooseCityCode;
    /**
     * Filled only by UPDATE_LOCATION_CITY events. When both are non-empty they take precedence
     * over chooseCity and chooseCityCode in the header click handlers.
     */
    private String eventCity;
    private String eventCityCode;
    private LocalLocation localLocation;
    public static ChooseMapAddressActivity instance;

    private void initViews() {

        OkTitleBar bar = (OkTitleBar) findViewById(R.id.okTitleBar);
        tvLocationName = (TextView) findViewById(R.id.tvLocationName);
        // Opens the city picker with the event city pair only when both values are set; otherwise
        // it passes the intent pair, which may be null.
        tvLocationName.setOnClickListener(view -> {

            if (!TextUtils.isEmpty(eventCity) && !TextUtils.isEmpty(eventCityCode)) {
                ChooseCityActivity.start(getPage(), selectedLocation, eventCity, eventCityCode);
            } else {
                ChooseCityActivity.start(getPage(), selectedLocation, chooseCity, chooseCityCode);
            }

        });

        tvLocationContent = (TextView) findViewById(R.id.tvLocationNameContent);
        // Uses the same city choice as the header, but opens the keyword search screen instead.
        tvLocationContent.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(eventCity) && !TextUtils.isEmpty(eventCityCode)) {
                SearchMapAddressActivity.start(getPage(), selectedLocation, eventCity, eventCityCode);
            } else {
                SearchMapAddressActivity.start(getPage(), selectedLocation, chooseCity, chooseCityCode);
            }

        });

        mapView = (MapView) findViewById(R.id.mapView);
        CardView mapLocate = (CardView) findViewById(R.id.mapLocate);
        bottomView = (FrameLayout) findViewById(R.id.frBottomView);
        locationRecyclerView = (RecyclerView) findViewById(R.id.locationRecyclerView);

        ClickItemAdapter<Location> adapter;
        adapter = new ClickItemAdapter<Location>(R.layout.item_map) {

            @Override
            public void onBindItem(ItemViewHolder holder, int p, Location item) {

                // A null checkedLocation leaves every row unhighlighted. Matching relies on
                // Location.equals.
                boolean checked = checkedLocation != null && checkedLocation.equals(item);
                TextView tvLocationName = (TextView) holder.findView(R.id.tvLocationName);
                TextView tvLocationContent = (TextView) holder.findView(R.id.tvLocationContent);
                ImageView ivChoose = (ImageView) holder.findView(R.id.ivChoose);

                // Colours and the tick are reset on every bind because rows are recycled; without
                // this, a reused row would keep a stale highlight.
                tvLocationName.setTextColor(Color.parseColor("#333333"));
                tvLocationContent.setTextColor(Color.parseColor("#999999"));
                ivChoose.setVisibility(View.GONE);
                if (checked) {
                    ivChoose.setVisibility(View.VISIBLE);
                    tvLocationName.setTextColor(Color.parseColor("#26D4D0"));
                    tvLocationContent.setTextColor(Color.parseColor("#26D4D0"));
                }
                holder.setText(R.id.tvLocationName, item.name);
                // Joins province, city, area and address with no separator and skips empty parts.
                // For example, province "P", a null city, area "A" and address "X" give "PAX".
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(item.province)) {
                    buffer.append(item.province);
                }
                if (!TextUtils.isEmpty(item.city)) {
                    buffer.append(item.city);
                }
                if (!TextUtils.isEmpty(item.area)) {
                    buffer.append(item.area);
                }
                if (!TextUtils.isEmpty(item.address)) {
                    buffer.append(item.address);
                }
                holder.setText(R.id.tvLocationContent, buffer);
                // The adapter itself is the click listener and dispatches to onItemClick with the
                // row position.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int p) {
                // The chosen Location is posted with the intent's city pair, not the event pair,
                // and the screen then closes.
                checkedLocation = getItem(p);

                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION, checkedLocation, chooseCity, chooseCityCode));
                finish();
            }
        };

        locationRecyclerView.setAdapter(adapter);
    }

    /**
     * Recentres the marker on the last fix, which does nothing before the first locator exists. It
     * then starts at most one location request at a time.
     */
    void click_locate() {
        updateMarker();
        if (locating) {
            return;
        }
        locating = true;
        // The provider is created once and reused by later taps.
        if (locator == null)
            locator = LocationProviderFactory.create();
        locator.start(getContext(), new LocationProviderFactory.LocationCallback() {
            @Override
            public void onLocationUpdated(LocationProviderFactory.LocationProvider locationProvider) {
                // On a fix, the location fields are rebuilt from the provider. Clearing
                // checkedLocation makes updateLocationName empty the search field. The empty
                // keyword with zero delay runs an immediate reverse geocode around the fix.
                locating = false;
                selectedLocation = new Location();
                selectedLocation.latitude = locationProvider.getLatitude();
                selectedLocation.longitude = locationProvider.getLongitude();
                selectedLocation.province = locationProvider.getProvince();
                selectedLocation.city = locationProvider.getCity();
                selectedLocation.areaCode = locationProvider.getAdCode();
                checkedLocation = null;
                updateLocationName();
                updateMarker();
                searchPlaces("", 0);
            }
        });
    }


    /**
     * Builds one GeocodeSearch lazily and reuses it. Its listener turns the POIs of a reverse
     * geocode into Locations for showResults.
     */
    GeocodeSearch getGeocodeSearch() {
        if (null == geocodeSearch) {
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // A null result, a null address or an empty POI list all leave list null, and
                    // showResults then hides the bottom panel.
                    RegeocodeAddress regeocodeAddress = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
                    List<PoiItem> results = regeocodeAddress == null ? null : regeocodeAddress.getPois();
                    List<Location> list = null;
                    if (results != null && results.size() > 0) {
                        // Address-level values are the fallback for each POI's city, province and
                        // ad code. area is taken from the address district for every POI.
                        String province = regeocodeAddress.getProvince();
                        String city = regeocodeAddress.getCity();
                        String area = regeocodeAddress.getDistrict();
                        String areaCode = regeocodeAddress.getAdCode();

                        list = new ArrayList<>();
                        for (PoiItem e : results) {
                            Location l = new Location();
                            l.name = e.getTitle();
                            l.address = e.getSnippet();
                            l.area = area;
                            l.city = FormatUtils.fallbackIfEmpty(e.getCityName(), city);
                            l.province = FormatUtils.fallbackIfEmpty(e.getProvinceName(), province);
                            l.areaCode = FormatUtils.fallbackIfEmpty(e.getAdCode(), areaCode);
                            LatLonPoint latLonPoint = e.getLatLonPoint();
                            // Without a point, the Location keeps its default coordinates.
                            if (latLonPoint != null) {
                                l.latitude = latLonPoint.getLatitude();
                                l.longitude = latLonPoint.getLongitude();
                            }
                            list.add(l);
                        }
                    }
                    showResults(list);
                }
            });
        }
        return geocodeSearch;
    }

    /**
     * Shows the checked place's name in the search field and pans to it without changing zoom,
     * because zoom -1 selects newLatLng. With nothing checked, the field is cleared and the camera
     * stays where it is.
     */
    void updateLocationName() {
        String name = null;
        if (null != checkedLocation) {
            name = checkedLocation.name;
            moveCamera(-1, checkedLocation.latitude, checkedLocation.longitude);
        }
        tvLocationContent.setText(name);

    }

    /**
     * Installs the camera and touch listeners first, then positions the camera and may start the
     * first search.
     */
    public void initData() {

        mapView.getMap().setMyLocationEnabled(false);
        //监听相机
        mapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cp) {
                // Programmatic animateCamera calls leave touching false and are ignored here.
                // Resetting the flag means one drag produces one search.
                if (touching) {
                    touching = false;
                    if (cp.target != null) {
                        selectedLocation = new Location();
                        selectedLocation.latitude = cp.target.latitude;
                        selectedLocation.longitude = cp.target.longitude;
                        checkedLocation = null;
                        // Debounced by 500 ms. The empty keyword makes this a reverse geocode of
                        // the new centre.
                        searchPlaces("", 500);
                    }
                }
            }
        });
        //监听地图触摸
        mapView.getMap().setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent me) {
                if (MotionEvent.ACTION_MOVE == me.getAction())
                    touching = true;
            }
        });

        boolean hasLocation = false;
        boolean hasName = false;
        if (null != selectedLocation) {
            hasLocation = selectedLocation.hasLL();
            hasName = (!TextUtils.isEmpty(selectedLocation.city));
        }

        // Known coordinates get zoom 18. Otherwise locating starts, and the default centre at zoom
        // 10 is shown until the fix moves the camera.
        if (hasLocation) {
            moveCamera(18, selectedLocation.latitude, selectedLocation.longitude);
        } else {
            click_locate();
            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(LocationUtil.defaultCenter, 10));
        }


        // The text already in the search field is the keyword. A passed-in location with a name
        // therefore gets a POI search for that name, while an empty field gives a reverse geocode.
        if (hasLocation || hasName) {
            searchPlaces(tvLocationContent.getText().toString(), 500);
        }
    }

    /**
     * Places or moves the "me" marker at the locator's current coordinates and zooms to 18 there.
     * It is a no-op until click_locate has created the locator.
     */
    void updateMarker() {
        LocationProviderFactory.LocationProvider locationProvider = locator;
        if (null == locationProvider)
            return;

        double lat = locationProvider.getLatitude();
        double lng = locationProvider.getLongitude();

        LatLng latLng = new LatLng(lat, lng);
        if (null != myMarker) {
            myMarker.setPosition(latLng);
        } else {
            // Anchor 0.5, 0.5 centres the icon on the coordinate.
            final MarkerOptions markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_my_location))
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .title("me");
            myMarker = mapView.getMap().addMarker(markerOption);
        }
        moveCamera(18, lat, lng);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_map);

        instance = this;
        // Must run before the intent is read, because the branches below write to the text views
        // bound here.
        initViews();
        EventBus.getDefault().register(this);

        String locationString = getIntent().getStringExtra("location");

        chooseCity = getIntent().getStringExtra("chooseCity");
        chooseCityCode = getIntent().getStringExtra("chooseCityCode");

        // A parsed location with a non-zero longitude is used as it is. A location that fails to
        // parse or has longitude 0 takes the cached local coordinates instead. With no extra at
        // all, the cached location is also used. If no cached location exists, a toast is shown
        // and the activity finishes.
        if (!TextUtils.isEmpty(locationString) && locationString != null) {
            selectedLocation = GsonUtils.fromJson(locationString, Location.class);
            if (selectedLocation == null || selectedLocation.longitude == 0D) {
                localLocation = LocationHelper.getInstance().getLocalLocation();
                if (localLocation == null) {
                    ToastUtils.show(getContext(), "未获取到地理位置,请检查权限");
                    finish();
                } else {
                    Log.i("addrpick1", localLocation.city);
                    tvLocationName.setText(localLocation.city);
                    if (selectedLocation == null)
                        selectedLocation = new Location();
                    // Double.valueOf converts the cached latitude and longitude into the doubles
                    // Location stores.
                    selectedLocation.latitude = Double.valueOf(localLocation.latitude);
                    selectedLocation.longitude = Double.valueOf(localLocation.longitude);
                }

            } else {
                Log.i("addrpick", "位置选择");
                if (!TextUtils.isEmpty(selectedLocation.city)) {
                    tvLocationName.setText(selectedLocation.city);
                } else {
                    tvLocationName.setText(selectedLocation.province);
                }

                tvLocationContent.setText(selectedLocation.name);
            }
        } else {
            localLocation = LocationHelper.getInstance().getLocalLocation();
            if (localLocation == null) {
                ToastUtils.show(getContext(), "未获取到地理位置,请检查权限");
                finish();
            } else {
                Log.i("addrpick1", localLocation.city);
                tvLocationName.setText(localLocation.city);
                selectedLocation.latitude = Double.valueOf(localLocation.latitude);
                selectedLocation.longitude = Double.valueOf(localLocation.longitude);
            }

        }

        // The MapView lifecycle call comes before any getMap use, including everything in
        // initData.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().getUiSettings().setScaleControlsEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(false);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locator)
            locator.stop();
        mapView.onDestroy();
        // Drops any pending debounced search so it cannot run after the views are destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Only UPDATE_LOCATION_CITY is handled. The stored city affects only later header clicks, not
     * the current results.
     */
    @Subscribe
    public void onEvent(AddressEvent event) {
        if (event.code == AddressEvent.UPDATE_LOCATION_CITY) {
            eventCity = event.chooseCity;
            eventCityCode = event.chooseCode;
        }
    }

    /**
     * Packs the location and city pair into the intent extras that onCreate reads back.
     */
    public static void start(Context context, Location location, String chooseCity, String chooseCityCode) {

        Intent starter = new Intent(context, ChooseMapAddressActivity.class);
        // The location travels as JSON under "location", and onCreate parses it back with
        // GsonUtils.fromJson.
        starter.putExtra("location", GsonUtils.toJson(location));
        starter.putExtra("chooseCity", chooseCity);
        starter.putExtra("chooseCityCode", chooseCityCode);
        context.startActivity(starter);
    }


    /**
     * Coordinates are used only when both are positive; zero or negative values count as absent. A
     * positive zoom also sets the zoom level. For example, moveCamera(-1, lat, lng) only pans, and
     * moveCamera(18, 0, 0) only zooms to 18.
     */
    void moveCamera(int zoom, double lat, double lng) {
        CameraUpdate update = null;
        if (lat > 0 && lng > 0D) {
            LatLng latLng = new LatLng(lat, lng);
            if (zoom > 0)
                update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            else
                update = CameraUpdateFactory.newLatLng(latLng);
            mapView.getMap().animateCamera(update);
        } else if (zoom > 0)
            update = CameraUpdateFactory.zoomTo(zoom);
        mapView.getMap().animateCamera(update);
    }

    /**
     * A null keyword cancels any pending search and returns. A positive delay stores the keyword
     * and posts message 0. Because a pending message is removed first, the timer restarts on each
     * call. Two calls 300 ms apart with delay 500 therefore run one search 500 ms after the second
     * call.
     */
    void searchPlaces(String keyword, int delay) {
        if (null != handler)
            handler.removeMessages(0);
        if (null == keyword)
            return;
        pendingKeyword = keyword;
        if (delay > 0) {
            if (null == handler) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Re-enters with delay 0, so the real search runs on the main thread with
                        // the latest keyword.
                        searchPlaces(pendingKeyword, 0);
                    }
                };
            } else if (handler.hasMessages(0))
                return;
            handler.sendEmptyMessageDelayed(0, delay);
            return;
        }

        if (null == selectedLocation)
            return;

        LatLonPoint latLonPoint = null;
        // With coordinates and an empty keyword, a reverse geocode runs over a 10000 radius. In
        // every other case, a POI keyword search runs in selectedLocation.city with 400 results
        // per page, centred on the coordinates when they exist.
        if (selectedLocation.hasLL()) {
            latLonPoint = new LatLonPoint(selectedLocation.latitude, selectedLocation.longitude);
            if (TextUtils.isEmpty(keyword)) {
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 10000, GeocodeSearch.AMAP);
                getGeocodeSearch().getFromLocationAsyn(regeocodeQuery);
                return;
            }
        }

        PoiSearch.Query query = new PoiSearch.Query(keyword, null, selectedLocation.city);
        query.setPageSize(400);
        if (null != latLonPoint)
            query.setLocation(latLonPoint);
        // Each call replaces the poiSearch field with a new search object.
        startPoiSearch(query).searchPOIAsyn();
    }

    void showResults(List<Location> items) {
        if (null != items) {
            // With coordinates, results are sorted nearest first. If the nearest lies under 20
            // after truncation to long, it takes the selected coordinates and becomes
            // selectedLocation. Otherwise selectedLocation fills only its null fields from the
            // nearest one, with a suffix added to the name, and is inserted at the top. For
            // example, 19.9 truncates to 19 and merges, while 20.5 truncates to 20 and prepends.
            if (null != selectedLocation && selectedLocation.hasLL()) {
                sortByDistance(items, selectedLocation);
                Location first = items.isEmpty() ? null : items.get(0);
                if (first != null) {
                    LatLng last = new LatLng(first.latitude, first.longitude);
                    long offsetDistance = (long) LocationUtil.calculateDistance(last, new LatLng(selectedLocation.latitude, selectedLocation.longitude));
                    if (offsetDistance < 20) {
                        first.latitude = selectedLocation.latitude;
                        first.longitude = selectedLocation.longitude;
                        selectedLocation = first;
                    } else {
                        if (null == selectedLocation.name && null != first.name)
                            selectedLocation.name = first.name + "附近";
                        if (null == selectedLocation.address)
                            selectedLocation.address = first.address;
                        if (null == selectedLocation.area)
                            selectedLocation.area = first.area;
                        if (null == selectedLocation.areaCode)
                            selectedLocation.areaCode = first.areaCode;
                        if (null == selectedLocation.province)
                            selectedLocation.province = first.province;
                        items.add(0, selectedLocation);
                    }
                }

            } else {
                // Without coordinates, the first raw result becomes the selection, unsorted.
                selectedLocation = items.isEmpty() ? null : items.get(0);
            }

            // Indexes are reassigned after any insertion, so index matches list position.
            for (int i = 0; i < items.size(); ++i)
                items.get(i).index = i;

            // The top row is checked: either the snapped place or the prepended centre.
            // updateLocationName then pans to it and shows its name.
            checkedLocation = items.get(0);
            updateLocationName();
            bottomView.setVisibility(View.VISIBLE);
            ItemAdapter.bindItems(locationRecyclerView, items);
        } else {
            bottomView.setVisibility(View.GONE);
            ItemAdapter.bindItems(locationRecyclerView, null);
        }
    }

    /**
     * Sorts in place by distance from origin and returns the same list. Distances are compared
     * directly, without truncation.
     */
    static List<Location> sortByDistance(List<Location> list, final Location origin) {
        // The origin is fixed for the whole sort, and each comparison recomputes both distances
        // from it.
        Collections.sort(list, new Comparator<Location>() {
            @Override
            public int compare(Location a, Location b) {
                LatLng aa = new LatLng(origin.latitude, origin.longitude);
                LatLng ab = new LatLng(a.latitude, a.longitude);
                LatLng bb = new LatLng(b.latitude, b.longitude);
                return Double.compare(LocationUtil.calculateDistance(aa, ab), LocationUtil.calculateDistance(aa, bb));
            }
        });
        return list;
    }

    /**
     * Builds a new PoiSearch for each query. Its listener maps POIs to Locations with an empty
     * area and no address-level fallback. A null or empty result never reaches showResults, so the
     * previous list stays on screen.
     */
    public PoiSearch startPoiSearch(PoiSearch.Query query) {
        poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }

            @Override
            public void onPoiSearched(PoiResult result, int i) {
                List<PoiItem> results = result == null ? null : result.getPois();
                List<Location> list = null;
                if (results != null && results.size() > 0) {
                    list = new ArrayList<>();
                    for (PoiItem e : results) {
                        Location l = new Location();
                        l.name = e.getTitle();
                        l.address = e.getSnippet();
                        l.area = "";
                        l.city = (e.getCityName());
                        l.province = (e.getProvinceName());
                        l.areaCode = (e.getAdCode());
                        LatLonPoint latLonPoint = e.getLatLonPoint();
                        if (latLonPoint != null) {
                            l.latitude = latLonPoint.getLatitude();
                            l.longitude = latLonPoint.getLongitude();
                        }
                        list.add(l);
                    }
                    showResults(list);
                }
            }
        });
        return poiSearch;
    }

}
