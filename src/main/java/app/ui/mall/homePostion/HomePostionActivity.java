/*
 * Lets the user pick a delivery location for the mall home page, from saved delivery addresses or
 * from points of interest near a centre point, and reports the choice through an EventBus
 * MallLocationEvent before closing. On creation the saved addresses load first; their callback
 * then checks location permission and either prompts for settings or calls locate(), which finds a
 * centre by device location or by the location passed in. AMap reverse geocoding or keyword POI
 * search yields Location lists that showLocations sorts by distance and merges with the addresses
 * into one sectioned RecyclerView list. The address rows, nearby results and section-title
 * positions live in fields that refreshList rebuilds when the address section is expanded or
 * collapsed.
 */
package app.ui.mall.homePostion;

import app.dialog.CouponOpenVipDialog;
import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.permission.PermissionHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.LocalLocation;
import app.model2.Location;
import app.model2.event.oto.AddressEvent;
import app.model2.event.oto.MallLocationEvent;
import app.model2.oto.AddressModel;
import app.model2.oto.MallLocationModel;
import app.model2.oto.MyAddressModel;
import app.ui.mall.address.MyAddressActivity;
import app.ui.mall.util.MallLocationUtil;
import app.ui.mall.util.SectionDecoration;
import app.util.FormatUtils;
import app.util.KeyboardUtils;
import app.util.LocationHelper;
import app.util.LocationUtil;
import app.util.ToastHelper;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen holding the address list, the nearby-location results and the search centre, with clicks
 * on rows or headers leading either to another picker screen or to a posted MallLocationEvent and
 * finish().
 */
public class HomePostionActivity extends BaseActivity {
    /**
     * Set in onCreate and read through getInstance(); it is not cleared in onDestroy.
     */
    public static HomePostionActivity instance;
    private OkTitleBar titleBar;
    private TextView locationNameView;
    private TextView locationNameContentView;
    private TextView currentLocationView;
    private TextView refLocationView;
    /**
     * Row whose Location is sent when a nearby row is tapped or when the refresh button's locate
     * finishes; showLocations sets it to the top result.
     */
    Location selectedLocation;
    /**
     * Centre of the nearby search; it comes from the "location" extra, or from the first result of
     * each search in showLocations, and searchNearby(false) needs it to be non-null.
     */
    Location centerLocation;
    PoiSearch poiSearch;
    private RecyclerView recyclerView;
    SectionDecoration sectionDecoration;
    /**
     * Guard against overlapping refresh-button locates: cleared when one starts and set again by
     * showLocations when results arrive.
     */
    boolean locateAllowed = true;
    private MyAddressModel myAddress;
    /**
     * City name and code sent with a chosen location; they start from the intent extras and are
     * overwritten by a tapped address or by the device location on refresh.
     */
    private String chooseCityName;
    private String chooseCityCode;
    /**
     * City picked on another screen through AddressEvent.UPDATE_LOCATION_CITY; when both are set,
     * the two header clicks use them instead of the chooseCity values.
     */
    private String city;
    private String cityCode;
    /**
     * True once the refresh button starts a locate; showLocations then posts the top result and
     * finishes, or shows a retry toast, instead of redrawing the list.
     */
    private boolean isCurrentLocating = false;
    private LocalLocation localLocation;
    private List<MallLocationModel> mallLocationModels = new ArrayList<>();
    private List<AddressModel> addressModels = new ArrayList<>();
    /**
     * Last non-empty search result, kept so refreshList can rebuild the nearby section after the
     * address section is expanded or collapsed.
     */
    private List<Location> nearbyLocations = new ArrayList<>();
    private Map<Integer, List<MallLocationModel>> sectionItems = new HashMap<>();
    /**
     * Maps an adapter position to the section header the SectionDecoration draws above that row,
     * for example 0 for the address header and 6 for "附近地址" when six address rows come first.
     */
    private Map<Integer, String> sectionTitles = new HashMap<>();


    public static synchronized HomePostionActivity getInstance() {
        return instance;
    }
    private void initViews() {
        titleBar = (OkTitleBar) findViewById(R.id.okTitleBar1);
        // The title bar's right view opens the saved-address screen with the argument "0".
        titleBar.getRightView().setOnClickListener(v -> {
            MyAddressActivity.startMyAddress(getContext(),"0");
        });

        locationNameView = (TextView) findViewById(R.id.tvLocationName);
        locationNameView.setOnClickListener(v -> {
            // A city picked earlier through an AddressEvent takes precedence; otherwise the city
            // passed in by the caller is used, and centerLocation may still be null on that
            // branch.
            if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode)){
                if(centerLocation==null){
                    centerLocation = new Location();
                }
                centerLocation.city = city;
                HomeChooseCity.start(getPage(),centerLocation,city,cityCode);
            }else {
                HomeChooseCity.start(getPage(),centerLocation,chooseCityName,chooseCityCode);
            }
        });
        locationNameContentView = (TextView) findViewById(R.id.tvLocationNameContent);
        // Opens the search screen with the same city precedence as the city label, first creating
        // an empty centre if none exists so that the city can be attached to it.
        locationNameContentView.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode)) {
                if (centerLocation == null) {
                    centerLocation = new Location();
                }
                centerLocation.city = city;
                Log.i("locdebug"," mCenterLoc.city"+centerLocation.city);
                SearchPostionActivity.start(getPage(), centerLocation, city, cityCode);
            }else {
                SearchPostionActivity.start(getPage(), centerLocation, chooseCityName, chooseCityCode);
            }
        });
        currentLocationView = (TextView) findViewById(R.id.tvCurrentLocation);
        refLocationView = (TextView) findViewById(R.id.tvRefLocation);
        refLocationView.setOnClickListener(v -> {
            // Without location permission the refresh falls back to a search around the existing
            // centre, and only when a city name is known.
            if(!PermissionHelper.requestLocationPermission(getPage())){
                if(!(TextUtils.isEmpty(chooseCityName)) && centerLocation != null){
                    searchNearby(false);
                }
                return ;
            }
            // A locate runs only when none is pending; a second tap meanwhile shows "定位中……"
            // (locating) instead.
            if(locateAllowed){
                locateAllowed = false;
                isCurrentLocating = true;
                searchNearby(true);
                // The chosen city is switched to the device location's city and code, which
                // LocationHelper must already hold, so the result is reported with them.
                this.chooseCityCode = LocationHelper.getInstance().getLocalLocation().cityCode;
                this.chooseCityName =LocationHelper.getInstance().getLocalLocation().city;
            }else {
                ToastUtils.show(getContext(),"定位中……");
            }

        });
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerViewLocation);
        // One adapter renders both row kinds: MallLocationModel type "1" wraps an AddressModel,
        // and any other type wraps a nearby Location.
        ClickItemAdapter<MallLocationModel> itemAdapter = new ClickItemAdapter<MallLocationModel>(R.layout.item_mall_home_address) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallLocationModel item) {
                // An address row reuses one layout and shows lyAddress for a real address, or
                // lyMore for the "1" expand or "2" collapse marker that refreshList appends.
                if (item.getType().equals("1")) {
                    holder.findView(R.id.lyAddress).setVisibility(View.VISIBLE);
                    holder.findView(R.id.lyLocation).setVisibility(View.GONE);
                    holder.findView(R.id.lyMore).setVisibility(View.GONE);
                    // The type "1" marker shows "展开全部地址" (expand all addresses) with
                    // search_icon_more1 drawn at the right, as setCompoundDrawables needs the
                    // bounds set first.
                    if (item.getAddressModels().getType().equals("1")) {
                        holder.setText(R.id.tvMoreAddress, "展开全部地址");
                        holder.findView(R.id.lyMore).setVisibility(View.VISIBLE);
                        holder.findView(R.id.lyAddress).setVisibility(View.GONE);
                        TextView tvMoreAddress = (TextView) holder.findView(R.id.tvMoreAddress);
                        Drawable topDrawable = HomePostionActivity.this.getPage().getResources().getDrawable(R.mipmap.search_icon_more1);
                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                        tvMoreAddress.setCompoundDrawables(null, null, topDrawable, null);
                    } else if (item.getAddressModels().getType().equals("2")) {
                        holder.findView(R.id.lyMore).setVisibility(View.VISIBLE);
                        holder.findView(R.id.lyAddress).setVisibility(View.GONE);
                        holder.setText(R.id.tvMoreAddress, "收起");
                        TextView tvMoreAddress = (TextView) holder.findView(R.id.tvMoreAddress);
                        Drawable topDrawable = HomePostionActivity.this.getPage().getResources().getDrawable(R.mipmap.search_icon_more2);
                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                        tvMoreAddress.setCompoundDrawables(null, null, topDrawable, null);
                    } else {
                        holder.setText(R.id.tvLocationName, item.getAddressModels().getMyAddressModels().getAddrRealName() + "(" + item.getAddressModels().getMyAddressModels().getStringSex(item.getAddressModels().getMyAddressModels().getSex()) + ")");
                        holder.setText(R.id.tvLocationNamePhone, item.getAddressModels().getMyAddressModels().getAddrMobile());
                        holder.setText(R.id.tvLocationContent, item.getAddressModels().getMyAddressModels().getAddrProvinceName() + item.getAddressModels().getMyAddressModels().getAddrCityName() + item.getAddressModels().getMyAddressModels().getAddrAreaName() + item.getAddressModels().getMyAddressModels().getAddrAddress() + item.getAddressModels().getMyAddressModels().getHouseNumber());
                    }

                    holder.itemView.setOnClickListener(this);

                } else {
                    // A nearby row joins the non-empty province, city, area and address parts
                    // without separators, so missing parts leave no gaps.
                    holder.findView(R.id.lyLocation).setVisibility(View.VISIBLE);
                    holder.findView(R.id.lyMore).setVisibility(View.GONE);
                    holder.findView(R.id.lyAddress).setVisibility(View.GONE);
                    holder.setText(R.id.map_location_name, item.getLocations().name);
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(item.getLocations().province)) {
                        stringBuffer.append(item.getLocations().province);
                    }
                    if (!TextUtils.isEmpty(item.getLocations().city)) {
                        stringBuffer.append(item.getLocations().city);
                    }
                    if (!TextUtils.isEmpty(item.getLocations().area)) {
                        stringBuffer.append(item.getLocations().area);
                    }
                    if (!TextUtils.isEmpty(item.getLocations().address)) {
                        stringBuffer.append(item.getLocations().address);
                    }
                    holder.setText(R.id.map_location_address, stringBuffer);
                    // The distance is measured from MallLocationUtil.getCenterLocation() and not
                    // from this screen's centerLocation.
                    holder.setText(R.id.map_location_distance, MallLocationUtil.formatDistance(new LatLng(MallLocationUtil.getCenterLocation().latitude, MallLocationUtil.getCenterLocation().longitude), new LatLng(item.getLocations().latitude, item.getLocations().longitude)));
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // Clicks dispatch on the same type codes as binding: a real address or a nearby
                // row is reported and the screen closes, while a marker row only rebuilds the
                // list.
                if (getItem(position).getType().equals("1")) {
                    if (getItem(position).getAddressModels().getType().equals("0")) {
                        Location mLocation = new Location();
                        // The address coordinates are stored as strings and parsed with
                        // Double.valueOf, so a non-numeric value throws here.
                        mLocation.latitude = Double.valueOf(getItem(position).getAddressModels().getMyAddressModels().getLatitude());
                        mLocation.longitude = Double.valueOf(getItem(position).getAddressModels().getMyAddressModels().getLongitude());
                        // The tapped address's city replaces the chosen city, and its code also
                        // fills the Location's areaCode field.
                        chooseCityName = getItem(position).getAddressModels().getMyAddressModels().getAddrCityName();
                        chooseCityCode = getItem(position).getAddressModels().getMyAddressModels().getAddrCity();
                        mLocation.name = getItem(position).getAddressModels().getMyAddressModels().getAddrAddressDetail();
                        mLocation.city = chooseCityName;
                        mLocation.areaCode = chooseCityCode;
                        EventBus.getDefault().post(new MallLocationEvent(MallLocationEvent.UPDATA_CITY,mLocation,chooseCityName,chooseCityCode));
                        KeyboardUtils.hideSoftInput(getPage());
                        HomePostionActivity.this.finish();
                    }else if (getItem(position).getAddressModels().getType().equals("1")) {
                        refreshList(false);
                    }else if (getItem(position).getAddressModels().getType().equals("2")) {
                        refreshList(true);
                    }
                } else {
                    // A nearby row is sent with the current chooseCity values, which may differ
                    // from the Location's own city.
                    selectedLocation = getItem(position).getLocations();
                    EventBus.getDefault().post(new MallLocationEvent(MallLocationEvent.UPDATA_CITY, selectedLocation, chooseCityName, chooseCityCode));
                    KeyboardUtils.hideSoftInput(getPage());
                    HomePostionActivity.this.finish();
                }

            }
        };
        recyclerView.setHasFixedSize(true);  //提高效率
        recyclerView.setAdapter(itemAdapter);
        // The first load passes false, so its callback goes on to the permission check and
        // locate() instead of only redrawing.
        loadAddresses(false);
    }

    // region location

    private GeocodeSearch geocodeSearch;

    /**
     * Creates the GeocodeSearch once and attaches a single listener, so every reverse-geocode
     * request from locate and searchNearby ends in showLocations.
     */
    public GeocodeSearch getGeocodeSearch() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                    // A null result, a null address or an empty POI list leaves locations null,
                    // which showLocations treats as a failed search.
                    RegeocodeAddress regeocodeAddress = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
                    List<PoiItem> pois = regeocodeAddress == null ? null : regeocodeAddress.getPois();
                    List<Location> locations = null;
                    // Each POI becomes a Location, and the area is always the district of the
                    // geocoded point.
                    if (pois != null && pois.size() > 0) {
                        String provinceName = regeocodeAddress.getProvince();
                        String cityName = regeocodeAddress.getCity();
                        String districtName = regeocodeAddress.getDistrict();
                        String cityCode = regeocodeAddress.getAdCode();

                        locations = new ArrayList<>();
                        for (PoiItem poi : pois) {
                            Location location = new Location();
                            location.name = poi.getTitle();
                            location.address = poi.getSnippet();
                            location.area = districtName;
                            // FormatUtils.fallbackIfEmpty gets the POI's own city, province and
                            // code first and the geocoded address values second.
                            location.city = FormatUtils.fallbackIfEmpty(poi.getCityName(), cityName);
                            location.province = FormatUtils.fallbackIfEmpty(poi.getProvinceName(), provinceName);
                            location.areaCode = FormatUtils.fallbackIfEmpty(poi.getAdCode(), cityCode);
                            LatLonPoint loc = poi.getLatLonPoint();
                            if (loc != null) {
                                location.latitude = loc.getLatitude();
                                location.longitude = loc.getLongitude();
                            }
                            locations.add(location);
                        }
                    }
                    // Each branch of the method reaches this call, so a failed or empty geocode
                    // also resets locateAllowed.
                    showLocations(locations);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }



            });
        }
        return geocodeSearch;
    }

    /**
     * Fills the list on first load: it searches around a centre passed in by the caller, and
     * otherwise asks LocationHelper for the device position.
     */
    public void locate() {
        // With a centre from the intent, the label shows the caller's city and the search runs
        // around that centre without using the device location.
        if (centerLocation!=null) {
            locationNameView.setText(chooseCityName);
            searchNearby(false);
        } else {
            LocationHelper.getInstance().requestLocation(
                    new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocationResult(int code, LocalLocation location) {
                            // The callback is cleared on its first result so that later location
                            // updates do not run this handler again.
                            LocationHelper.getInstance().setCallback(null);
                            // Code 0 means failure; the label shows the failure text, and a search
                            // around an existing centre runs only when a city name is known.
                            if (code == 0) {
                                ToastHelper.show(getContext(), "定位失败,请稍后再试");
                                currentLocationView.setText("定位失败,请稍后再试");
                                if(!(TextUtils.isEmpty(chooseCityName)) && centerLocation != null){
                                    searchNearby(false);
                                }
                            } else {
                                // A missing cached location gives the same failure text and
                                // fallback, but handling then goes on, using the callback's own
                                // location argument.
                                localLocation = LocationHelper.getInstance().getLocalLocation();
                                if (localLocation == null) {
                                    ToastHelper.show(getContext(), "定位失败,请稍后再试");
                                    currentLocationView.setText("定位失败,请稍后再试");
                                    if(!(TextUtils.isEmpty(chooseCityName)) && centerLocation != null){
                                        searchNearby(false);
                                    }

                                }
                                // The city label takes the device city even though chooseCityName
                                // is not changed here.
                                locationNameView.setText(location.city);
                                // Without a centre, the device coordinates are reverse geocoded
                                // with a radius of 5000, and the POIs from that call fill the
                                // list.
                                if (centerLocation == null) {
                                    LatLonPoint gsLocation = new LatLonPoint(Double.valueOf(location.latitude), Double.valueOf(location.longitude));
                                    RegeocodeQuery query = new RegeocodeQuery(
                                            gsLocation,
                                            5000,
                                            GeocodeSearch.AMAP
                                    );
                                    // 逆向地理编码
                                    getGeocodeSearch().getFromLocationAsyn(query);
                                } else {
                                    searchNearby(false);
                                }
                            }
                        }
                    }
            );
        }
    }

    // endregion

    //region life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_postion);
        // The static instance and the EventBus registration are set before initViews, whose load
        // can lead to events and callbacks that use them.
        instance = this;
        EventBus.getDefault().register(this);
         // The extras are read before initViews so that the first load's locate() sees the
         // caller's centre and city.
         String locationDataString = getIntent().getStringExtra("location");
            chooseCityName =  getIntent().getStringExtra("chooseCity");
            chooseCityCode =  getIntent().getStringExtra("chooseCityCode");

        // The "location" extra is the JSON that start() wrote with GsonUtils; when it is absent,
        // centerLocation stays null and locate() uses the device position.
        if (!TextUtils.isEmpty(locationDataString)) {
            centerLocation = GsonUtils.fromJson(locationDataString, Location.class);
        }
        initViews();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register call in onCreate, so a finished screen gets no more
        // AddressEvents.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddressEvent event) {
        // A city picked on another screen is stored and shown; it changes which city the two
        // header clicks pass on.
        if (event.code == AddressEvent.UPDATE_LOCATION_CITY) {
            city = event.chooseCity;
            cityCode = event.chooseCode;
            locationNameView.setText(city);

        }
        // Any create, update or delete of a saved address reloads with isFresh true, which redraws
        // the expanded list and keeps the current nearby results without searching again.
        if (event.code == AddressEvent.UPDATE_MY_ADDRESS ||event.code == AddressEvent.UPDATE_MY_ADDRESS_POSTION || event.code==AddressEvent.DELETE_MY_ADDRESS_POSTION) {
            Log.i("locdebug","shuju");
            loadAddresses(true);
        }
    }
    /**
     * Starts the screen with an optional centre serialized as JSON and the chosen city name and
     * code; onCreate reads the same three extra keys.
     */
    public static void start(Context context, Location location,String city,String cityCode) {
        Intent intent = new Intent(context, HomePostionActivity.class);
        if (location != null) {
            // Without a location the extra is left out, and onCreate then leaves centerLocation
            // null.
            intent.putExtra("location", GsonUtils.toJson(location));
        }
        intent.putExtra("chooseCity",city);
        intent.putExtra("chooseCityCode",cityCode);
        context.startActivity(intent);
    }
    //endregion

    /**
     * 加载列表数据
     */

    public void loadAddresses(boolean isFresh) {
        // Shows a loading state with an empty message, and the response callback calls
        // showLoading(null) once it arrives.
        getPageDelegate().showLoading("");
        ((MallApi2) null).loadChangeAddresses(new ActivityApiCallback<MyAddressModel>() {
            @Override
            public void onResponse(int code, String msg, MyAddressModel myAddressModels) {
                getPageDelegate().showLoading(null);
                // Any code other than 200 only shows the server message, and neither the list nor
                // the location is touched.
                if (code == 200) {
                    // A null body leaves addressModels with its earlier contents; a non-null body
                    // replaces them, wrapping each saved address in an AddressModel of type "0",
                    // the real-address marker.
                    if (myAddressModels != null) {
                        myAddress = myAddressModels;
                        addressModels.clear();
                        if (myAddressModels.getList() != null && myAddressModels.getList().size() > 0) {
                            for (int i = 0; i < myAddress.getList().size(); i++) {
                                AddressModel addressModel = new AddressModel();
                                addressModel.setType("0");
                                addressModel.setMyAddressModels(myAddress.getList().get(i));
                                addressModels.add(addressModel);
                            }

                        }

                    }
                    // A reload redraws at once with every address shown, while the first load goes
                    // on to permission handling and locating.
                    if (isFresh) {
                        refreshList(false);
                    }else {
                        // Without permission the status shows "定位服务未开启" (location service off) and
                        // a dialog offers the system location settings.
                        if (!PermissionHelper.requestLocationPermission(getPage())) {
                            currentLocationView.setText("定位服务未开启");
                            CouponOpenVipDialog couponOpenVipDialog = new CouponOpenVipDialog(getContext(), "请开启定位服务授权获取周边店铺信息","定位服务未授权", "取消", "立即开启", new CouponOpenVipDialog.OnVipChoiceListener() {
                                @Override
                                public void onChoice(int result) {
                                    // A choice of 1, the confirm button "立即开启" (enable now), opens
                                    // the system location-source settings and leaves this screen
                                    // under it.
                                    if (result == 1) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }
                            });
                            couponOpenVipDialog.show();
                        } else {
                            locate();
                        }
                    }

                } else {
                    ToastHelper.show(getPage(), msg);
                }
            }
        });
    }



    /**
     * 周边数据搜索
     */
    public void searchNearby(boolean isLocationAddress) {
        // True reverse geocodes the cached device location, which LocationHelper must hold; false
        // searches around centerLocation, which must not be null.
        if (isLocationAddress) {
            LatLonPoint gsLocation = new LatLonPoint(Double.valueOf(LocationHelper.getInstance().getLocalLocation().latitude), Double.valueOf(LocationHelper.getInstance().getLocalLocation().longitude));
            RegeocodeQuery query = new RegeocodeQuery(
                    gsLocation,
                    5000,
                    GeocodeSearch.AMAP
            );
            // 逆向地理编码
            getGeocodeSearch().getFromLocationAsyn(query);
        } else {
            // cp stays null for a centre without coordinates, so the keyword search below then
            // runs by name and city only.
            LatLonPoint cp = null;
            if (centerLocation.hasLL()) {
                cp = new LatLonPoint(centerLocation.latitude, centerLocation.longitude);
                // A centre with coordinates but no name cannot drive a keyword search, so its
                // surroundings are found by reverse geocoding and the method returns.
                if (TextUtils.isEmpty(centerLocation.name)) {
                    // 逆向地理编码
                    RegeocodeQuery query = new RegeocodeQuery(cp, 5000, GeocodeSearch.AMAP);
                    getGeocodeSearch().getFromLocationAsyn(query);
                    return;
                }
            }
            // 关键字搜索
            PoiSearch.Query query = new PoiSearch.Query(centerLocation.name, null, centerLocation.city);
            query.setPageSize(100);
            // With coordinates, the query is also given the centre point.
            if (cp != null) {
                query.setLocation(cp);
            }
            searchPoi(query).searchPOIAsyn();
        }


    }

    /**
     * 关键字搜索
     */
    public PoiSearch searchPoi(PoiSearch.Query poiSearch) {
        // Builds a new PoiSearch for each query and keeps it in the field, so only the latest
        // search object is held; its results go to showLocations like the geocode results.
        this.poiSearch = new PoiSearch(getContext(), poiSearch);
        this.poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                List<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
                List<Location> locations = null;
                if (pois != null && pois.size() > 0) {
                    locations = new ArrayList<>();
                    for (PoiItem poi : pois) {
                        Location location = new Location();
                        location.name = poi.getTitle();
                        location.address = poi.getSnippet();
                        // POI search results have no district, so area is empty, and the city,
                        // province and code come only from the POI with no fallback.
                        location.area = "";
                        location.city = poi.getCityName();
                        location.province = poi.getProvinceName();
                        location.areaCode = poi.getAdCode();
                        LatLonPoint loc = poi.getLatLonPoint();
                        if (loc != null) {
                            location.latitude = loc.getLatitude();
                            location.longitude = loc.getLongitude();
                        }
                        locations.add(location);
                    }
                }
                // An empty or null result reaches showLocations as null.
                showLocations(locations);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        return this.poiSearch;
    }


    /**
     * Rebuilds the list from addressModels and the last nearbyLocations without a new search;
     * isFresh true shows at most five addresses and a "1" expand marker, and false shows all
     * addresses and a "2" collapse marker.
     */
    public void refreshList(boolean isFresh) {
        mallLocationModels.clear();
        sectionItems.clear();
        sectionTitles.clear();
        // Works on a copy, so the marker row and the cut to five do not change addressModels.
        List<AddressModel> addressModelList = new ArrayList<>();
        addressModelList.addAll(addressModels);
        Log.i("locdebug", "addressModels1" + addressModels.toString());
        Log.i("locdebug", "addressModelList" + addressModelList.toString());
        // Markers are added only above five addresses; for example seven addresses give five rows
        // and an expand marker when collapsed, or seven rows and a collapse marker when expanded.
        if (addressModelList.size() > 5) {
            AddressModel addressModel = new AddressModel();
            if (isFresh) {
                addressModelList= addressModelList.subList(0, 5);
                addressModel.setType("1");

            } else {
                addressModel.setType("2");
            }
            addressModelList.add(addressModel);

        }
        for(int i=0;i<addressModelList.size();i++) {
            MallLocationModel mallLocationModel = new MallLocationModel();
            mallLocationModel.setType("1");
            mallLocationModel.setAddressModels(addressModelList.get(i));
            mallLocationModels.add(mallLocationModel);
        }
        // The address header is always put at position 0, and if there are no addresses the nearby
        // header below replaces it at that key.
        sectionTitles.put(0, "我的收货地址");
        if (nearbyLocations != null && nearbyLocations.size() >= 0) {
            for (int i = 0; i < nearbyLocations.size(); i++) {
                MallLocationModel mallLocationModelNear = new MallLocationModel();
                mallLocationModelNear.setType("2");
                mallLocationModelNear.setLocations(nearbyLocations.get(i));
                mallLocationModels.add(mallLocationModelNear);
            }
            // The nearby header sits right after the address rows, so seven addresses collapsed
            // give six address rows and the header at 6.
            if (addressModelList != null && addressModelList.size() > 0) {
                sectionTitles.put(addressModelList.size(), "附近地址");
            } else {
                sectionTitles.put(0, "附近地址");
            }

        }
        // Binds null before the new list so that the adapter takes the rebuilt list on the second
        // call.
        ItemAdapter.bindItems(recyclerView, null);
        // Only an existing decoration is updated; showLocations creates it, so before any search
        // this list has no headers.
        if (sectionDecoration != null) {
            sectionDecoration.setTitles(sectionTitles); //刷新title名称
        }
        Log.i("locdebug", "mallLocationModels" + mallLocationModels.size());
        ItemAdapter.bindItems(recyclerView, mallLocationModels);
    }
    /**
     * Takes the result of each search, with null for a failed or empty search; it picks the centre
     * and the top row, then either reports and finishes or redraws the list.
     */
    void showLocations(List<Location> locations) {
        // Lets the refresh button start a new locate once this result arrives.
        locateAllowed = true;
        Location currentLocation = null;
        if (locations != null) {
            // The first result becomes the new centre before sorting, so the list is ordered by
            // distance from it.
            centerLocation = locations.get(0);

            // Sorts in place; the centre is at distance zero from itself and so comes at or near
            // the front.
            sortByDistance(locations, centerLocation);
            if (!locations.isEmpty()) {
                currentLocation = locations.get(0);
            }

            if (currentLocation != null) {
                // The distance is cast to long, so fractions are dropped before the 20 check.
                long offset = (long) LocationUtil.calculateDistance(
                        new LatLng(currentLocation.latitude, currentLocation.longitude),
                        new LatLng(centerLocation.latitude, centerLocation.longitude)
                );
                // Under 20 the nearest result takes the centre's coordinates and becomes the
                // centre; otherwise the centre is put in front of the list as its own entry.
                if (offset < 20) {
                    currentLocation.latitude = centerLocation.latitude;
                    currentLocation.longitude = centerLocation.longitude;
                    centerLocation = currentLocation;
                } else {
                    // A centre without a name is labelled from the nearest result with "附近"
                    // (nearby) added.
                    if (centerLocation.name == null && currentLocation.name != null) {
                        centerLocation.name = currentLocation.name + "附近";
                    }
                    locations.add(0, centerLocation);
                }
            }
            if (locations != null && locations.size() > 0) {
                // The top row becomes the selection and the status text, cut to 13 characters plus
                // "…" when longer; a 15-character name shows its first 13.
                selectedLocation = locations.get(0);
                if (locations.get(0).name.length() > 13) {
                    currentLocationView.setText(locations.get(0).name.substring(0, 13) + "…");
                } else {
                    currentLocationView.setText(locations.get(0).name);
                }
            } else {
                currentLocationView.setText("定位失败,请稍后再试");
            }
            // A refresh-button locate ends here on success: the top result and the chosen city are
            // posted and the screen closes without redrawing.
            if (isCurrentLocating) {
                EventBus.getDefault().post(new MallLocationEvent(MallLocationEvent.UPDATA_CITY,
                        selectedLocation, chooseCityName, chooseCityCode));

                HomePostionActivity.this.finish();
                return;
            }
        }
        // A failed refresh-button locate only shows a retry toast and keeps the list on screen.
        if (isCurrentLocating) {
            ToastUtils.show(getPage(), "获取位置失败,请点击重试");
            return;
        }
        // The list is rebuilt from scratch so that the address and nearby rows match the new
        // result.
        mallLocationModels.clear();
        sectionItems.clear();
        sectionTitles.clear();
        // This rebuild always shows the collapsed form: at most five addresses, plus the expand
        // marker when there are more.
        if (addressModels != null && addressModels.size() > 0) {
            List<AddressModel> addressModelList = new ArrayList<>();
            addressModelList.addAll(addressModels);
            AddressModel addressModel = new AddressModel();
            if (addressModelList.size() > 5) {
                addressModelList= addressModelList.subList(0, 5);
                addressModel.setType("1");
                addressModelList.add(addressModel);
            }
            for(int i=0;i<addressModelList.size();i++) {
                MallLocationModel mallLocationModel = new MallLocationModel();
                mallLocationModel.setType("1");
                mallLocationModel.setAddressModels(addressModelList.get(i));
                mallLocationModels.add(mallLocationModel);
            }
            sectionTitles.put(0, "我的收货地址");
            // sectionItems is only written here and is cleared by the rebuilds; the adapter uses
            // mallLocationModels.
            sectionItems.put(0, mallLocationModels);

        }

        // A non-empty result replaces the stored nearby list, while a failed search keeps the
        // previous one for later refreshList calls but shows no nearby rows now.
        if (locations != null && locations.size() > 0) {
            nearbyLocations = locations;
            for (int i = 0; i < locations.size(); i++) {
                MallLocationModel mallLocationModel = new MallLocationModel();
                mallLocationModel.setType("2");
                mallLocationModel.setLocations(locations.get(i));
                mallLocationModels.add(mallLocationModel);
            }
            if (addressModels != null && addressModels.size() > 0) {
                // The nearby header position equals the number of address rows already added,
                // marker included, which is the total minus the nearby count.
                sectionTitles.put(mallLocationModels.size() - locations.size(), "附近地址");
            } else {
                sectionTitles.put(0, "附近地址");
            }

            // Both sectionItems keys point at the same combined list.
            sectionItems.put(1, mallLocationModels);

        }

        // The old decoration is removed before a new one is added, so headers do not stack after
        // repeated searches.
        if (sectionDecoration != null) {
            recyclerView.removeItemDecoration(sectionDecoration);
        }
        // The new decoration gets the current titles and a header height of 50 dp converted to
        // pixels for this display.
        sectionDecoration = new SectionDecoration(this, Color.BLUE, 0, 0);
        sectionDecoration.setTitles(sectionTitles);
        sectionDecoration.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        recyclerView.addItemDecoration(sectionDecoration);
        ItemAdapter.bindItems(recyclerView, mallLocationModels);
    }

    /**
     * 排序
     */
    static List<Location> sortByDistance(List<Location> locations, final Location location) {
        // Sorts the list in place by ascending straight-line distance from the given location and
        // returns the same list.
        Collections.sort(locations, new Comparator<Location>() {
            @Override
            public int compare(Location lhs, Location rhs) {
                // Distances are computed again in each comparison.
                LatLng loc = new LatLng(location.latitude, location.longitude);
                LatLng ll = new LatLng(lhs.latitude, lhs.longitude);
                LatLng lr = new LatLng(rhs.latitude, rhs.longitude);
                return Double.compare(LocationUtil.calculateDistance(loc, ll), LocationUtil.calculateDistance(loc, lr));
            }
        });
        // The returned list is the one passed in, now sorted.
        return locations;
    }


}
