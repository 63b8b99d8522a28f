/*
 * Lets the user search for a place around an anchor location and pick one. start() passes the
 * anchor as JSON plus a city name and code. Typing in the search field goes through a delayed
 * handler into search(), which runs either an AMap reverse-geocode (empty keyword with
 * coordinates) or a keyword POI search. Both async callbacks turn POIs into Location objects and
 * hand them to showResults(), which sorts them by distance, may replace the anchor, and binds the
 * list. Tapping a row posts city and location events over EventBus and closes this screen and the
 * coupon screen.
 */
package app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.Location;
import app.model2.coupon.NearByCityModel;
import app.model2.event.coupon.NearByCityEvent;
import app.model2.event.coupon.NearbyLocationEvent;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.KeyboardUtils;
import app.util.LocationUtil;
import app.util.SimpleTextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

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

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearbySeachLocationActivity extends BaseActivity {

    @OnClick(android.R.id.button1)
    void click_submit(View v) {
        KeyboardUtils.hideSoftInput(getPage());
        finish();
    }

    @BindView(R.id.map_search)
    TextView tvSearch;
    @BindView(R.id.map_locations)
    RecyclerView vList;

    /**
     * Created on the first delayed search, on the main looper. onDestroy drops its pending
     * messages so a queued search does not run after the screen is gone.
     */
    Handler searchHandler;

    /**
     * Anchor for every query. showResults may replace it with a nearby result or with the first
     * result.
     */
    Location chosenLocation;
    /**
     * Highlighted row, reset to the first row of each new result set and changed by taps.
     */
    Location selectedLocation;

    /**
     * Holds the newest keyword so the delayed message searches the latest text, not the text at
     * the time it was queued.
     */
    String searchKeyword;

    GeocodeSearch geocodeSearch;

    PoiSearch poiSearch;

    LinearLayout noAddressLayout;

    /**
     * Builds the reverse-geocode client once and reuses it. Its callback makes one Location per
     * POI near the point. The POI's own city, province and ad code are used unless empty, in which
     * case the address-level values apply, while area always takes the district. A null result or
     * an empty POI list calls showResults(null).
     */
    GeocodeSearch getGeocodeSearch() {
        if (this.geocodeSearch == null) {
            this.geocodeSearch = new GeocodeSearch(getContext());
            this.geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    List<Location> addressList = null;

                    RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
                    List<PoiItem> pois = regeocodeAddress == null ? null : regeocodeAddress.getPois();
                    if (pois != null && pois.size() > 0) {
                        String province = regeocodeAddress.getProvince();
                        String city = regeocodeAddress.getCity();
                        String area = regeocodeAddress.getDistrict();
                        String cityCode = regeocodeAddress.getAdCode();

                        addressList = new ArrayList<>();
                        Location addr;
                        for (PoiItem poi : pois) {
                            addr = new Location();
                            addr.name = poi.getTitle();
                            addr.address = poi.getSnippet();
                            addr.area = area;
                            addr.city = FormatUtils.fallbackIfEmpty(poi.getCityName(), city);
                            addr.province = FormatUtils.fallbackIfEmpty(poi.getProvinceName(), province);
                            addr.areaCode = FormatUtils.fallbackIfEmpty(poi.getAdCode(), cityCode);
                            LatLonPoint ll = poi.getLatLonPoint();
                            if (ll != null) {
                                addr.latitude = ll.getLatitude();
                                addr.longitude = ll.getLongitude();
                            }
                            addressList.add(addr);
                        }
                    }

                    showResults(addressList);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                }
            });
        }

        return this.geocodeSearch;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_act_map_search);

        // These extras come from start(). If no usable anchor results, search() never issues a
        // query and the list stays empty.
        String json_location = getIntent().getStringExtra("location");
        cityName = getIntent().getStringExtra("chooseCity");
        cityCode = getIntent().getStringExtra("chooseCityCode");
        this.chosenLocation = GsonUtils.fromJson(json_location, Location.class);

        // The watcher and the keyboard setup apply only when the bound view really is an EditText.
        // Each text change asks for a search delayed by 500 ms.
        if (this.tvSearch instanceof EditText) {
            this.tvSearch.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String kw = s.toString().trim();
                    search(kw, 500);
                }
            });

            // Runs after a 500 ms delay, once the view is laid out, to put the cursor at the end,
            // focus the field and open the soft keyboard.
            this.tvSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((EditText) tvSearch).setSelection(tvSearch.length());
                    tvSearch.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(tvSearch, 0);
                }
            }, 500);
        }

        // When the watcher is attached, this setText fires it, so a named anchor starts a search
        // for its own name.
        if (this.chosenLocation != null) this.tvSearch.setText(this.chosenLocation.name);

        noAddressLayout = findViewById(R.id.lyNoAddress);
        // Starts hidden; this class does not show it again.
        noAddressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.searchHandler != null) this.searchHandler.removeCallbacksAndMessages(null);
    }

    private String cityName;
    private String cityCode;

    /**
     * The location is serialized only when non-null. The city name and code are passed through
     * unchanged and come back in the NearByCityEvent posted on selection.
     */
    public static void start(Context cxt, final Location location, String chooseCity, String chooseCityCode) {
        Intent intent = new Intent(cxt, NearbySeachLocationActivity.class);
        if (location != null) intent.putExtra("location", GsonUtils.toJson(location));
        intent.putExtra("chooseCity", chooseCity);
        intent.putExtra("chooseCityCode", chooseCityCode);
        cxt.startActivity(intent);
    }

    public PoiSearch searchPoi(PoiSearch.Query query) {
        // Each call replaces the stored PoiSearch with a new one for this query; the caller must
        // start it.
        this.poiSearch = new PoiSearch(getContext(), query);
        this.poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                List<Location> addressList = null;

                List<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
                if (pois != null && pois.size() > 0) {
                    addressList = new ArrayList<>();
                    Location addr;
                    for (PoiItem poi : pois) {
                        addr = new Location();
                        addr.name = poi.getTitle();
                        addr.address = poi.getSnippet();
                        addr.area = "";
                        addr.city = poi.getCityName();
                        addr.province = poi.getProvinceName();
                        addr.areaCode = poi.getAdCode();
                        LatLonPoint ll = poi.getLatLonPoint();
                        if (ll != null) {
                            addr.latitude = ll.getLatitude();
                            addr.longitude = ll.getLongitude();
                        }
                        addressList.add(addr);
                    }
                }

                showResults(addressList);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {
            }
        });

        return this.poiSearch;
    }

    void search(String kw, int delay) {
        // Every call first cancels any queued search, so each keystroke restarts the wait. For
        // example, typing at 0 ms and again at 300 ms queues one search at 800 ms, using the
        // second text.
        if (this.searchHandler != null) this.searchHandler.removeMessages(0);

        // A null keyword only cancels the pending search.
        if (kw == null) return;
        this.searchKeyword = kw;

        // A positive delay only schedules; the handler calls back with delay 0, which falls
        // through to the real query.
        if (delay > 0) {
            if (this.searchHandler == null) {
                this.searchHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // 快速输入时延迟搜索，只用最后一次的关键字
                        search(searchKeyword, 0);
                    }
                };
            } else {
                if (this.searchHandler.hasMessages(0)) return;
            }

            this.searchHandler.sendEmptyMessageDelayed(0, delay);
            return;
        }

        // Without an anchor there is nothing to search around.
        if (this.chosenLocation == null) return;

        LatLonPoint point = null;
        if (this.chosenLocation.hasLL()) {
            point = new LatLonPoint(this.chosenLocation.latitude, this.chosenLocation.longitude);
            // An empty keyword with coordinates lists POIs within 5000 m of the anchor instead of
            // running a keyword search.
            if (TextUtils.isEmpty(kw)) {
                RegeocodeQuery query = new RegeocodeQuery(point, 5000, GeocodeSearch.AMAP);
                getGeocodeSearch().getFromLocationAsyn(query);
                return;
            }
        }

        // Keyword search is limited to the anchor's city, with up to 100 results per page, centred
        // on the anchor point when it has coordinates.
        PoiSearch.Query query = new PoiSearch.Query(kw, null, this.chosenLocation.city);
        query.setPageSize(100);
        if (point != null) query.setLocation(point);
        PoiSearch poiSearch = searchPoi(query);
        poiSearch.searchPOIAsyn();
    }

    /**
     * A null list skips all state changes and goes straight to binding. An empty list clears the
     * selection.
     */
    void showResults(List<Location> addressList) {
        if (addressList != null) {
            // With anchor coordinates, the closest result decides the head of the list. At 12.7 m,
            // the cast gives 12, which is under 20. The result keeps the anchor's coordinates and
            // becomes the new anchor, with no extra row. At 25 m, the anchor itself is put first,
            // and an unnamed anchor borrows the nearest name plus a suffix.
            if (this.chosenLocation != null && this.chosenLocation.hasLL()) {
                sortByDistance(addressList, this.chosenLocation);

                Location nearest = addressList.isEmpty() ? null : addressList.get(0);
                if (nearest != null) {
                    LatLng ll1 = new LatLng(nearest.latitude, nearest.longitude);
                    LatLng ll2 = new LatLng(this.chosenLocation.latitude, this.chosenLocation.longitude);
                    double distance = LocationUtil.calculateDistance(ll1, ll2);
                    if (((long) distance) < 20) {
                        nearest.latitude = this.chosenLocation.latitude;
                        nearest.longitude = this.chosenLocation.longitude;
                        this.chosenLocation = nearest;
                    } else {
                        if (this.chosenLocation.name == null && nearest.name != null) {
                            this.chosenLocation.name = nearest.name + "附近";
                        }
                        addressList.add(0, this.chosenLocation);
                    }
                }
            } else {
                // Without coordinates, the first result simply becomes the anchor.
                this.chosenLocation = addressList.isEmpty() ? null : addressList.get(0);
            }

            // 保留索引和选择状态
            final int count = addressList.size();
            // Each item stores its own row position, which onItemClick uses to refresh the
            // previously selected row. This must run after the possible insert at index 0.
            for (int i = 0; i < count; ++i) {
                addressList.get(i).index = i;
            }
            selectedLocation = addressList.isEmpty() ? null : addressList.get(0);

            onLocationsUpdated();
        }

        // A true result from bindItems ends here. Otherwise a null or empty list leaves the
        // RecyclerView as it is, and a new adapter is built only for real results.
        if (ItemAdapter.bindItems(this.vList, addressList)) {
            return;
        }

        if (CollectionUtils.isEmpty(addressList)) {
            return;
        }

        ClickItemAdapter<Location> adapter = new ClickItemAdapter<Location>(R.layout.new_coupon_map_location, addressList) {
            @Override
            public void onBindItem(final ItemViewHolder holder, int position, Location address) {
                holder.itemView.setOnClickListener(this);
                holder.itemView.setOnClickListener(this);

                // Selection is decided through Location.equals, not by position.
                boolean selected = selectedLocation != null && selectedLocation.equals(address);

                TextView name = (TextView) holder.findView(R.id.map_location_name);
                TextView snippet = (TextView) holder.findView(R.id.map_location_address);
                // Colours are reset on every bind because holders are recycled. Without the reset,
                // a reused row could keep the highlight colour.
                name.setTextColor(Color.parseColor("#333333"));
                snippet.setTextColor(Color.parseColor("#999999"));

                if (selected) {
                    name.setTextColor(Color.parseColor("#26D4D0"));
                    snippet.setTextColor(Color.parseColor("#26D4D0"));
                }

                holder.setText(R.id.map_location_name, address.name);
                holder.setText(R.id.map_location_address, address.address);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // Only the old and new rows are redrawn, found through the stored index and the
                // clicked position.
                Location last = selectedLocation;
                selectedLocation = getItem(position);

                if (last != null) notifyItemChanged(last.index);
                notifyItemChanged(position);

                KeyboardUtils.hideSoftInput(getPage());
                //选择新位置
                NearByCityModel cityModel = new NearByCityModel();
                cityModel.setId(cityCode);
                cityModel.setName(cityName);
                EventBus.getDefault().post(new NearByCityEvent(NearByCityEvent.REFRESH_NEARBY_ALL_CITY, cityModel));
                EventBus.getDefault().post(new NearbyLocationEvent(NearbyLocationEvent.REFRESH_NEARBY_DATA, selectedLocation));

                // The coupon screen is closed through its static instance, if one exists, before
                // this screen finishes.
                if (NearbyLocationCouponActivity.getInstance() != null) {
                    NearbyLocationCouponActivity.getInstance().finish();
                }
                finish();
            }
        };

        this.vList.setAdapter(adapter);
    }

    /**
     * Sorts in place by distance from addr and returns the same list. Distances are compared
     * exactly, e.g. 3.4 m comes before 3.9 m.
     */
    static List<Location> sortByDistance(List<Location> addressList, final Location addr) {
        // Distances to the anchor are recomputed on every comparison, so a list of n items costs
        // about n log n distance calls.
        Collections.sort(addressList, new Comparator<Location>() {
            @Override
            public int compare(Location l0, Location l1) {
                LatLng ll0 = new LatLng(addr.latitude, addr.longitude);
                LatLng ll1 = new LatLng(l0.latitude, l0.longitude);
                LatLng ll2 = new LatLng(l1.latitude, l1.longitude);

                return Double.compare(LocationUtil.calculateDistance(ll0, ll1),
                        LocationUtil.calculateDistance(ll0, ll2));
            }
        });

        return addressList;
    }

    /**
     * Called after each non-null result set has been indexed and a row selected. It is empty here
     * but can be overridden by a subclass in this package.
     */
    void onLocationsUpdated() {
    }

}
