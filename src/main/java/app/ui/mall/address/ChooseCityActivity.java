/*
 * Lets the user pick a city or district and reports the choice by posting an AddressEvent of type
 * UPDATE_LOCATION_CITY, carrying the name and id, on the default EventBus; every pick then
 * finishes the activity. onCreate reads the current city from the intent, builds the lists and the
 * search popup, then asks StoreCouponApi for hot, recent and all cities, and each callback binds
 * its own recycler. The full city list and its first letters are kept in fields so the letter
 * index can scroll the list. The popup search is debounced through a main-looper Handler, and
 * searchKeyword is shared by the handler, the request and the result highlighting.
 */
package app.ui.mall.address;

import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;
import app.base.BaseActivity;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.component.ClearEditText;
import app.model2.Location;
import app.model2.coupon.NearByCityModel;
import app.model2.coupon.PublicSrarchModel;
import app.model2.event.oto.AddressEvent;
import app.util.CityLetterUtils;
import app.util.CollectionUtils;
import app.util.KeyboardUtils;
import app.util.LocationHelper;
import app.util.PopupHelper;
import app.util.SimpleTextWatcher;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ToastUtils;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCityActivity extends BaseActivity {

    private ImageView backButton;
    private LinearLayout searchLayout;
    private TextView currentCityText;
    private TextView areaToggleText;

    private RecyclerView areaRecycler;
    private RecyclerView recentRecycler;
    private RecyclerView hotCityRecycler;
    private RecyclerView otherCityRecycler;

    /**
     * City name passed in by start(); shown as the current city and copied into selectedCity.
     */
    private String chooseCity;

    /**
     * Code of the city passed in; the district list compares each item id against it to decide
     * which row gets the chosen style.
     */
    private String chooseCityCode = "";

    /**
     * Whether the district list is open; flipped by the toggle text, which also swaps its arrow
     * icon.
     */
    private boolean areaExpanded = false;

    private RelativeLayout topLayout;

    private ClearEditText popSearchEdit;

    private PopupHelper popupHelper;

    private TextView popCancelText;

    private NestedScrollView popSearchScroll;

    private RecyclerView popCityRecycler;

    private RelativeLayout popNoResultLayout;

    private TextView popNoResultText;

    private LinearLayout popOpenLayout;

    private RecyclerView numberRecycler;

    /**
     * Starts as the city from the intent; a district click replaces it, and its name is what
     * loadAreaByCity looks up when the list opens.
     */
    private NearByCityModel selectedCity = new NearByCityModel();

    /**
     * Replaced by the loadCityList response; scrollToLetter searches it by index, so it must stay
     * in the same order as the items bound to otherCityRecycler.
     */
    List<NearByCityModel> cityList = new ArrayList<>();

    /**
     * Letters derived from cityList; SortLetterAdapter maps a clicked position back to its letter
     * through this list.
     */
    private List<String> letters = new ArrayList<>();

    /**
     * 搜索关键字
     */
    protected String searchKeyword;

    /**
     * 延时搜索Handler
     */
    Handler searchHandler;

    List<PublicSrarchModel> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_choose_city);
        Location location = GsonUtils.fromJson(getIntent().getStringExtra("location"), Location.class);
        chooseCity = getIntent().getStringExtra("chooseCity");
        chooseCityCode = getIntent().getStringExtra("chooseCityCode");
        selectedCity.setId(chooseCityCode);
        selectedCity.setName(chooseCity);
        initViews();
        loadHotCities();
        loadRecentCities();
        loadCityList();
    }

    /**
     * Vertical letter index: a clicked row scrolls the full city list to the first city with that
     * letter.
     */
    private class SortLetterAdapter extends ClickItemAdapter<String>{

        SortLetterAdapter() {
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, String letter) {
            holder.setText(R.id.tvChooseSort, letter);
            holder.itemView.setOnClickListener(SortLetterAdapter.this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            scrollToLetter(letters.get(position));
        }
    }

    /**
     * Linear scan for the first city whose first letter equals the one given; when none matches,
     * nothing scrolls.
     */
    private void scrollToLetter(String letter) {
        if (CollectionUtils.isEmpty(cityList)) {
            return;
        }

        int targetPosition = -1;
        for (int i = 0, size = cityList.size(); i < size; i++) {
            NearByCityModel contact = cityList.get(i);
            if (letter.equals(contact.getFirst_letter())) {
                targetPosition = i;
                break;
            }
        }
        // Offset 0 puts the first city of that letter at the top, where its letter header is drawn
        // (see the otherCityRecycler binding).
        if (targetPosition >= 0) {
            LinearLayoutManager llmLinkedList = (LinearLayoutManager) otherCityRecycler.getLayoutManager();
            llmLinkedList.scrollToPositionWithOffset(targetPosition, 0);
        }
    }

    /**
     * Called from onCreate before any load, since the load callbacks bind into the recyclers
     * assigned here.
     */
    private void initViews() {
        RelativeLayout titleBar = findViewById(R.id.title);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(view -> {
            finish();
        });
        searchLayout = findViewById(R.id.lyCitySearch);
        searchLayout.setOnClickListener(view -> showPopup());
        topLayout = findViewById(R.id.rlStoreTop);
        initPopup();
        currentCityText = findViewById(R.id.tvNearbyChooseCity);
        currentCityText.setText("当前："+selectedCity.getName());
        areaToggleText = findViewById(R.id.tvNearbyChooseArea);
        // Collapsing binds null to clear the district rows; expanding fetches them fresh from the
        // server each time, via loadAreaByCity.
        areaToggleText.setOnClickListener(view -> {
            if (areaExpanded) {
                areaExpanded = false;
                Drawable drawable = getResources().getDrawable(R.mipmap.search_icon_more1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                areaToggleText.setCompoundDrawables(null, null, drawable, null);
                ItemAdapter.bindItems(areaRecycler, null);
            } else {
                areaExpanded = true;
                Drawable drawable = getResources().getDrawable(R.mipmap.search_icon_more2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                areaToggleText.setCompoundDrawables(null, null, drawable, null);
                loadAreaByCity(selectedCity.getName());
            }
        });
        areaRecycler = findViewById(R.id.recyclerViewNearbyChooseArea);
        areaRecycler.setAdapter(new ClickItemAdapter<NearByCityModel>(R.layout.item_nearby_city) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, NearByCityModel item) {
                // The row whose id matches the incoming city code shows the chosen layout and
                // hides the plain one; every other row does the reverse.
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

            // Unlike the other lists, a district pick records no access through recordCityAccess.
            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                selectedCity = getItem(position);
                currentCityText.setText("当前：" + selectedCity.getName());
                NearByCityModel item = getItem(position);
                // When the picked row's name is the literal 全城, its tag name is put in the name
                // before the event is sent, so the listener gets that name instead.
                if (item.getName().equals("全城")){
                    item.setName(item.getTag_name());
                }
                ChooseCityActivity.this.finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, item.getName(), item.getId()));
            }
        });

        recentRecycler = findViewById(R.id.recyclerViewNearbyRecent);
        // Rows are search-history entries; their keyword is the city name and item_id its code.
        recentRecycler.setAdapter(new ClickItemAdapter<PublicSrarchModel>(R.layout.item_nearby_city) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, PublicSrarchModel item) {
                // Only the first row, which loadRecentCities fills with the device's located city,
                // shows the ivNoChoose icon.
                if (position==0){
                    holder.setGone(R.id.ivNoChoose, false);
                    holder.setText(R.id.tvNoChoose, item.getKeyword());
                }
                else
                {
                    holder.setGone(R.id.ivNoChoose, true);
                    holder.setText(R.id.tvNoChoose, item.getKeyword());
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                PublicSrarchModel item = getItem(position);
                StoreCouponApi.recordCityAccess(item.getKeyword(), item.getItem_id());
                ChooseCityActivity.this.finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, item.getKeyword(), item.getItem_id()));
            }
        });

        hotCityRecycler = findViewById(R.id.recyclerViewNearbyHotCity);
        hotCityRecycler.setAdapter(new ClickItemAdapter<NearByCityModel>(R.layout.item_nearby_city) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, NearByCityModel item) {
                holder.setText(R.id.tvNoChoose, item.getName());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                NearByCityModel item = getItem(position);
                StoreCouponApi.recordCityAccess(item.getName(), item.getId());
                ChooseCityActivity.this.finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, item.getName(), item.getId()));
            }
        });

        otherCityRecycler = findViewById(R.id.recyclerViewNearbyOther);
        // Rows get a letter header only when they start a new letter group.
        otherCityRecycler.setAdapter(new ClickItemAdapter<NearByCityModel>(R.layout.item_other_nearby_city) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, NearByCityModel item) {
                // Header hidden when the previous item has the same first letter. Example: A, A, B
                // shows headers on positions 0 and 2. This only groups correctly if the list
                // arrives sorted by first letter.
                if (position > 0 && getItem(position-1).getFirst_letter().equals(item.getFirst_letter())) {
                    holder.setGone(R.id.tvCitiNameChar, true);
                } else {
                    holder.setGone(R.id.tvCitiNameChar, false);
                    holder.setText(R.id.tvCitiNameChar, item.getFirst_letter());
                }
                holder.setText(R.id.tvCitiName, item.getName());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                NearByCityModel item = getItem(position);
                StoreCouponApi.recordCityAccess(item.getName(), item.getId());
                ChooseCityActivity.this.finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, item.getName(), item.getId()));
            }
        });

        numberRecycler = findViewById(R.id.rvNumber);
        numberRecycler.setAdapter(new SortLetterAdapter());

    }

    /**
     * Asks for up to three entries of city history and puts the device's located city at the
     * front. Example: history [A, B, C] with B as the located city drops B, then inserts it first
     * to give [B, A, C].
     */
    public void loadRecentCities(){
        StoreCouponApi.loadSearchHistory("city", "3", new ActivityApiCallback<List<PublicSrarchModel>>() {
            @Override
            public void onResponse(int statusCode, String message, List<PublicSrarchModel> response) {
                if (statusCode != 200) {
                    ToastUtils.show(getContext(), message);
                    return;
                }
                PublicSrarchModel publicSrarchModel = new PublicSrarchModel();
                publicSrarchModel.setItem_id(LocationHelper.getInstance().getLocalLocation().getCityCode());
                publicSrarchModel.setKeyword(LocationHelper.getInstance().getLocalLocation().getCity());
                // Empty or null history still shows the located city alone.
                if (null != response && response.size() > 0) {
                    // Removes any history entry matching the located city, ignoring case, so it is
                    // not listed twice once it is put first.
                    List<PublicSrarchModel> novoList = excludeKeyword(response, publicSrarchModel);
                    novoList.add(0, publicSrarchModel);
                    // After the insert the list may hold four items; subList keeps the first
                    // three, the located city included.
                    if (novoList.size() > 3){
                        ItemAdapter.bindItems(recentRecycler, novoList.subList(0, 3));
                    }else {
                        ItemAdapter.bindItems(recentRecycler, novoList);
                    }
                } else {
                    List<PublicSrarchModel> models = new ArrayList<>();
                    models.add(publicSrarchModel);
                    ItemAdapter.bindItems(recentRecycler, models);
                }
            }
        });
    }

    /**
     * Loads every city for the index and the letter list; searchCities calls the same API with the
     * typed keyword.
     */
    public void loadCityList() {
        StoreCouponApi.loadCityList("", new ActivityApiCallback<List<NearByCityModel>>() {
            @Override
            public void onResponse(int statusCode, String message, List<NearByCityModel> response) {
                if (statusCode != 200) {
                    ToastUtils.show(getContext(), message);
                    return;
                }
                // An empty or null response leaves the previous cityList, letters and bound rows
                // unchanged.
                if (null != response && response.size() > 0) {
                    cityList = response;
                    letters = CityLetterUtils.getFirstLetters(response);
                    ItemAdapter.bindItems(numberRecycler, letters);
                    ItemAdapter.bindItems(otherCityRecycler, response);
                }
            }
        });
    }

    /**
     * Non-200 shows the server message; an empty or null result leaves the hot list as it was.
     */
    public void loadHotCities() {
        StoreCouponApi.loadHotCities(new ActivityApiCallback<List<NearByCityModel>>() {
            @Override
            public void onResponse(int statusCode, String message, List<NearByCityModel> response) {
                if (statusCode != 200) {
                    ToastUtils.show(getContext(), message);
                    return;
                }
                if (null != response && response.size() > 0) {
                    ItemAdapter.bindItems(hotCityRecycler, response);
                }
            }
        });
    }

    /**
     * Built once from initViews; showPopup only displays this same view again, so the fields set
     * here live for the whole activity.
     */
    public void initPopup(){
        // 弹窗布局
        View view = LayoutInflater.from(this).inflate(R.layout.pop_coupon_select_city, null);
        popupHelper = new PopupHelper(view);
        popSearchEdit = view.findViewById(R.id.etPopCitySerch);
        popCancelText = view.findViewById(R.id.tvCancer);
        popSearchScroll = view.findViewById(R.id.lypopSigleSerch);
        popCityRecycler = view.findViewById(R.id.lyPopCityRecyclerView);
        popCityRecycler.setAdapter(new SearchResultAdapter());
        popNoResultLayout = view.findViewById(R.id.rlPopNoResult);
        popNoResultText = view.findViewById(R.id.tvPopNoResult);
        popOpenLayout = view.findViewById(R.id.lyPopTaskOpen);
        // This layout is made visible when the keyword is empty; tapping it hides the keyboard and
        // closes the popup.
        popOpenLayout.setOnClickListener(click -> {
            KeyboardUtils.hideSoftInput(getPage());
            popupHelper.dismissPopup();
        });

        // Clearing the text fires the watcher, so 500 ms later the empty-keyword branch of
        // delaySearch resets the popup to its empty state.
        popCancelText.setOnClickListener(click -> {
            popSearchEdit.setText("");
            KeyboardUtils.hideSoftInput(getPage());
            popupHelper.dismissPopup();
        });
        //延迟请求输入框获焦 和 弹出软键盘
        popSearchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                popSearchEdit.requestFocus();
                InputMethodManager systemService = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                systemService.showSoftInput(popSearchEdit, 0);
            }
        }, 200);

        // Each edit, trimmed, restarts the 500 ms timer; only the text present when it fires is
        // searched.
        popSearchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                delaySearch(keyword, 500);
            }
        });
    }

    /**
     * 延时搜索
     * <p>
     * 还没有时将输入的值保存，如果有值时不做任何处理
     *
     * @param delayMillis 延迟毫秒数，不大于0时立即搜索
     */
    void delaySearch(String keyword, final long delayMillis) {
        // Drops any pending search so that a new keystroke restarts the wait. Example: typing two
        // characters 300 ms apart gives one search, 500 ms after the second.
        if (searchHandler != null) {
            searchHandler.removeMessages(0);
        }

        // Stored in the field because the Handler calls back with searchKeyword, not the value
        // given to this call.
        searchKeyword = keyword;
        if (delayMillis > 0) {
            if (searchHandler == null) {
                // Created lazily on the main looper; its message calls this method again with
                // delay 0, which takes the search branch below.
                searchHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        delaySearch(searchKeyword, 0);
                    }
                };
            } else if (searchHandler.hasMessages(0)) {
                return;
            }

            searchHandler.sendEmptyMessageDelayed(0, delayMillis);
        } else {
            // An empty keyword makes no request: results are cleared and the popup falls back to
            // the open layout.
            if (TextUtils.isEmpty(keyword)) {
                //设置搜索结果为空
                ItemAdapter.bindItems(popCityRecycler, null);
                popSearchScroll.setVisibility(View.GONE);
                popNoResultLayout.setVisibility(View.GONE);
                popOpenLayout.setVisibility(View.VISIBLE);
            } else {
                searchCities();
            }
        }
    }

    /**
     * Shows loading, then queries the city API with searchKeyword and switches the popup between
     * its results and its no-result layouts.
     */
    void searchCities() {
        getPageDelegate().showLoading("");
        StoreCouponApi.loadCityList(searchKeyword, new ActivityApiCallback<List<NearByCityModel>>() {
            @Override
            public void onResponse(int statusCode, String message, List<NearByCityModel> response) {
                getPageDelegate().showLoading(null);
                if (statusCode != 200) {
                    ToastUtils.show(getContext(), message);
                    popSearchScroll.setVisibility(View.GONE);
                    popNoResultLayout.setVisibility(View.VISIBLE);
                    // The span runs from index 6 to length minus 4, which covers only the keyword
                    // between the quotes. Example: keyword 北京 gives a 12-character string, so
                    // characters 6 to 8 are coloured.
                    SpannableString spannableString = new SpannableString("没有搜索到" + "“" + searchKeyword + "”" + "相关的");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 6, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    popNoResultText.setText(spannableString);
                }
                // A null response leaves the popup views as they were; an empty list shows the
                // no-result text built the same way as above.
                if (null != response) {
                    if (response.isEmpty()) {
                        popSearchScroll.setVisibility(View.GONE);
                        popNoResultLayout.setVisibility(View.VISIBLE);
                        SpannableString spannableString = new SpannableString("没有搜索到" + "“" + searchKeyword + "”" + "相关的");
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 6, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        popNoResultText.setText(spannableString);
                    } else {
                        popNoResultLayout.setVisibility(View.GONE);
                        popSearchScroll.setVisibility(View.VISIBLE);
                        ItemAdapter.bindItems(popCityRecycler, response);
                    }
                }
            }
        });
    }

    /**
     * Search results use the city row layout without letter headers and colour the part of each
     * name that matches searchKeyword.
     */
    public class SearchResultAdapter extends ClickItemAdapter<NearByCityModel> {

        SearchResultAdapter() {
            super(R.layout.item_other_nearby_city);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, NearByCityModel item) {
            holder.setGone(R.id.tvCitiNameChar, true);
            // The same highlighted text goes into both tvPublicShareName and tvCitiName.
            SpannableString spannableString = highlightKeyword("", item.getName());
            holder.setText(R.id.tvPublicShareName, spannableString);
            holder.setText(R.id.tvCitiName, spannableString);
            holder.itemView.setOnClickListener(SearchResultAdapter.this);
        }

        /**
         * Colours the first occurrence of searchKeyword in text, shifted by the prefix length.
         * Example: text 南京市 with keyword 京 colours index 1 to 2. Returns null for null text and a
         * plain copy when there is no match.
         */
        private SpannableString highlightKeyword(String prefix, String text) {
            if (text == null) {
                return null;
            }
            int searchIndex;
            if (TextUtils.isEmpty(text)) {
                searchIndex = -1;
            } else {
                searchIndex = text.indexOf(searchKeyword);
            }
            if (searchIndex >= 0) {
                String newText = prefix + text;
                SpannableString spannableString = new SpannableString(newText);
                int start = searchIndex + prefix.length();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), start,
                        start + searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
            return new SpannableString(text);
        }

        /**
         * Closes the popup and keyboard, records the access, then posts the event before
         * finishing.
         */
        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            NearByCityModel item = (NearByCityModel) getItem(position);
            popupHelper.dismissPopup();
            KeyboardUtils.hideSoftInput(getPage());
            StoreCouponApi.recordCityAccess(item.getName(), item.getId());
            EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, item.getName(), item.getId()));
            ChooseCityActivity.this.finish();
        }
    }


    /**
     * Shown below the top layout so that it drops down under it.
     */
    public void showPopup(){
        popupHelper.showAsDropDown(topLayout);
    }

    /**
     * Loads the districts of the given city code into areaRecycler; failure shows a toast, and an
     * empty result keeps the old rows.
     */
    public void loadAreas(String areaCode) {
        StoreCouponApi.loadDistricts(areaCode, new ActivityApiCallback<List<NearByCityModel>>() {
            @Override
            public void onResponse(int statusCode, String message, List<NearByCityModel> response) {
                if (statusCode != 200) {
                    ToastUtils.show(getContext(), message);
                    return;
                }
                if (null != response && response.size() > 0) {
                    ItemAdapter.bindItems(areaRecycler, response);
                }
            }
        });
    }


    /**
     * Location is serialized to JSON only when present, and onCreate parses it back from the same
     * extra key. Name and code are stored as given, even when null.
     */
    public static void start(Context context, Location location, String chooseCity, String chooseCityCode) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        if (null != location) {
            intent.putExtra("location", GsonUtils.toJson(location));
        }
        intent.putExtra("chooseCity", chooseCity);
        intent.putExtra("chooseCityCode", chooseCityCode);
        context.startActivity(intent);
    }

    /**
     * 返回去掉与关键字相同（忽略大小写）元素后的新集合
     *
     * @param list    原集合
     * @param reserve 关键值
     * @return 返回集合
     */
    public List<PublicSrarchModel> excludeKeyword(List<PublicSrarchModel> list, PublicSrarchModel reserve) {
        List<PublicSrarchModel> novoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!reserve.getKeyword().equalsIgnoreCase(list.get(i).getKeyword())) {
                novoList.add(list.get(i));
            }
        }
        return novoList;
    }

    /**
     * 获取当前城市下的所有城区
     *
     * @param chooseCity 城市名称
     */
    public void loadAreaByCity(String chooseCity) {
        StoreCouponApi.loadCityDetail(chooseCity, new ActivityApiCallback<NearByCityModel>() {
            @Override
            public void onResponse(int statusCode, String message, NearByCityModel response) {
                if (statusCode != 200){
                    ToastUtils.show(getContext(), message);
                    return;
                }
                loadAreas(response.getId());
            }
        });
    }
}
