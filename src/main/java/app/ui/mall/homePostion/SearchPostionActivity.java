/*
 * Lets the user search for places by keyword near a starting location and pick one of them. Typing
 * in the search box is debounced through searchKeyword, which after a 500 ms pause runs an
 * asynchronous POI search limited to centerLocation's city. The listener from createPoiSearch
 * turns each PoiItem into a Location and hands the list to showLocations, which sorts it, puts the
 * center first and binds it to the RecyclerView. centerLocation, keyword and selectedLocation are
 * shared state, and each non-empty result replaces centerLocation, so the next search uses the
 * city of the previous result's first place. Tapping a row posts a MallLocationEvent with the
 * chosen Location and closes the screen.
 */
package app.ui.mall.homePostion;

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
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.ClearEditText;
import app.component.OkTitleBar;
import app.model2.Location;
import app.model2.event.oto.AddressEvent;
import app.model2.event.oto.MallLocationEvent;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.ui.mall.address.ChooseCityActivity;
import app.ui.mall.util.MallLocationUtil;
import app.util.KeyboardUtils;
import app.util.SimpleTextWatcher;
import app.util.LocationUtil;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchPostionActivity extends BaseActivity
{

    private OkTitleBar titleBar;

    private TextView locationNameView;
    private ClearEditText searchEditText;
    private TextView cancelView;
    private RecyclerView resultList;

    /**
     * Preselected as the first row after each search and overwritten by a tap; it is the Location
     * that the item click posts.
     */
    Location selectedLocation; //当前选中对象

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_search_map);
        // The extras are written by start(); cityName and cityCode are only shown and passed on,
        // never used in the search query.
        String json = getIntent().getStringExtra("location");
        cityName = getIntent().getStringExtra("chooseCity");
        cityCode = getIntent().getStringExtra("chooseCityCode");
        centerLocation = GsonUtils.fromJson(json, Location.class);
        initViews();

        // Every text change, after trimming, restarts the 500 ms debounce in searchKeyword.
        if(searchEditText instanceof EditText) {
            EditText editor = (EditText) searchEditText;
            editor.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged( Editable s )
                {
                    String s1 = s.toString().trim();
                    searchKeyword(s1, 500);
                }
            });
            // Focus and the soft keyboard are requested 500 ms later, with the cursor moved to the
            // end of any existing text.
            searchEditText.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    searchEditText.setSelection(searchEditText.length());
                    searchEditText.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(searchEditText, 0);
                }
            }, 500);
        }
        locationNameView.setText(cityName);
    }

    /**
     * 可以延迟执行，合并连续的搜索操作
     * @param new_keyword 搜索关键字
     * @param delayMillis 毫秒
     */
    String keyword;
    /**
     * Created lazily on the main looper; message 0 is the only message it carries and stands for
     * one pending search.
     */
    Handler searchHandler;
    void searchKeyword( String new_keyword, int delayMillis ){
        // Any pending search is dropped first, so each keystroke restarts the delay: typing "caf"
        // then "cafe" within 500 ms leads to a single search for "cafe".
        if(searchHandler != null) searchHandler.removeMessages(0);
        // A null keyword only cancels the pending search; an empty string still goes on and is
        // searched.
        if(new_keyword == null) return;
        // Stored so that the delayed handler and the row highlighting both use the latest text.
        this.keyword = new_keyword;
        if(delayMillis > 0) {
            if (searchHandler == null) searchHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage( Message msg )
                {
                    // Re-enters with delay 0, which skips the scheduling branch and runs the real
                    // search on the main thread.
                    searchKeyword(keyword, 0);
                }
            };
            else if (searchHandler.hasMessages(0)) return;
            searchHandler.sendEmptyMessageDelayed(0, delayMillis);
            return;
        }

        //开始搜索地图
        if(centerLocation == null) return;
        // No POI type is given, and the search is limited to the city of centerLocation, which
        // each non-empty result set replaces.
        PoiSearch.Query query = new PoiSearch.Query(new_keyword, null, centerLocation.city);
        //keyWord表示搜索字符串，
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        // Each search builds a new PoiSearch with its own listener; the poiSearch field keeps only
        // the latest one.
        PoiSearch poiSearch = createPoiSearch(query);
        poiSearch.searchPOIAsyn();
        //异步搜索,搜索结果会回调onPoiSearched()
    }
    PoiSearch poiSearch;
    public PoiSearch createPoiSearch( PoiSearch.Query query )
    {
        poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener()
        {
            @Override
            public void onPoiSearched( PoiResult poiResult, int rCode )
            {
                // A null result or an empty POI list yields a null list, which showLocations
                // ignores, so the previous rows stay on screen.
                List<PoiItem> poiItems = poiResult == null ? null : poiResult.getPois();
                List<Location> result = null;
                if(poiItems != null && poiItems.size()>0){
                    result = new ArrayList<>();
                    for(PoiItem item_ : poiItems){
                        Location item = new Location();
                        item.name = item_.getTitle();
                        item.address = item_.getSnippet();
                        // Search results carry no district name, so area is set empty and is
                        // skipped when the address line is built.
                        item.area = "";
                        item.city = item_.getCityName();
                        item.province = item_.getProvinceName();
                        item.areaCode = item_.getAdCode(); //高德地图行政区划
                        LatLonPoint point = item_.getLatLonPoint();
                        // Without a point the Location keeps whatever latitude and longitude a new
                        // Location starts with.
                        if(point != null){
                            item.latitude = point.getLatitude();
                            item.longitude = point.getLongitude();
                        }
                        result.add(item);
                    }
                }
                showLocations(result);
            }

            @Override
            public void onPoiItemSearched( PoiItem poiItem, int i )
            {

            }

        });
        return poiSearch;
    }

    void showLocations( List<Location> locations )
    {
        // Null or empty input leaves the list, centerLocation and selectedLocation unchanged.
        if(locations != null && locations.size()>0){
            //第一个结果显示为中心点
            centerLocation = locations.get(0);
            sortByDistance(locations, centerLocation); //以中心点为参照，按距离从近到远排
            //如果第一个地址与中心点是同一个位置（误差不超过20m），
            //则用第一个地址替换中心点，这样就不会有重复的地址了
            Location firstItem = locations.isEmpty() ? null : locations.get(0);
            if(firstItem != null){
                double distance = LocationUtil.calculateDistance(
                        new LatLng(firstItem.latitude, firstItem.longitude), //源坐标
                        new LatLng(centerLocation.latitude, centerLocation.longitude)); //参照坐标
                // The distance is truncated to whole metres before the check, so 19.9 m counts as
                // the same place and 20.0 m does not.
                if((long) distance < 20){
                    //两个地址为同一个位置
                    firstItem.latitude = centerLocation.latitude;
                    firstItem.longitude = centerLocation.longitude;
                    centerLocation = firstItem; //使用搜索得来的名称
                }
                else{
                    //两个地址不是同一个位置
                    if(centerLocation.name == null && firstItem.name != null){
                        // Only a nameless center gets a label, made from the nearest result's name
                        // plus the suffix 附近 ("nearby").
                        centerLocation.name = firstItem.name+"附近";
                    }
                    //将中心点添加到列表的第一个
                    locations.add(0, centerLocation);
                }
            }
            //设置排序序号
            for(int i = 0; i < locations.size(); i++) locations.get(i).index = i;

            // After the index loop each row's index equals its position in the list.
            selectedLocation = locations.isEmpty() ? null : locations.get(0); //默认选中第一个
            // Empty hook called just before binding; overriding it is where the final list and
            // selection can be acted on.
            beforeBindLocations();
            ItemAdapter.bindItems(resultList, locations);
        }
    }
    /**
     * Reference point for searching and sorting; it starts from the intent's location, is replaced
     * by every non-empty result set, and is what ChooseCityActivity receives.
     */
    Location centerLocation;//地图中心位置

    /**
     * 根据与中心点的距离排序（从近到远）
     * @param locations 待排序的地址
     * @param origin 参照点
     * @return 排序后的列表
     */
    static List<Location> sortByDistance( List<Location> locations , Location origin)
    {
        // Distances are compared as doubles, without truncation.
        Collections.sort(locations, new Comparator<Location>() {
            @Override
            public int compare( Location left, Location right )
            {
                LatLng origin_ll = new LatLng(origin.latitude, origin.longitude);
                LatLng ll_1 = new LatLng(left.latitude, left.longitude);
                LatLng ll_2 = new LatLng(right.latitude, right.longitude);
                double v1 = LocationUtil.calculateDistance(origin_ll, ll_1);
                double v2 = LocationUtil.calculateDistance(origin_ll, ll_2);
                return Double.compare(v1, v2);
            }
        });
        return locations;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops a pending debounced search so that it does not run after the screen is destroyed.
        if(searchHandler != null){
            searchHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Passed in by start() and forwarded unchanged to ChooseCityActivity and in MallLocationEvent;
     * an AddressEvent updates the label but not these fields.
     */
    private String cityName;
    private String cityCode;
    private void initViews()
    {

        titleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        // Back and Cancel both hide the keyboard before finishing.
        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                KeyboardUtils.hideSoftInput( getPage());
                finish();
            }
        });
        locationNameView = (TextView) findViewById(R.id.tvLocationName);
        locationNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                // Switching city hands over the current centerLocation and closes this screen
                // instead of waiting for a result.
                ChooseCityActivity.start(getPage(),centerLocation,cityName,cityCode);
                finish();
            }
        });
        searchEditText = (ClearEditText) findViewById(R.id.tvLocationNameContent);
        cancelView = (TextView) findViewById(R.id.tvCancer);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                KeyboardUtils.hideSoftInput( getPage());
                finish();
            }
        });
        resultList = (RecyclerView) findViewById(R.id.recyclerViewSearChMap);
        // Rows show the name and a joined address with the current keyword coloured, plus the
        // distance from MallLocationUtil's center, which can differ from this screen's
        // centerLocation.
        resultList.setAdapter(new ClickItemAdapter<Location>(R.layout.item_oto_search_addres) {
            @Override
            public void onBindItem(ItemViewHolder holder, int pos, Location model)
            {
                Log.i("devtrace", "数据加载");
                TextView tvName = (TextView) holder.findView(R.id.map_location_name);
                TextView tvAddres = (TextView) holder.findView(R.id.map_location_address);
                tvName.setTextColor(Color.parseColor("#333333"));
                tvAddres.setTextColor(Color.parseColor("#999999"));
                // The first argument is a prefix, empty here; the coloured text is the activity's
                // keyword field, not this argument.
                holder.setText(R.id.map_location_name, highlightKeyword("",model.name));
                // Parts are joined with no separator, and null or empty ones are skipped: province
                // "P", city "C", empty area and address "X 1" give "PCX 1".
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(model.province)){
                    sb.append(model.province);
                }
                if (!TextUtils.isEmpty(model.city)){
                    sb.append(model.city);
                }
                if (!TextUtils.isEmpty(model.area)){
                    sb.append(model.area);
                }
                if (!TextUtils.isEmpty(model.address)){
                    sb.append(model.address);
                }
                holder.setText(R.id.map_location_address,highlightKeyword("",sb.toString()));
                holder.setText(R.id.map_location_distance,MallLocationUtil.formatDistance(
                        new LatLng(MallLocationUtil.getCenterLocation().latitude,MallLocationUtil.getCenterLocation().longitude),
                        new LatLng(model.latitude, model.longitude)));
                // The adapter itself handles the row click.
                holder.itemView.setOnClickListener(this);
            }
            // Returns null for a null word; otherwise the text is key followed by word, with the
            // first match of keyword coloured and shifted by key's length. Example: keyword
            // "cafe", key "", word "my cafe" gives index 3 and a span from 3 to 7.
            private SpannableString highlightKeyword(String key,String word) {
                if(null == word){
                    return null;
                }
                // Empty words skip the lookup and come back as plain text.
                int index =  TextUtils.isEmpty(word) ? -1 : word.indexOf(keyword);
                if(index >= 0) {
                    index += key.length();
                    key += word;
                    SpannableString span = new SpannableString(key);
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return span;
                } else{
                    return new SpannableString(word);
                }
            }
            @Override
            public void onItemClick(View view, ItemViewHolder itemHolder, int pos)
            {
                // Closes the HomePostionActivity instance, if one exists, before posting the
                // choice.
                if(HomePostionActivity.getInstance() != null){
                    HomePostionActivity.getInstance().finish();
                }
                selectedLocation = getItem(pos);
                // Subscribers get the tapped Location together with the city name and code this
                // screen was started with.
                EventBus.getDefault().post(new MallLocationEvent(MallLocationEvent.UPDATA_CITY,selectedLocation,cityName,cityCode));
                KeyboardUtils.hideSoftInput(getPage());
                finish();
            }
        });
    }

    /**
     * Changes only the city label; the cityName and cityCode used for later events stay as they
     * were.
     */
    @Subscribe public void onEvent( AddressEvent event )
    {
        if(event.code == AddressEvent.UPDATE_LOCATION_CITY){
            locationNameView.setText(event.chooseCity);
        }
    }

    /**
     * Counterpart of onCreate: the location is stored as JSON under "location" and left out when
     * null, while city and code are put in as given.
     */
    public static void start( Context context, Location userLocation, String city, String cityCode )
    {
        Intent intent = new Intent(context,SearchPostionActivity.class);
        if (userLocation != null){
            intent.putExtra("location", GsonUtils.toJson(userLocation));
        }
        intent.putExtra("chooseCity", city);
        intent.putExtra("chooseCityCode", cityCode);
        context.startActivity(intent);

    }

    void beforeBindLocations()
    {

    }

}
