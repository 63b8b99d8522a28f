/*
 * Searches for places around a location and lists them for the user to pick, returning the pick as
 * JSON under "location". current is the search center, parsed from the launch extra, and selected
 * is the highlighted result. search debounces requests through a main-thread Handler, then runs
 * either a reverse-geocode lookup (coordinates, no keyword) or a keyword POI search. Both turn
 * hits into Location objects and feed showResults, which sorts them, merges or inserts the center
 * as the first row, selects it and binds the list. updateLocationView is the hook a subclass uses
 * to show the selection.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.Location;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.util.CollectionUtils;
import app.util.FormatUtils;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActMapSearch extends BaseActivity {

    /**
     * The layout decides whether this is an EditText; only then does typing start live searches.
     */
    @BindView(R.id.map_search)
    TextView tvSearch;
    @BindView(R.id.map_locations)
    RecyclerView vList;

    /**
     * Search center; showResults may replace it with the nearest hit or the first result, or set
     * it to null.
     */
    Location current;
    /**
     * Highlighted row; equals against each item decides which row shows the icon.
     */
    Location selected;
    /**
     * Created on the first delayed search; message 0 is the one pending search.
     */
    Handler searchHandler;
    /**
     * Keyword for the pending delayed search; each call overwrites it, so the latest text is what
     * gets searched.
     */
    String searchKeyword;
    GeocodeSearch regeocodeSearch;
    PoiSearch poiSearch;

    /**
     * Each call builds a new search for the query with its own listener, and the caller starts it
     * with searchPOIAsyn. Points without coordinates keep the Location defaults, and area is
     * always empty for keyword results.
     */
    public PoiSearch searchPoi(PoiSearch.Query query) {
        poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int returnCode) {
                // A null result or no hits passes null on, and showResults then leaves current and
                // selected untouched.
                List<PoiItem> pois = result == null ? null : result.getPois();
                List<Location> data = null;
                if (pois != null && pois.size() > 0) {
                    data = new ArrayList<>();
                    for (PoiItem poi : pois) {
                        Location item = new Location();
                        item.name = poi.getTitle();
                        item.address = poi.getSnippet();
                        item.area = "";
                        item.city = poi.getCityName();
                        item.province = poi.getProvinceName();
                        item.areaCode = poi.getAdCode();
                        LatLonPoint point = poi.getLatLonPoint();
                        if (point != null) {
                            item.latitude = point.getLatitude();
                            item.longitude = point.getLongitude();
                        }
                        data.add(item);
                    }
                }
                showResults(data);
            }

            @Override
            public void onPoiItemSearched(PoiItem poi, int returnCode) {
            }
        });
        return poiSearch;
    }

    @OnClick(android.R.id.button1)
    void click_submit(View view) {
        // Without a selection a toast asks the user to pick a place first, and the screen stays
        // open.
        if (selected == null) {
            getPageDelegate().showToast("请先选择一个位置");
            return;
        } else {
            setResult(Activity.RESULT_OK, new Intent().putExtra("location", GsonUtils.toJson(selected)));
            finish();
        }
    }

    GeocodeSearch getGeocodeSearch() {
        // Built on first use and then reused; reverse-lookup results arrive in
        // onRegeocodeSearched.
        if (regeocodeSearch == null) {
            regeocodeSearch = new GeocodeSearch(getContext());
            regeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult result, int returnCode) {
                    // not used here.
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int returnCode) {
                    RegeocodeAddress address = result == null ? null : result.getRegeocodeAddress();
                    List<PoiItem> pois = address == null ? null : address.getPois();
                    List<Location> data = null;
                    if (pois != null && pois.size() > 0) {
                        // These values describe the queried point as a whole. Each POI's city,
                        // province and area code go through FormatUtils.fallbackIfEmpty together
                        // with them, while area is always the point's district.
                        String province = address.getProvince();
                        String city = address.getCity();
                        String area = address.getDistrict();
                        String areaCode = address.getAdCode();
                        data = new ArrayList<>();
                        for (PoiItem poi : pois) {
                            Location item = new Location();
                            item.name = poi.getTitle();
                            item.address = poi.getSnippet();
                            item.area = area;
                            item.city = FormatUtils.fallbackIfEmpty(poi.getCityName(), city);
                            item.province = FormatUtils.fallbackIfEmpty(poi.getProvinceName(), province);
                            item.areaCode = FormatUtils.fallbackIfEmpty(poi.getAdCode(), areaCode);
                            LatLonPoint point = poi.getLatLonPoint();
                            if (point != null) {
                                item.latitude = point.getLatitude();
                                item.longitude = point.getLongitude();
                            }
                            data.add(item);
                        }
                    }
                    showResults(data);
                }
            });
        }
        return regeocodeSearch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId, so a subclass supplies its own before current is
        // parsed from the launch extra.
        setContentView(getLayoutId());
        current = GsonUtils.fromJson(getIntent().getStringExtra("location"), Location.class);

        // only an editable search field searches as the user types
        if (tvSearch instanceof EditText) {
            // Each edit schedules a search for the trimmed text after 500 ms.
            tvSearch.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String keyword = editable.toString().trim();
                    search(keyword, 500);
                }
            });
            // The delay lets the screen settle before the cursor moves to the end of the text and
            // the soft keyboard is requested.
            tvSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((EditText) tvSearch).setSelection(tvSearch.length());
                    tvSearch.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(tvSearch, 0);
                }
            }, 500);
        }
        if (current != null) {
            // The watcher is already attached, so for an EditText this setText also schedules a
            // search for the passed name.
            tvSearch.setText(current.name);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending debounced searches are dropped, so none runs after the screen is destroyed.
        if (searchHandler != null)
            searchHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Every call first cancels the pending search. With delayMs above 0 it stores the keyword and
     * schedules message 0; when that fires, search runs again with delay 0 and the stored keyword.
     * For example, edits at 0, 200 and 400 ms with a 500 ms delay give one search at 900 ms, using
     * the last keyword.
     */
    void search(String newKeyword, final int delayMs) {
        if (searchHandler != null) {
            searchHandler.removeMessages(0);
        }
        // A null keyword only cancels the pending search.
        if (newKeyword == null) {
            return;
        }

        searchKeyword = newKeyword;
        if (delayMs > 0) {
            if (searchHandler == null) {
                searchHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        search(searchKeyword, 0);
                    }
                };
            } else {
                if (searchHandler.hasMessages(0)) {
                    return;
                }
            }
            searchHandler.sendEmptyMessageDelayed(0, delayMs);
        } else {
            // Without a center there is neither a point to search around nor a city to scope by.
            if (current == null) {
                return;
            }

            // with coordinates and no keyword, list the places around them
            LatLonPoint pos = null;
            if (current.hasLL()) {
                pos = new LatLonPoint(current.latitude, current.longitude);
                if (TextUtils.isEmpty(searchKeyword)) {
                    // An empty keyword with coordinates asks for the places near that point,
                    // within radius 5000, instead of running a text search.
                    RegeocodeQuery query = new RegeocodeQuery(pos, 5000f, "autonavi");
                    getGeocodeSearch().getFromLocationAsyn(query);
                    return;
                }
            }
            // Keyword search within current's city, up to 100 results per page, with the
            // coordinates passed as the query location when present.
            PoiSearch.Query query = new PoiSearch.Query(searchKeyword, null, current.city);
            query.setPageSize(100);
            if (pos != null) {
                query.setLocation(pos);
            }
            searchPoi(query).searchPOIAsyn();
        }
    }

    /**
     * A null list skips all changes to current and selected and goes straight to binding.
     */
    void showResults(List<Location> data) {
        if (data != null) {
            if (current != null && current.hasLL()) {
                // The list is sorted nearest first, so index 0 is the hit closest to the center.
                sortByDistance(data, current);
                Location pos = data.isEmpty() ? null : data.get(0);
                if (pos != null) {
                    // the nearest result within 20 m stands for the current position
                    if ((long) LocationUtil.calculateDistance(
                            new LatLng(pos.latitude, pos.longitude), new LatLng(current.latitude, current.longitude)) < 20) {
                        pos.latitude = current.latitude;
                        pos.longitude = current.longitude;
                        current = pos;
                    } else {
                        if (current.name == null && pos.name != null)
                            current.name = pos.name + "附近";
                        if (current.address == null)
                            current.address = pos.address;
                        if (current.area == null)
                            current.area = pos.area;
                        if (current.areaCode == null)
                            current.areaCode = pos.areaCode;
                        if (current.city == null)
                            current.city = pos.city;
                        if (current.province == null)
                            current.province = pos.province;
                        data.add(0, current);
                    }
                }
            } else {
                // Without coordinates the first result becomes the center, or null on an empty
                // list.
                current = data.isEmpty() ? null : data.get(0);
            }
            for (int i = 0; i < data.size(); ++i) {
                // index stores each row's position, so a later click can redraw the row that was
                // selected before.
                data.get(i).index = i;
            }
            // The first row starts selected, and updateLocationView lets the subclass show it.
            selected = data.isEmpty() ? null : data.get(0);
            updateLocationView();
        }

        // When ItemAdapter.bindItems returns true, nothing more is done. Otherwise a new adapter
        // is set, unless data is null or empty.
        if (ItemAdapter.bindItems(vList, data)) {
            return;
        }
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        vList.setAdapter(new ClickItemAdapter<Location>(getItemLayoutId(), data) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, Location item) {
                // The adapter is itself the row click listener, which leads to onItemClick.
                holder.itemView.setOnClickListener(this);
                boolean isSelected = ActMapSearch.this.selected != null && ActMapSearch.this.selected.equals(item);
                holder.setGone(R.id.map_location_icon, !isSelected);
                holder.setSelected(R.id.map_location_name, isSelected);
                holder.setText(R.id.map_location_name, item.name);
                holder.setText(R.id.map_location_address, item.address);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                Location cur = ActMapSearch.this.selected;
                // Only the old row and the new row are redrawn; the old one is found through its
                // stored index.
                ActMapSearch.this.selected = getItem(position);
                if (cur != null) {
                    notifyItemChanged(cur.index);
                }
                notifyItemChanged(position);
                updateLocationView();
            }
        });
    }

    // shows the selected location; subclasses fill it in
    void updateLocationView() {

    }

    /**
     * Sorts in place by distance from origin and returns the same list; each comparison computes
     * both distances again.
     */
    static List<Location> sortByDistance(final List<Location> data, final Location origin) {
        Collections.sort(data, new Comparator<Location>() {
            public int compare(Location o1, Location o2) {
                LatLng rule = new LatLng(origin.latitude, origin.longitude);
                LatLng p1 = new LatLng(o1.latitude, o1.longitude);
                LatLng p2 = new LatLng(o2.latitude, o2.longitude);
                return Double.compare(LocationUtil.calculateDistance(rule, p1), LocationUtil.calculateDistance(rule, p2));
            }
        });
        return data;
    }

    public int getLayoutId() {
        // Subclasses override both layouts. The item layout supplies the icon, name and address
        // views that onBindItem fills.
        return R.layout.act_map_search;
    }

    public int getItemLayoutId() {
        return R.layout.item_location_search;
    }
}
