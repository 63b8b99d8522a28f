/*
 * Lets the user pick a location from AMap search results, around an anchor location passed in as
 * JSON under the "location" extra. Text changes are debounced through a main-looper Handler into
 * searchKeyword. With an empty keyword and known coordinates it runs a reverse geocode; otherwise
 * it runs a POI keyword search in the anchor's city. Both result listeners turn the found items
 * into Location objects and pass them to showResults. That method sorts them by distance, merges
 * in or prepends the anchor, and binds a list whose row click returns the chosen location as JSON
 * and finishes. The "no address" row returns an empty string instead.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Location;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.LocationUtil;
import app.util.SimpleTextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.model.Address;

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

import app.adapter2.ItemAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

public class NewActMapSearch extends BaseActivity {

    @BindView(R.id.map_search)
    TextView tvSearch;
    @BindView(R.id.map_locations)
    RecyclerView vList;
    /**
     * Looked up by findViewById in onCreate rather than through the binding class.
     */
    LinearLayout noAddressLayout;
    /**
     * Created on the first delayed search and drained in onDestroy so no queued search runs after
     * the screen is gone.
     */
    Handler searchHandler;
    /**
     * Replaced on every POI search; each instance carries its own result listener.
     */
    PoiSearch poiSearch;
    GeocodeSearch geocodeSearch;
    /**
     * Newest keyword; the delayed message reads it when it fires, so only the latest text is
     * searched.
     */
    String lastKeyword;
    /**
     * Anchor location parsed from the intent; showResults may replace it with a result that lies
     * within 20 m, or with the first result.
     */
    Location currentLocation;
    /**
     * Row currently highlighted; equals() against it decides which row shows the icon.
     */
    Location selectedLocation;

    /**
     * When address is null the extra is left out; searchKeyword then returns early unless a
     * location is set some other way.
     */
    public static ContextClassHolder createIntent(Context context, Location address) {
        ContextClassHolder intent = new ContextClassHolder(context, NewActMapSearch.class);
        if (address != null)
            intent.putString("location", GsonUtils.toJson(address));
        return intent;
    }

    @OnClick(android.R.id.button1)
    void click_submit(View v) {
        finish();
    }

    /**
     * Builds one GeocodeSearch with its listener on first use and reuses it for every
     * reverse-geocode query.
     */
    GeocodeSearch getGeocodeSearch() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int r) {
                    // A null result or address leaves data null, so showResults skips sorting and
                    // selection.
                    RegeocodeAddress address = result == null ? null : result.getRegeocodeAddress();
                    List<PoiItem> items = address == null ? null : address.getPois();
                    List data = null;
                    if (items != null && items.size() > 0) {
                        String province = address.getProvince();
                        String city = address.getCity();
                        String area = address.getDistrict();
                        String areaCode = address.getAdCode();
                        data = new ArrayList();
                        for (PoiItem item : items) {
                            Address m = new Location();
                            m.name = item.getTitle();
                            m.address = item.getSnippet();
                            m.area = area;
                            // A POI's own city, province and adcode win, and the address-level
                            // values fill in when they are empty; the district always comes from
                            // the address.
                            m.city = FormatUtils.fallbackIfEmpty(item.getCityName(), city);
                            m.province = FormatUtils.fallbackIfEmpty(item.getProvinceName(), province);
                            m.areaCode = FormatUtils.fallbackIfEmpty(item.getAdCode(), areaCode);
                            LatLonPoint point = item.getLatLonPoint();
                            // Without a point, the coordinates stay at whatever a new Location
                            // holds.
                            if (point != null) {
                                m.latitude = point.getLatitude();
                                m.longitude = point.getLongitude();
                            }
                            data.add(m);
                        }
                    }
                    showResults(data);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int r) {
                }
            });
        }
        return geocodeSearch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        Intent intent = getIntent();
        // The same JSON format that createIntent writes.
        currentLocation = GsonUtils.fromJson(intent.getStringExtra("location"), Location.class);
        // tvSearch is declared as a TextView, so typing-driven search and the keyboard popup only
        // happen when the layout supplies an EditText.
        if (tvSearch instanceof EditText) {
            tvSearch.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString().trim();
                    // A 500 ms debounce: each change restarts the wait.
                    searchKeyword(text, 500);
                }
            });
            // After 500 ms the cursor moves to the end of the text, the field takes focus and the
            // soft keyboard opens.
            tvSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((EditText) tvSearch).setSelection(tvSearch.length());
                    tvSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(tvSearch, 0);
                }
            }, 500);
        }
        // The watcher is already registered, so on an EditText this setText fires afterTextChanged
        // and schedules an initial search for the anchor's name.
        if(currentLocation != null){
            tvSearch.setText(currentLocation.name);
        }
        noAddressLayout = findViewById(R.id.lyNoAddress);
        noAddressLayout.setOnClickListener(v -> {
            // Returns RESULT_OK with an empty string in place of a location JSON.
            setResult(Activity.RESULT_OK,new Intent().putExtra("location",""));
            finish();
        });
    }

    public int getLayoutRes() {
        return R.layout.new_act_map_search;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchHandler != null)
            searchHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each call replaces the poiSearch field, so only the newest search object is kept.
     */
    public PoiSearch createPoiSearch(PoiSearch.Query query) {
        poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int r) {
                List<PoiItem> items = result == null ? null : result.getPois();
                List data = null;
                if (items != null && items.size() > 0) {
                    data = new ArrayList();
                    for (PoiItem item : items) {
                        Address m = new Location();
                        m.name = item.getTitle();
                        m.address = item.getSnippet();
                        // Unlike the reverse-geocode branch, area is left empty and there is no
                        // fallback for city, province or adcode.
                        m.area = "";
                        m.city = item.getCityName();
                        m.province = item.getProvinceName();
                        m.areaCode = item.getAdCode();
                        LatLonPoint point = item.getLatLonPoint();
                        if (point != null) {
                            m.latitude = point.getLatitude();
                            m.longitude = point.getLongitude();
                        }
                        data.add(m);
                    }
                }
                showResults(data);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int r) {
            }
        });
        return poiSearch;
    }

    /**
     * A positive delay reschedules, and a delay of 0 searches now. Because message 0 is removed
     * first, keystrokes at 0, 100 and 300 ms each cancel the pending one, and the search runs once
     * at 800 ms with the latest keyword.
     */
    void searchKeyword(String keyword, int delayTime) {
        if (searchHandler != null)
            searchHandler.removeMessages(0);
        // A null keyword only cancels the pending search; lastKeyword keeps its old value.
        if (keyword == null) return;
        lastKeyword = keyword;
        if (delayTime > 0) {
            if (searchHandler == null) {
                // Bound to the main looper, so handleMessage runs on the UI thread and re-enters
                // here with delay 0 to search at once.
                searchHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        searchKeyword(lastKeyword, 0);
                    }
                };
            } else {
                if (searchHandler.hasMessages(0))
                    return;
            }
            searchHandler.sendEmptyMessageDelayed(0, delayTime);
            return;
        }
        // With no anchor location nothing is searched, and the list stays as it was.
        if (currentLocation == null) return;
        LatLonPoint point = null;
        if (currentLocation.hasLL()) {
            point = new LatLonPoint(currentLocation.latitude, currentLocation.longitude);
            // An empty keyword with coordinates reverse-geocodes nearby POIs within a 5000 m
            // radius; an empty keyword without coordinates falls through to a POI search.
            if (TextUtils.isEmpty(keyword)) {
                // 定位
                RegeocodeQuery query = new RegeocodeQuery(point, 5000, GeocodeSearch.AMAP);
                getGeocodeSearch().getFromLocationAsyn(query);
                return;
            }
        }
        // The keyword query is limited to the anchor's city and asks for up to 100 items in one
        // page.
        PoiSearch.Query query = new PoiSearch.Query(keyword, null, currentLocation.city);
        query.setPageSize(100);
        if (point != null)
            query.setLocation(point);
        createPoiSearch(query).searchPOIAsyn();
    }

    /**
     * Receives the list from either search listener, on the callback thread the AMap listeners
     * use.
     */
    void showResults(List<Location> locations) {
        if (locations != null) {
            if (currentLocation != null && currentLocation.hasLL()) {
                // Sorts nearest first, then measures the nearest result, truncated to whole
                // metres. For example, 19.8 m becomes 19, which is under 20, so that result takes
                // the anchor's exact coordinates and becomes the anchor. At 35 m, the anchor is
                // instead inserted at the top, named after the nearest result plus a fixed suffix
                // if it had no name.
                sortByDistance(locations, currentLocation);
                Location targetAddress = locations.isEmpty() ? null : locations.get(0);
                if (targetAddress != null) {
                    long distus = (long) LocationUtil.calculateDistance(new LatLng(targetAddress.latitude, targetAddress.longitude), new LatLng(currentLocation.latitude, currentLocation.longitude));
                    if (distus < 20) {
                        targetAddress.latitude = currentLocation.latitude;
                        targetAddress.longitude = currentLocation.longitude;
                        currentLocation = targetAddress;
                    } else {
                        if (currentLocation.name == null && targetAddress.name != null)
                            currentLocation.name = targetAddress.name + "\u9644\u8fd1";
                        locations.add(0, currentLocation);
                    }
                }
            } else {
                // Without anchor coordinates there is no sort, and the first result becomes the
                // anchor.
                currentLocation = locations.isEmpty() ? null : locations.get(0);
            }
            // The row position is stored in each item so a later click can refresh the previously
            // selected row by index.
            for (int i = 0; i < locations.size(); i++) {
                locations.get(i).index = i;
            }
            // The first row starts out selected, which after the merge or insert is the anchor
            // location.
            selectedLocation = !locations.isEmpty() ? locations.get(0) : null;
            onSelectionChanged();
        }
        // When bindItems reports true, the list was handed to the existing adapter; otherwise a
        // null or empty list leaves the view unchanged and no new adapter is built.
        if(ItemAdapter.bindItems(vList,locations)) return;
        if (CollectionUtils.isEmpty(locations)) return;
        vList.setAdapter(new ClickItemAdapter<Location>(getItemLayoutRes(), locations) {
            @Override
            public void onBindItem(ItemViewHolder h, int position, Location address) {
                h.itemView.setOnClickListener(this);
                // Only the row equal to selectedLocation shows the marker icon and the selected
                // name style.
                boolean selected = selectedLocation != null && selectedLocation.equals(address);
                h.setGone(R.id.map_location_icon, !selected);
                h.setSelected(R.id.map_location_name, selected);
                h.setText(R.id.map_location_name, address.name);
                h.setText(R.id.map_location_address, address.address);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder h, int position) {
                // Refreshes the old row, using its stored index, and the new row, then returns the
                // choice as JSON and closes the screen.
                Location oldAddress = selectedLocation;
                selectedLocation = getItem(position);
                if (oldAddress != null)
                    notifyItemChanged(oldAddress.index);
                notifyItemChanged(position);
                onSelectionChanged();
                setResult(Activity.RESULT_OK, new Intent().putExtra("location", GsonUtils.toJson(selectedLocation)));
                finish();
            }
        });
    }

    /**
     * Sorts in place and returns the same list. Distances are recomputed on every comparison and
     * compared as doubles, without truncation.
     */
    static List<Location> sortByDistance(List<Location> data, final Location current) {
        Collections.sort(data, new Comparator<Location>() {
            @Override
            public int compare(Location o1, Location o2) {
                // current must have coordinates; showResults calls this only after hasLL() is
                // true.
                LatLng latlng = new LatLng(current.latitude, current.longitude);
                LatLng latlng1 = new LatLng(o1.latitude, o1.longitude);
                LatLng latlng2 = new LatLng(o2.latitude, o2.longitude);
                double dist1 = LocationUtil.calculateDistance(latlng, latlng1);
                double dist2 = LocationUtil.calculateDistance(latlng, latlng2);
                return Double.compare(dist1, dist2);
            }
        });
        return data;
    }

    /**
     * Called after every selection change; empty here.
     */
    void onSelectionChanged() {
    }

    /**
     * Row layout used when the results adapter is built.
     */
    public int getItemLayoutRes() {
        return R.layout.item_location_search;
    }
}
