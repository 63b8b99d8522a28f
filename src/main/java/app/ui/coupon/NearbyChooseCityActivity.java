/*
 * Screen where the user picks a city or one of its districts, opened through start with the
 * current city name and code as extras. onCreate builds every list and the search popup, then
 * fires the hot-city, recent-search and full-city-list requests; each callback binds its own
 * RecyclerView whenever it arrives. Picking an item in any list closes the screen and posts a
 * REFRESH_NEARBY_CITY NearByCityEvent carrying the chosen model. The search popup debounces typing
 * through a main-looper Handler and shares searchText with the result highlighting. The letter
 * index scrolls the full list by matching first letters against cityList.
 */
package app.ui.coupon;

import app.api.StoreCouponApi;
import app.api.ActivityApiCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.ClearEditText;
import app.model2.Location;
import app.model2.coupon.NearByCityModel;
import app.model2.coupon.PublicSrarchModel;
import app.model2.event.coupon.NearByCityEvent;
import app.util.CityLetterUtils;
import app.util.KeyboardUtils;
import app.util.PopupHelper;
import app.util.CollectionUtils;
import app.util.LocationHelper;
import app.util.SimpleTextWatcher;
import app.adapter2.ItemAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市和区域
 */
public class NearbyChooseCityActivity extends BaseActivity {

    private ImageView backButton;
    private LinearLayout citySearchLayout;
    private RelativeLayout storeTopLayout;

    private RecyclerView numberList;

    private TextView currentCityText;
    private TextView areaSelectText;
    private RecyclerView areaList;
    private RecyclerView recentList;
    private RecyclerView hotCityList;
    private RecyclerView otherCityList;

    /**
     * City name passed by start; seeds currentCity and the "当前：" label.
     */
    private String chooseCity;
    private PopupHelper popupHelper;

    private ClearEditText popSearchInput;
    private TextView popCancelText;
    private NestedScrollView popSearchScroll;
    private RecyclerView popResultList;
    private RelativeLayout popNoResultLayout;
    private TextView popNoResultText;
    private LinearLayout popTaskOpenLayout;

    /**
     * Code passed by start. The area list highlights the row whose id equals this value. Area
     * clicks never update it, so the highlight always reflects the city the screen was opened
     * with.
     */
    private String chooseCityCode = "";

    /**
     * True while the district list is shown; flipped by the area toggle, which also swaps the
     * arrow icon.
     */
    private boolean areaExpanded = false;
    /**
     * City whose districts the area toggle loads, looked up by name in loadCityArea. It starts as
     * the city from the intent and is replaced when a district is clicked.
     */
    private NearByCityModel currentCity = new NearByCityModel();

    /**
     * Full city list from loadCityList, in the order bound to otherCityList. scrollToLetter relies
     * on that shared order so a found index is also an adapter position.
     */
    List<NearByCityModel> cityList = new ArrayList<>();
    /**
     * Letters bound to numberList. They are replaced together with cityList, so SortAdapter
     * position i always maps to sortLetters.get(i).
     */
    private List<String> sortLetters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_choose_city);
        Location location = GsonUtils.fromJson(getIntent().getStringExtra("location"), Location.class);
        chooseCity = getIntent().getStringExtra("chooseCity");
        chooseCityCode = getIntent().getStringExtra("chooseCityCode");
        // currentCity is filled before initViews so the label and a later area lookup have a name
        // even before any selection.
        currentCity.setId(chooseCityCode);
        currentCity.setName(chooseCity);
        // Views must exist before the loads run, because each callback binds into a RecyclerView
        // assigned here.
        initViews();
        loadHotCities();
        loadRecentCities();
        loadCityList();
    }

    /**
     * Scans cityList for the first city whose first letter equals the tapped letter and puts that
     * row at the top of the list. For example, with first letters [A, A, B, C] and letter "B",
     * index is 2 and row 2 is scrolled to offset 0. If nothing matches, the list stays where it
     * is. The cast requires otherCityList to use a LinearLayoutManager.
     */
    private void scrollToLetter(String letter) {
        if (CollectionUtils.isEmpty(cityList)) {
            return;
        }
        int index = -1;
        int size = cityList.size();
        for (int i = 0; i < size; i++) {
            if (letter.equals(cityList.get(i).getFirst_letter())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) otherCityList.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(index, 0);
        }

    }

    private void initViews() {
        RelativeLayout titleLayout = findViewById(R.id.title);

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(view -> {
            this.finish();
        });

        citySearchLayout = findViewById(R.id.lyCitySearch);
        citySearchLayout.setOnClickListener(view -> {
            showPopup();
        });

        storeTopLayout = findViewById(R.id.rlStoreTop);

        // The popup is built once here. showPopup later anchors it below storeTopLayout, which is
        // assigned just above.
        initPopup();

        currentCityText = findViewById(R.id.tvNearbyChooseCity);
        currentCityText.setText("当前：" + currentCity.getName());

        areaSelectText = findViewById(R.id.tvNearbyChooseArea);
        // Collapsing clears the district rows by binding null. Expanding starts two chained
        // requests (city detail, then districts), so the rows appear only after both return.
        areaSelectText.setOnClickListener(view -> {
            if (areaExpanded) {
                areaExpanded = false;
                Drawable drawable = NearbyChooseCityActivity.this.getResources().getDrawable(R.mipmap.search_icon_more1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                areaSelectText.setCompoundDrawables(null, null, drawable, null);
                ItemAdapter.bindItems(areaList, null);
            } else {
                areaExpanded = true;
                Drawable drawable2 = NearbyChooseCityActivity.this.getResources().getDrawable(R.mipmap.search_icon_more2);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                areaSelectText.setCompoundDrawables(null, null, drawable2, null);
                loadCityArea(currentCity.getName());
            }
        });

        areaList = findViewById(R.id.recyclerViewNearbyChooseArea);
        areaList.setAdapter(new ClickItemAdapter<NearByCityModel>(R.layout.item_nearby_city) {

            @Override
            public void onBindItem(ItemViewHolder holder, int i, NearByCityModel item) {
                // Shows the "chosen" layout for the row matching the code from the intent and the
                // plain layout for the rest.
                if (item.getId().equals(chooseCityCode)) {
                    holder.setGone(R.id.lyChoose, false);
                    holder.setGone(R.id.lyNoChoose, true);
                    holder.setText(R.id.tvChoose, item.getName());
                } else {
                    holder.setGone(R.id.lyChoose, true);
                    holder.setGone(R.id.lyNoChoose, false);
                    holder.setText(R.id.tvNoChoose, item.getName());
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int i) {
                // currentCity and the label are updated, but the screen closes right after, so the
                // change is only briefly visible.
                currentCity = getItem(i);
                currentCityText.setText("当前：" + currentCity.getName());
                NearByCityModel area = getItem(i);
                // A "全城" row is renamed to its tag_name before posting, so the receiver gets a
                // usable name instead of the generic label. This changes the adapter's own item.
                if(area.getName().equals("全城")){
                    area.setName(area.getTag_name());
                }
                // finish only schedules closing; the post on the next line still runs. Unlike the
                // other lists, district clicks are not sent to recordCityAccess.
                NearbyChooseCityActivity.this.finish();
                EventBus.getDefault().post(new NearByCityEvent(NearByCityEvent.REFRESH_NEARBY_CITY, area));
            }
        });

        recentList = findViewById(R.id.recyclerViewNearbyRecent);
        recentList.setAdapter(new ClickItemAdapter<PublicSrarchModel>(R.layout.item_nearby_city) {

            @Override
            public void onBindItem(ItemViewHolder holder, int i, PublicSrarchModel item) {
                // Row 0 is the device-location entry that loadRecentCities puts first, so only it
                // shows the ivNoChoose icon.
                if (i == 0) {
                    holder.setGone(R.id.ivNoChoose, false);
                    holder.setText(R.id.tvNoChoose, item.getKeyword());
                } else {
                    holder.setGone(R.id.ivNoChoose, true);
                    holder.setText(R.id.tvNoChoose, item.getKeyword());
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int i) {
                PublicSrarchModel keyword = getItem(i);
                StoreCouponApi.recordCityAccess(keyword.getKeyword(), keyword.getItem_id());
                // History entries hold a keyword and an item_id, so they are mapped to the name
                // and id of a NearByCityModel before posting.
                NearByCityModel city = new NearByCityModel();
                city.setName(keyword.getKeyword());
                city.setId(keyword.getItem_id());
                NearbyChooseCityActivity.this.finish();
                EventBus.getDefault().post(new NearByCityEvent(NearByCityEvent.REFRESH_NEARBY_CITY, city));
            }
        });

        hotCityList = findViewById(R.id.recyclerViewNearbyHotCity);
        hotCityList.setAdapter(new ClickItemAdapter<NearByCityModel>(R.layout.item_nearby_city) {

            @Override
            public void onBindItem(ItemViewHolder holder, int i, NearByCityModel item) {
                holder.setText(R.id.tvNoChoose, item.getName());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int i) {
                NearByCityModel city = getItem(i);
                StoreCouponApi.recordCityAccess(city.getName(), city.getId());
                NearbyChooseCityActivity.this.finish();
                EventBus.getDefault().post(new NearByCityEvent(NearByCityEvent.REFRESH_NEARBY_CITY, city));
            }
        });

        otherCityList = findViewById(R.id.recyclerViewNearbyOther);
        otherCityList.setAdapter(new ClickItemAdapter<NearByCityModel>(R.layout.item_other_nearby_city) {

            @Override
            public void onBindItem(ItemViewHolder holder, int i, NearByCityModel item) {

                // A letter header is shown only on the first row of each run of equal first
                // letters, which assumes the list arrives grouped by letter. For example, [Anqing
                // A, Anshan A, Baoding B] shows headers on rows 0 and 2 only.
                if (i > 0 && getItem(i - 1).getFirst_letter().equals(item.getFirst_letter())) {
                    holder.setGone(R.id.tvCitiNameChar, true);
                } else {
                    holder.setGone(R.id.tvCitiNameChar, false);
                    holder.setText(R.id.tvCitiNameChar, item.getFirst_letter());
                }
                holder.setText(R.id.tvCitiName, item.getName());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int i) {
                NearByCityModel city = getItem(i);
                StoreCouponApi.recordCityAccess(city.getName(), city.getId());
                NearbyChooseCityActivity.this.finish();
                EventBus.getDefault().post(new NearByCityEvent(NearByCityEvent.REFRESH_NEARBY_CITY, city));
            }
        });

        // Vertical letter index. Tapping a letter calls scrollToLetter through SortAdapter.
        numberList = findViewById(R.id.rvNumber);
        SortAdapter sortAdapter = new SortAdapter();
        numberList.setAdapter(sortAdapter);

    }

    /**
     * Shows up to three recent cities, with the device's location city always first. History
     * entries whose keyword equals the location city name, ignoring case, are removed before it is
     * prepended. For example, history [Beijing, Shanghai, Hangzhou] with location Shanghai becomes
     * [Shanghai, Beijing, Hangzhou]. History [A, B, C] with location D becomes [D, A, B, C] and is
     * cut to [D, A, B]. Null or empty history shows the location alone.
     */
    public void loadRecentCities() {
        StoreCouponApi.loadSearchHistory("city", "3", new ActivityApiCallback<List<PublicSrarchModel>>() {

            @Override
            public void onResponse(int code, String message, List<PublicSrarchModel> data) {
                if (code != 200) {
                    ToastUtils.show(NearbyChooseCityActivity.this.getContext(), message);
                    return;
                }
                PublicSrarchModel location = new PublicSrarchModel();
                location.setItem_id(LocationHelper.getInstance().getLocalLocation().getCityCode());
                location.setKeyword(LocationHelper.getInstance().getLocalLocation().getCity());
                if (data != null && data.size() > 0) {
                    List<PublicSrarchModel> list = excludeKeyword(data, location);
                    list.add(0, location);
                    if (list.size() > 3) {
                        // subList returns a view over the first three entries of list rather than
                        // a copy.
                        List<PublicSrarchModel> data2 = list.subList(0, 3);
                        ItemAdapter.bindItems(recentList, data2);
                    } else {
                        ItemAdapter.bindItems(recentList, list);
                    }
                } else {
                    List<PublicSrarchModel> list = new ArrayList<>();
                    list.add(location);
                    ItemAdapter.bindItems(recentList, list);
                }
            }
        });

    }

    /**
     * An empty query asks for the full list; searchCity calls the same API with the typed text. A
     * failed request only shows a toast, and an empty result leaves the previous lists in place.
     */
    public void loadCityList() {
        StoreCouponApi.loadCityList("", new ActivityApiCallback<List<NearByCityModel>>() {
            @Override
            public void onResponse(int code, String message, List<NearByCityModel> data) {
                if (code != 200) {
                    ToastUtils.show(NearbyChooseCityActivity.this.getContext(), message);
                } else if (data != null && data.size() > 0) {
                    cityList = data;
                    // The letters are derived from the same list that is bound to otherCityList,
                    // so the index and the list stay aligned.
                    sortLetters = CityLetterUtils.getFirstLetters(cityList);
                    ItemAdapter.bindItems(numberList, sortLetters);
                    ItemAdapter.bindItems(otherCityList, data);
                }
            }
        });
    }


    public void loadHotCities() {
        StoreCouponApi.loadHotCities(new ActivityApiCallback<List<NearByCityModel>>() {

            @Override
            public void onResponse(int code, String message, List<NearByCityModel> data) {
                if (code != 200) {
                    ToastUtils.show(NearbyChooseCityActivity.this.getContext(), message);
                } else if (data != null && data.size() > 0) {
                    ItemAdapter.bindItems(hotCityList, data);
                }
            }
        });
    }

    /**
     * Inflates the search popup, keeps references to its views, and wires cancel, dismiss and
     * debounced text input. The popup only appears when showPopup is called.
     */
    public void initPopup() {
        View popupView = LayoutInflater.from(NearbyChooseCityActivity.this).inflate(R.layout.pop_coupon_select_city, null);
        //创建popWindow
        popupHelper = new PopupHelper(popupView);
        popSearchInput = popupView.findViewById(R.id.etPopCitySerch);
        popCancelText = popupView.findViewById(R.id.tvCancer);
        popSearchScroll = popupView.findViewById(R.id.lypopSigleSerch);
        popResultList = popupView.findViewById(R.id.lyPopCityRecyclerView);
        popResultList.setAdapter(new OtherCityAdapter());
        popNoResultLayout = popupView.findViewById(R.id.rlPopNoResult);
        popNoResultText = popupView.findViewById(R.id.tvPopNoResult);
        popTaskOpenLayout = popupView.findViewById(R.id.lyPopTaskOpen);
        // Tapping this layout hides the keyboard and closes the popup without clearing the text.
        popTaskOpenLayout.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(getPage());
            popupHelper.dismissPopup();
        });
        popCancelText.setOnClickListener(view -> {
            // Clearing the text fires the watcher, which schedules an empty search. When it runs,
            // that search resets the result views to their idle state.
            popSearchInput.setText("");
            KeyboardUtils.hideSoftInput(getPage());
            popupHelper.dismissPopup();

        });
        // Runs once, 200 ms after initPopup, which is called during onCreate, and not each time
        // the popup opens.
        popSearchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                popSearchInput.requestFocus();
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(popSearchInput, 0);
            }
        }, 200);
        popSearchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().trim();
                // Each edit restarts the 500 ms debounce with the trimmed text.
                searchWithDelay(text, 500);
            }
        });
    }

    /**
     * Queries cities matching searchText and fills the popup results. searchText is read again
     * when the response arrives to build the no-result message.
     */
    void searchCity() {
        getPageDelegate().showLoading("");
        StoreCouponApi.loadCityList(searchText, new ActivityApiCallback<List<NearByCityModel>>() {

            @Override
            public void onResponse(int code, String message, List<NearByCityModel> data) {
                NearbyChooseCityActivity.this.getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastUtils.show(NearbyChooseCityActivity.this.getContext(), message);
                    popSearchScroll.setVisibility(View.GONE);
                    popNoResultLayout.setVisibility(View.VISIBLE);
                    SpannableString spannableString = new SpannableString("没有搜索到“" + searchText + "”相关的");
                    // The prefix "没有搜索到“" is 6 characters and the suffix "”相关的" is 4, so the span
                    // [6, length-4) covers exactly the search text. For "杭州", the length is 12 and
                    // the highlighted range is 6 to 8.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 6, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    popNoResultText.setText(spannableString);
                }
                // This check runs even after a non-200 response, so a null list leaves the
                // no-result view set above, and an empty list sets it again.
                if (data != null) {
                    if (data.isEmpty()) {
                        popSearchScroll.setVisibility(View.GONE);
                        popNoResultLayout.setVisibility(View.VISIBLE);
                        SpannableString spannableString = new SpannableString("没有搜索到“" + searchText + "”相关的");
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 6, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        popNoResultText.setText(spannableString);
                    } else {
                        popNoResultLayout.setVisibility(View.GONE);
                        popSearchScroll.setVisibility(View.VISIBLE);
                        ItemAdapter.bindItems(popResultList, data);
                    }
                }
            }
        });
    }

    /**
     * Adapter for popup search results. It hides the letter header and highlights the query inside
     * each city name. A click closes the popup, hides the keyboard and records the choice.
     */
    public class OtherCityAdapter extends ClickItemAdapter<NearByCityModel> {

        OtherCityAdapter() {
            super(R.layout.item_other_nearby_city);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int i, NearByCityModel city) {
            holder.setGone(R.id.tvCitiNameChar, true);
            // The same highlighted text is written to both tvPublicShareName and tvCitiName.
            SpannableString searchname = setKeyword("", city.getName());
            holder.setText(R.id.tvPublicShareName, searchname);
            holder.setText(R.id.tvCitiName, searchname);
            holder.itemView.setOnClickListener(this);

        }

        /**
         * Prepends style to content and colors the first occurrence of searchText, shifting the
         * index by the prefix length. For example, with content "南京市", searchText "京" and an empty
         * style, index is 1 and characters 1 to 2 are colored. If there is no match, the text is
         * returned uncolored. Null content returns null.
         */
        private SpannableString setKeyword(String style, String content) {
            if (content == null)
                return null;
            SpannableString spannableString;
            int index = -1;
            if (TextUtils.isEmpty(content)) {
                index = -1;
            } else {
                index = content.indexOf(searchText);
            }
            if (index >= 0) {
                content = style + content;
                index += style.length();
                spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString(content);
            }
            return spannableString;
        }


        @Override
        public void onItemClick(View v, ItemViewHolder holder, int i) {
            NearByCityModel city = getItem(i);
            popupHelper.dismissPopup();
            KeyboardUtils.hideSoftInput(NearbyChooseCityActivity.this.getPage());
            StoreCouponApi.recordCityAccess(city.getName(), city.getId());
            // Here the event is posted before finish, unlike the other lists, but in both orders
            // the post runs before the screen is destroyed.
            EventBus.getDefault().post(new NearByCityEvent(NearByCityEvent.REFRESH_NEARBY_CITY, city));
            NearbyChooseCityActivity.this.finish();
        }
    }

    /**
     * Latest trimmed query. It is written by searchWithDelay and read by searchCity and
     * setKeyword, so the result highlighting always uses the most recent text.
     */
    protected String searchText;
    /**
     * Created lazily on the main looper. A pending message with what 0 means a debounced search is
     * waiting.
     */
    Handler searchHandler;


    public void showPopup() {
        popupHelper.showAsDropDown(storeTopLayout);
    }

    /**
     * Loads the districts of the given city id into the area list. An empty or null result leaves
     * the current rows unchanged.
     */
    public void loadAreas(String cityId) {
        StoreCouponApi.loadDistricts(cityId, new ActivityApiCallback<List<NearByCityModel>>() {

            @Override
            public void onResponse(int code, String message, List<NearByCityModel> data) {
                if (code != 200) {
                    ToastUtils.show(NearbyChooseCityActivity.this.getContext(), message);
                } else if (data != null && data.size() > 0) {
                    ItemAdapter.bindItems(areaList, data);
                }
            }
        });
    }

    /**
     * Adapter for the letter index. Its items are sortLetters, so a clicked position indexes
     * straight into that list.
     */
    private class SortAdapter extends ClickItemAdapter<String> {

        SortAdapter() {
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int i, String sort) {
            holder.setText(R.id.tvChooseSort, sort);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int i) {
            scrollToLetter(sortLetters.get(i));
        }
    }

    /**
     * Refuses to open when there is no current city name and shows "当前不在服务区内" instead. The
     * location is sent as JSON only when it is non-null.
     */
    public static void start(Context context, Location location, String chooseCity, String chooseCityCode) {
        if (TextUtils.isEmpty(chooseCity)) {
            ToastUtils.show(context, "当前不在服务区内");
            return;
        }
        Intent intent = new Intent(context, NearbyChooseCityActivity.class);
        if (location != null)
            intent.putExtra("location", GsonUtils.toJson(location));
        intent.putExtra("chooseCity", chooseCity);
        intent.putExtra("chooseCityCode", chooseCityCode);
        context.startActivity(intent);
    }

    /**
     * Returns a new list holding the source entries whose keyword differs, ignoring case, from the
     * given keyword's. For example, [beijing, Shanghai] excluding "BEIJING" yields [Shanghai]. The
     * source list is not modified.
     */
    public List<PublicSrarchModel> excludeKeyword(List<PublicSrarchModel> source, PublicSrarchModel keyword) {
        List<PublicSrarchModel> list = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            if (!keyword.getKeyword().equalsIgnoreCase(source.get(i).getKeyword())) {
                list.add(source.get(i));
            }
        }
        return list;
    }

    /**
     * Resolves a city name to its detail record, then uses that record's id to load its districts
     * through loadAreas.
     */
    public void loadCityArea(String areaName) {
        StoreCouponApi.loadCityDetail(areaName, new ActivityApiCallback<NearByCityModel>() {

            @Override
            public void onResponse(int code, String message, NearByCityModel data) {
                if (code != 200) {
                    ToastUtils.show(NearbyChooseCityActivity.this.getContext(), message);
                } else {
                    loadAreas(data.getId());
                }
            }
        });
    }

    /**
     * Debounces search. Each call cancels any pending message, stores the text, and with a
     * positive delay schedules message 0. When that message fires, handleMessage calls back with
     * delay 0 using the latest searchText. Typing "h", "ha", "han" less than 500 ms apart
     * therefore sends one request for "han", 500 ms after the last edit.
     */
    void searchWithDelay(String content, long delayMillis) {
        if (searchHandler != null) {
            searchHandler.removeMessages(0);
        }
        searchText = content;
        if (delayMillis > 0) {
            Handler handler = searchHandler;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {

                    @Override
                    public void handleMessage(Message msg) {
                        searchWithDelay(searchText, 0);
                    }
                };
                searchHandler = handler;
            } else if (handler.hasMessages(0)) {
                return;
            }
            searchHandler.sendEmptyMessageDelayed(0, delayMillis);
            return;
        }
        // An empty query clears the results, hides both the result and no-result views, and shows
        // popTaskOpenLayout instead of sending a request.
        if (TextUtils.isEmpty(content)) {
            ItemAdapter.bindItems(popResultList, null);
            popSearchScroll.setVisibility(View.GONE);
            popNoResultLayout.setVisibility(View.GONE);
            popTaskOpenLayout.setVisibility(View.VISIBLE);
        } else {
            searchCity();
        }
    }
}
