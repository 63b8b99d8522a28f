/*
 * Lets the user search for a map address around a starting place and pick one as the new location.
 * onCreate reads the starting place from the launching intent as JSON, plus the chosen city name
 * and code. Each edit of the search box goes through searchKeyword, which waits 500 ms and then
 * runs one of two lookups. An empty keyword with known coordinates runs a reverse-geocode of
 * nearby POIs, and anything else runs a keyword POI search in the current city. Both callbacks
 * turn the POIs into Location rows and pass them to showResults, which sorts them by distance,
 * puts the current place first and binds the list. Tapping a row posts an AddressEvent with that
 * Location and closes the screen.
 */
package app.ui.mall.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.ClearEditText;
import app.component.OkTitleBar;
import app.model2.Location;
import app.model2.event.oto.AddressEvent;
import app.ui.mall.util.MallLocationUtil;
import app.util.FormatUtils;
import app.util.KeyboardUtils;
import app.util.LocationUtil;
import app.util.SimpleTextWatcher;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 高德地图搜索地址
 */
public class SearchMapAddressActivity extends BaseActivity {

    private RecyclerView resultList;
    private OkTitleBar titleBar;
    private ClearEditText searchInput;
    private TextView cancelView;
    private TextView locationNameView;

    /**
     * Holds the latest trimmed keyword. The delayed search reads it when it fires, and highlight()
     * uses it to colour matches in each row.
     */
    String keyword; // 当前搜索关键词
    /**
     * Created on the first delayed search and reused after that; onDestroy drops its pending
     * messages.
     */
    Handler searchHandler; // 延迟搜索

    /**
     * Starts as the place passed in by start(). showResults may replace it with the nearest
     * result, or with the first result when it has no coordinates.
     */
    Location currentLocation;
    Location selectedLocation;
    PoiSearch poiSearch;
    GeocodeSearch geocodeSearch;
    private String chooseCity, chooseCityCode;

    /**
     * The back arrow, the cancel text and a row tap all hide the keyboard before finishing.
     * Tapping the city label opens ChooseCityActivity with the current place and city, then closes
     * this screen.
     */
    private void initViews() {
        titleBar = findViewById(R.id.okTitleBar);
        titleBar.getLeftView().setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getPage());
            finish();
        });
        locationNameView = findViewById(R.id.tvLocationName);
        locationNameView.setOnClickListener(v -> {
            ChooseCityActivity.start(getPage(), currentLocation, chooseCity, chooseCityCode);
            finish();
        });
        searchInput = findViewById(R.id.tvLocationNameContent);
        cancelView = findViewById(R.id.tvCancer);

        cancelView.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getPage());
            finish();
        });
        resultList = findViewById(R.id.recyclerViewSearChMap);
        resultList.setAdapter(new ClickItemAdapter<Location>(R.layout.item_oto_search_addres) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, Location item) {

                TextView view = (TextView) holder.findView(R.id.map_location_name);
                TextView addressView = (TextView) holder.findView(R.id.map_location_address);

                view.setTextColor(Color.parseColor("#333333"));
                addressView.setTextColor(Color.parseColor("#999999"));

                // The name and the address both go through highlight with an empty prefix, so only
                // the keyword match gets coloured.
                holder.setText(R.id.map_location_name, highlight("", item.name));
                // Joins province, city, area and street address with no separators and skips empty
                // parts, e.g. "Zhejiang" + "Hangzhou" + "" + "1 Main Rd" gives "ZhejiangHangzhou1
                // Main Rd".
                StringBuffer address = new StringBuffer();
                if (!TextUtils.isEmpty(item.province))
                    address.append(item.province);
                if (!TextUtils.isEmpty(item.city))
                    address.append(item.city);
                if (!TextUtils.isEmpty(item.area))
                    address.append(item.area);
                if (!TextUtils.isEmpty(item.address))
                    address.append(item.address);
                holder.setText(R.id.map_location_address, highlight("", address.toString()));
                // The distance is measured from MallLocationUtil's centre location, not from
                // currentLocation, so it can differ from the order that sortByDistance produced.
                holder.setText(R.id.map_location_distance,
                        MallLocationUtil.formatDistance(new LatLng(MallLocationUtil.getCenterLocation().latitude, MallLocationUtil.getCenterLocation().longitude), new LatLng(item.latitude, item.longitude)));
                holder.itemView.setOnClickListener(this);
            }

            // 高亮处理
            private SpannableString highlight(String prefix, String label) {
                if (label == null) return null;
                boolean containsInLabel = false;
                // Returns the label uncoloured when the keyword is not found. With an empty
                // keyword, indexOf gives 0 and the span covers zero characters, so nothing is
                // coloured.
                int pos = TextUtils.isEmpty(label) ? -1 : label.indexOf(keyword);
                containsInLabel = pos >= 0;
                if (containsInLabel) {
                    label = prefix + label;
                    int len = prefix.length();
                    // Shifts the match position by the prefix length, because the prefix is put in
                    // front of the label before the span is set. For example, prefix "ab" and a
                    // match at 3 give a span starting at 5.
                    pos += len;
                    SpannableString spannable = new SpannableString(label);
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), pos, pos + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannable;
                }
                return new SpannableString(label);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // Finishes the open ChooseMapAddressActivity, if there is one, so that both
                // address screens close once a result is picked.
                if (ChooseMapAddressActivity.getInstance() != null) {
                    ChooseMapAddressActivity.getInstance().finish();
                }
                selectedLocation = getItem(position);
                // Sends the tapped row along with the chosen city name and code that this screen
                // was started with.
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION, selectedLocation, chooseCity, chooseCityCode));
                KeyboardUtils.hideSoftInput(getPage());
                SearchMapAddressActivity.this.finish();
            }
        });
    }

    /**
     * Creates the geocoder the first time it is needed and reuses it later, so its listener is
     * attached only once.
     */
    GeocodeSearch getGeocodeSearch() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int code) {
                    String province;
                    String city;
                    String district;
                    String adCode;
                    // A null result or an address with no POIs leaves locations null, so
                    // showResults does nothing and the list keeps its old rows.
                    RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
                    List<PoiItem> pois = regeocodeAddress == null ? null : regeocodeAddress.getPois();
                    List<Location> locations = null;
                    if (pois != null && pois.size() > 0) {
                        province = regeocodeAddress.getProvince();
                        city = regeocodeAddress.getCity();
                        district = regeocodeAddress.getDistrict();
                        adCode = regeocodeAddress.getAdCode();
                        locations = new ArrayList<>();
                        for (PoiItem item : pois) {
                            Location loc = new Location();
                            loc.name = item.getTitle();
                            loc.address = item.getSnippet();
                            // Every row gets the district of the looked-up address. Each POI's own
                            // city, province and ad code are passed to FormatUtils.fallbackIfEmpty
                            // together with the address-level value.
                            loc.area = district;
                            loc.city = FormatUtils.fallbackIfEmpty(item.getCityName(), city);
                            loc.province = FormatUtils.fallbackIfEmpty(item.getProvinceName(), province);
                            loc.areaCode = FormatUtils.fallbackIfEmpty(item.getAdCode(), adCode);
                            LatLonPoint ll = item.getLatLonPoint();
                            // A POI without a point keeps the default coordinates of a new
                            // Location.
                            if (ll != null) {
                                loc.latitude = ll.getLatitude();
                                loc.longitude = ll.getLongitude();
                            }
                            locations.add(loc);
                        }
                    }
                    showResults(locations);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int code) {
                }
            });
        }
        return geocodeSearch;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_search_map);
        // The location extra is present only when start() was given a non-null object. Without it,
        // currentLocation stays null and searchKeyword never runs a lookup.
        String locationOld = getIntent().getStringExtra("location");
        chooseCity = getIntent().getStringExtra("chooseCity");
        chooseCityCode = getIntent().getStringExtra("chooseCityCode");
        currentLocation = GsonUtils.fromJson(locationOld, Location.class);
        initViews();
        if (searchInput instanceof EditText) {
            // The watcher is attached before setText further down, so putting the starting name
            // into the box also starts a delayed search for that name.
            searchInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String keyword = editable.toString().trim();
                    searchKeyword(keyword, 500);
                }
            });
            // Waits 500 ms, then moves the cursor to the end, focuses the box and asks the input
            // method to show the keyboard.
            searchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchInput.setSelection(searchInput.length());
                    searchInput.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(searchInput, 0);
                }
            }, 500);
        }
        if (currentLocation != null) {
            searchInput.setText(currentLocation.name);
        }
        // The label shows the city, or the province when the city is empty, and stays unchanged
        // when there is no starting place.
        if (currentLocation != null && !TextUtils.isEmpty(currentLocation.city))
            locationNameView.setText(currentLocation.city);
        else if (currentLocation != null)
            locationNameView.setText(currentLocation.province);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all messages stops a debounced search from firing after the screen is gone.
        if (searchHandler != null)
            searchHandler.removeCallbacksAndMessages(null);
    }


    public static void start(Context context, Location object, String chooseCity, String chooseCityCode) {
        Intent intent = new Intent(context, SearchMapAddressActivity.class);
        // The place is sent as JSON so that onCreate can rebuild it with GsonUtils. The city
        // extras are always put, even when they are null.
        if (object != null)
            intent.putExtra("location", GsonUtils.toJson(object));
        intent.putExtra("chooseCity", chooseCity);
        intent.putExtra("chooseCityCode", chooseCityCode);
        context.startActivity(intent);
    }

    public PoiSearch startPoiSearch(PoiSearch.Query query) {
        // Builds a new PoiSearch for each query and replaces the field, so each search has its own
        // listener.
        poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult results, int code) {
                List<PoiItem> pois = results == null ? null : results.getPois();
                List<Location> locations = null;
                if (pois != null && pois.size() > 0) {
                    locations = new ArrayList<>();
                    for (PoiItem item : pois) {
                        Location loc = new Location();
                        loc.name = item.getTitle();
                        loc.address = item.getSnippet();
                        // Keyword results get an empty area, unlike reverse-geocode rows, which
                        // get the district. City, province and ad code come only from the POI
                        // itself.
                        loc.area = "";
                        loc.city = item.getCityName();
                        loc.province = item.getProvinceName();
                        loc.areaCode = item.getAdCode();
                        LatLonPoint ll = item.getLatLonPoint();
                        if (ll != null) {
                            loc.latitude = ll.getLatitude();
                            loc.longitude = ll.getLongitude();
                        }
                        locations.add(loc);
                    }
                }
                showResults(locations);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int code) {
            }
        });
        return poiSearch;
    }

    /**
     * 搜索指定keyword
     */
    void searchKeyword(String keyword, int delayMs) {
        // Cancels any pending search first. Each keystroke therefore restarts the 500 ms wait, and
        // only the last keyword typed is searched.
        if (searchHandler != null) {
            searchHandler.removeMessages(0);
        }
        if (keyword == null) {
            return;
        }
        this.keyword = keyword;
        if (delayMs > 0) {
            if (searchHandler == null) {
                // The handler calls back into this method with a delay of 0, using the keyword
                // field as it stands when the message fires.
                searchHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        SearchMapAddressActivity.this.searchKeyword(SearchMapAddressActivity.this.keyword, 0);
                    }
                };
            } else if (searchHandler.hasMessages(0)) {
                return;
            }
            searchHandler.sendEmptyMessageDelayed(0, delayMs);
        } else {
            // Lookups need a starting place, because the city and the coordinates both come from
            // it.
            if (currentLocation == null) {
                return;
            }
            LatLonPoint ll = null;
            if (currentLocation.hasLL()) {
                ll = new LatLonPoint(currentLocation.latitude, currentLocation.longitude);
                // With coordinates and no keyword, nearby POIs come from a reverse-geocode within
                // 5000 m, and the POI keyword search is skipped.
                if (TextUtils.isEmpty(keyword)) {
                    String code = "autonavi";
                    int radius = 5000;
                    RegeocodeQuery query = new RegeocodeQuery(ll, radius, code);
                    getGeocodeSearch().getFromLocationAsyn(query);
                    return;
                }
            }
            // Searches by keyword in the current city and asks for up to 100 results. When
            // coordinates are known, the query is also centred on them.
            PoiSearch.Query query = new PoiSearch.Query(keyword, null, currentLocation.city);
            query.setPageSize(100);
            if (ll != null) {
                query.setLocation(ll);
            }
            startPoiSearch(query).searchPOIAsyn();
        }
    }


    /**
     * A null list is ignored. Otherwise the list is reordered, the first row is chosen, and
     * currentLocation may be replaced.
     */
    void showResults(List<Location> results) {
        if (results != null) {
            if (currentLocation != null && currentLocation.hasLL()) {
                Location r = null;
                sortByDistance(results, currentLocation);
                if (!results.isEmpty()) {
                    r = results.get(0);
                }
                if (r != null) {
                    // 如果搜索结果和当前位置相距20米以内则优先推荐搜索结果，否则以当前位置为首要推荐
                    if ((long) LocationUtil.calculateDistance(new LatLng(r.latitude, r.longitude), new LatLng(currentLocation.latitude, currentLocation.longitude)) < 20L) {
                        r.latitude = currentLocation.latitude;
                        r.longitude = currentLocation.longitude;
                        currentLocation = r;
                    } else {
                        if (currentLocation.name == null && r.name != null) {
                            // An unnamed current place is labelled with the nearest result's name
                            // followed by 附近.
                            currentLocation.name = r.name + "附近";
                        }
                        results.add(0, currentLocation);
                    }
                }
            } else {
                // Without coordinates there is nothing to measure from, so the first result
                // becomes the current place.
                currentLocation = results.isEmpty() ? null : results.get(0);
            }
            // Renumbers every row after the possible insert at position 0, so each index matches
            // its place in the list.
            for (int i = 0; i < results.size(); i++) {
                results.get(i).index = i;
            }
            // 默认选中第一条
            selectedLocation = results.isEmpty() ? null : results.get(0);
            notifyLocationChanged();
            ItemAdapter.bindItems(resultList, results);
        }
    }


    /**
     * 将结果根据离当前位置距离排序，越近越靠前
     */
    static List<Location> sortByDistance(List<Location> results, final Location currentLocation) {
        // Sorts the given list in place and returns that same list. currentLocation must be
        // non-null, because every comparison reads its coordinates.
        Collections.sort(results, new Comparator<Location>() {
            @Override
            public int compare(Location o1, Location o2) {
                LatLng curr = new LatLng(currentLocation.latitude, currentLocation.longitude);
                LatLng loc1 = new LatLng(o1.latitude, o1.longitude);
                LatLng loc2 = new LatLng(o2.latitude, o2.longitude);
                // Distances are compared exactly, so nearer places always come first.
                return Double.compare(LocationUtil.calculateDistance(curr, loc1), LocationUtil.calculateDistance(curr, loc2));
            }
        });
        return results;
    }

    void notifyLocationChanged() {
    }

    // 接收event
    @Subscribe
    public void onEvent(AddressEvent event) {
    }
}
