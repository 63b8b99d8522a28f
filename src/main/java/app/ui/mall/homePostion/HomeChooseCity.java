/*
 * Shows a city picker: the caller's current city, an expandable district list for it, recent picks
 * led by the device's located city, hot cities, an A–Z list of all cities with a letter index, and
 * a search popup whose queries are debounced. Each list is filled by its own StoreCouponApi
 * request, started from onCreate or from a tap. Every pick closes the activity and posts an
 * AddressEvent with UPDATE_LOCATION_CITY, the chosen name and the chosen id. Every pick except a
 * district also records the access through recordCityAccess. allCityList and sortList are shared
 * between the full list and the letter index, and searchKeyword is shared by the debounce, the
 * search request and the result highlighting.
 */
package app.ui.mall.homePostion;

import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeChooseCity extends BaseActivity {

    private ImageView ivBack;
    private LinearLayout lyCitySearch;
    //当前城市选中后拿到新城市码展示在这里
    private TextView tvNearbyChooseCity;
    /**
     * Tapping this toggles the district list and swaps its arrow icon; the open or closed state
     * lives in chooseOrNoChoose.
     */
    private TextView tvNearbyChooseArea;
    //城市区域
    private RecyclerView recyclerViewNearbyChooseArea;
    //最近选择
    private RecyclerView recyclerViewNearbyRecent;
    //热门城市
    private RecyclerView recyclerViewNearbyHotCity;
    /**
     * Holds the full city list, bound to the same list object as allCityList, so an index found in
     * allCityList is also the adapter position used for scrolling.
     */
    private RecyclerView recyclerViewNearbyOther;
    //首字母
    private RecyclerView rvNumber;
    //点击后区域隐藏和展开
    private boolean chooseOrNoChoose = false;
    //弹窗
    private PopupHelper pop;
    //首页获取当前选择城市名称
    private String chooseCityName;
    //首页获取当前选择城市编码
    private String chooesCityCode = "";
    //搜索弹窗相关变量
    private ClearEditText etPopCitySerch;
    private NestedScrollView lypopSigleSerch;
    private RecyclerView lyPopCityRecyclerView;
    private RelativeLayout rlPopNoResult;
    private TextView tvCancer;
    private RelativeLayout rlStoreTop;
    private LinearLayout lyPopTaskOpen;
    private TextView tvPopNoResult;


    /**
     * Starts as the city passed in through the intent and is replaced when a district is tapped;
     * its name is what loadCityDetail resolves when the district list is expanded.
     */
    private NearByCityModel currentCity = new NearByCityModel();
    private List<NearByCityModel> availableCities = new ArrayList<>();

    //排序
    List<NearByCityModel> allCityList = new ArrayList<>();
    /**
     * Letters bound to rvNumber; ChooseSortAdapter reads a letter from it by adapter position, so
     * it must stay the same list that was bound.
     */
    private List<String> sortList = new ArrayList<>();
    /**
     * Refuses to open when the city name is empty and shows a toast instead; the location is
     * passed as JSON and only when it is non-null.
     */
    public static void start(Context context, Location location, String chooseCityName, String chooesCityCode) {
        if (TextUtils.isEmpty(chooseCityName)) {
            ToastUtils.show(context, "当前不在服务区内");
            return;
        }
        Intent intent = new Intent(context, HomeChooseCity.class);
        if (location != null) {
            intent.putExtra("location", GsonUtils.toJson(location));
        }
        intent.putExtra("chooseCity", chooseCityName);
        intent.putExtra("chooseCityCode", chooesCityCode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_choose_city);
        Location location = GsonUtils.fromJson(getIntent().getStringExtra("location"), Location.class);
        chooseCityName = getIntent().getStringExtra("chooseCity");
        chooesCityCode = getIntent().getStringExtra("chooseCityCode");
        // currentCity is seeded from the extras before initViews, because initViews writes its
        // name into tvNearbyChooseCity.
        currentCity.setId(chooesCityCode);
        currentCity.setName(chooseCityName);

        // initViews attaches every adapter first, so that the three requests that follow have
        // adapters to bind their results into.
        initViews();
        loadHotCities();
        loadRecentCities();
        loadCities();

    }

    //滚动到首字母对应的城市
    private void scrollToLetter(String p) {
        if (CollectionUtils.isEmpty(allCityList)) {
            return;
        }

        int index = -1;
        for (int i = 0, count = allCityList.size(); i < count; i++) {
            if (p.equals(allCityList.get(i).getFirst_letter())) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerViewNearbyOther.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * Looks up the views, attaches one click adapter per list, and builds the search popup; it
     * only sets things up and loads no data.
     */
    private void initViews() {
        RelativeLayout title = findViewById(R.id.title);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> finish());
        lyCitySearch = findViewById(R.id.lyCitySearch);
        lyCitySearch.setOnClickListener(v -> {
            showPopup();
        });
        rlStoreTop = findViewById(R.id.rlStoreTop);
        //加载搜索弹窗列表
        initPopup();
        //展示当前选中城市
        tvNearbyChooseCity = findViewById(R.id.tvNearbyChooseCity);
        tvNearbyChooseCity.setText("当前：" + currentCity.getName());
        //点击后展开区域列表
        tvNearbyChooseArea = findViewById(R.id.tvNearbyChooseArea);
        // When opening, the districts are fetched again each time through loadCityDetail. When
        // closing, binding null clears the list.
        tvNearbyChooseArea.setOnClickListener(v -> {
            if (chooseOrNoChoose) {
                chooseOrNoChoose = false;
                // setCompoundDrawables draws a drawable only after its bounds are set, so each
                // icon gets its intrinsic minimum size first.
                Drawable drawable1 = getResources().getDrawable(R.mipmap.search_icon_more1);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvNearbyChooseArea.setCompoundDrawables(null, null, drawable1, null);
                ItemAdapter.bindItems(recyclerViewNearbyChooseArea, null);
            } else {
                chooseOrNoChoose = true;
                Drawable drawable1 = getResources().getDrawable(R.mipmap.search_icon_more2);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvNearbyChooseArea.setCompoundDrawables(null, null, drawable1, null);
                loadCityDetail(currentCity.getName());
            }
        });
        //选择区域列表
        recyclerViewNearbyChooseArea = findViewById(R.id.recyclerViewNearbyChooseArea);
        recyclerViewNearbyChooseArea.setAdapter(new ClickItemAdapter<NearByCityModel>(R.layout.item_nearby_city) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, NearByCityModel item) {
                //当前选中区域状态
                if (item.getId().equals(chooesCityCode)) {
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
            public void onItemClick(View v, final ItemViewHolder holder, final int position) {
                // data is the same object as currentCity, so renaming a "全城" entry to its tag_name
                // also renames currentCity, and the event then carries a real area name. Unlike
                // the other lists, this pick is not sent to recordCityAccess.
                currentCity = this.getItem(position);
                tvNearbyChooseCity.setText("当前：" + currentCity.getName());
                NearByCityModel data = this.getItem(position);
                if (data.getName().equals("全城")) {
                    data.setName(data.getTag_name());
                }
                finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, data.getName(), data.getId()));
            }
        });
        //最近选择列表，第一条为当前定位城市
        recyclerViewNearbyRecent = findViewById(R.id.recyclerViewNearbyRecent);
        // Recent picks come from loadRecentCities, where row 0 is always the located city; only
        // that row shows the ivNoChoose icon.
        recyclerViewNearbyRecent.setAdapter(new ClickItemAdapter<PublicSrarchModel>(R.layout.item_nearby_city) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, PublicSrarchModel item) {
                //当前选中城市状态
                if (position == 0) {
                    holder.setGone(R.id.ivNoChoose, false);
                    holder.setText(R.id.tvNoChoose, item.getKeyword());
                } else {
                    holder.setGone(R.id.ivNoChoose, true);
                    holder.setText(R.id.tvNoChoose, item.getKeyword());
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                PublicSrarchModel city = getItem(position);
                StoreCouponApi.recordCityAccess(city.getKeyword(), city.getItem_id());
                finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, city.getKeyword(), city.getItem_id()));
            }
        });
        //显示热门城市
        recyclerViewNearbyHotCity = findViewById(R.id.recyclerViewNearbyHotCity);
        recyclerViewNearbyHotCity.setAdapter(new ClickItemAdapter<NearByCityModel>(R.layout.item_nearby_city) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, NearByCityModel item) {
                holder.setText(R.id.tvNoChoose, item.getName());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                NearByCityModel City = getItem(position);
                StoreCouponApi.recordCityAccess(City.getName(), City.getId());
                finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, City.getName(), City.getId()));
            }
        });

        //显示全国其他省城市
        recyclerViewNearbyOther = findViewById(R.id.recyclerViewNearbyOther);
        recyclerViewNearbyOther.setAdapter(new ClickItemAdapter<NearByCityModel>(R.layout.item_other_nearby_city) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, NearByCityModel item) {
                // The letter header is shown only on the first row of each letter group. Example:
                // a second "A" city after an "A" city hides its header. This assumes the server
                // returns the cities grouped by letter.
                if (position > 0 && getItem(position - 1).getFirst_letter().equals(item.getFirst_letter())) {
                    holder.setGone(R.id.tvCitiNameChar, true);
                } else {
                    holder.setGone(R.id.tvCitiNameChar, false);
                    holder.setText(R.id.tvCitiNameChar, item.getFirst_letter());
                }
                holder.setText(R.id.tvCitiName, item.getName());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                NearByCityModel City = getItem(position);
                StoreCouponApi.recordCityAccess(City.getName(), City.getId());
                finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, City.getName(), City.getId()));
            }
        });

        //首字排序列表
        rvNumber = findViewById(R.id.rvNumber);
        rvNumber.setAdapter(new ChooseSortAdapter());

    }

    /**
     * Letter index: a tap maps the tapped position to its letter in sortList and jumps the full
     * list to that letter.
     */
    private class ChooseSortAdapter extends ClickItemAdapter<String> {

        ChooseSortAdapter() {
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, String item) {
            holder.setText(R.id.tvChooseSort, item);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            scrollToLetter(sortList.get(position));
        }
    }

    //加载首页最近搜索城市
    public void loadRecentCities() {
        String type = "city";
        StoreCouponApi.loadSearchHistory(type, "3", new ActivityApiCallback<List<PublicSrarchModel>>() {
            @Override
            public void onResponse(int code, String msg, List<PublicSrarchModel> list) {
                if (code != 200) {
                    ToastUtils.show(getContext(), msg);
                    return;
                }

                PublicSrarchModel chooseCityModel = new PublicSrarchModel();
                chooseCityModel.setItem_id(LocationHelper.getInstance().getLocalLocation().getCityCode());
                chooseCityModel.setKeyword(LocationHelper.getInstance().getLocalLocation().getCity());
                if (list != null && list.size() > 0) {
                    List<PublicSrarchModel> onlyOne = removeDuplicates(list, chooseCityModel);
                    onlyOne.add(0, chooseCityModel);
                    if (onlyOne.size() > 3) {
                        // subList is a view over onlyOne, so the three bound rows are backed by
                        // that list.
                        ItemAdapter.bindItems(recyclerViewNearbyRecent, onlyOne.subList(0, 3));
                    } else {
                        ItemAdapter.bindItems(recyclerViewNearbyRecent, onlyOne);
                    }

                } else {
                    List<PublicSrarchModel> cityList = new ArrayList<>();
                    cityList.add(chooseCityModel);
                    ItemAdapter.bindItems(recyclerViewNearbyRecent, cityList);
                }
            }
        });


    }

    //加载所有城市
    public void loadCities() {
        // An empty keyword asks for the full city list, and searchCities uses the same endpoint
        // with the typed keyword. An empty response leaves the index and the list as they were.
        StoreCouponApi.loadCityList("", new ActivityApiCallback<List<NearByCityModel>>() {
            @Override
            public void onResponse(int code, String msg, List<NearByCityModel> list) {
                if (code != 200) {
                    ToastUtils.show(getContext(), msg);
                    return;
                }
                if (list != null && list.size() > 0) {
                    allCityList = list;
                    sortList = CityLetterUtils.getFirstLetters(list);
                    ItemAdapter.bindItems(rvNumber, sortList);
                    ItemAdapter.bindItems(recyclerViewNearbyOther, list);
                }
            }
        });
    }

    //加载热门城市
    public void loadHotCities() {
        // Non-200 codes only show the message, and an empty result keeps whatever is already
        // shown.
        StoreCouponApi.loadHotCities(new ActivityApiCallback<List<NearByCityModel>>() {
            @Override
            public void onResponse(int code, String msg, List<NearByCityModel> list) {
                if (code != 200) {
                    ToastUtils.show(getContext(), msg);
                    return;
                }
                if (list != null && list.size() > 0) {
                    ItemAdapter.bindItems(recyclerViewNearbyHotCity, list);
                }
            }
        });
    }

    //初始化搜索弹窗
    public void initPopup() {
        // The popup is built once during onCreate; its views are kept in fields because
        // searchWithDelay and searchCities switch their visibility later.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_coupon_select_city, null);
        pop = new PopupHelper(popView);
        //搜索框
        etPopCitySerch = popView.findViewById(R.id.etPopCitySerch);
        //取消按钮
        tvCancer = popView.findViewById(R.id.tvCancer);
        //展示搜索内容布局（区分没有搜索结果）
        lypopSigleSerch = popView.findViewById(R.id.lypopSigleSerch);
        //展示搜索内容列表
        lyPopCityRecyclerView = popView.findViewById(R.id.lyPopCityRecyclerView);
        lyPopCityRecyclerView.setAdapter(new SearchCityAdapter());
        //显示无结果布局
        rlPopNoResult = popView.findViewById(R.id.rlPopNoResult);
        //无结果文字
        tvPopNoResult = popView.findViewById(R.id.tvPopNoResult);
        //弹窗中布局点击隐藏软键盘
        lyPopTaskOpen = popView.findViewById(R.id.lyPopTaskOpen);
        // Tapping the empty area of the popup closes it and hides the keyboard but keeps the typed
        // text, whereas cancel also clears the text.
        lyPopTaskOpen.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput((getPage()));
            pop.dismissPopup();
        });
        //取消按钮
        tvCancer.setOnClickListener(v -> {
            // Clearing the text fires the watcher with an empty keyword, which after the delay
            // resets the popup to its no-search state.
            etPopCitySerch.setText("");
            KeyboardUtils.hideSoftInput((getPage()));
            pop.dismissPopup();
        });
        //软键盘自动弹起
        etPopCitySerch.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPopCitySerch.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(etPopCitySerch, 0);
            }
        }, 200);
        // Each edit is trimmed and handed to the 500 ms debounce, so whitespace-only input counts
        // as empty.
        etPopCitySerch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                searchWithDelay(keyword, 500);
            }
        });

    }


    /**
     * Latest keyword, which the delayed message, the request in searchCities and the highlighting
     * in SearchCityAdapter all read.
     */
    protected String searchKeyword;
    Handler handler;

    /**
     * Debounces searches: a pending message is removed first, so the hasMessages check below is
     * then false, and each change restarts the 500 ms wait. Example: typing "杭" and then "杭州" 300
     * ms later sends one search, for "杭州", 500 ms after the second change. When the message fires,
     * it calls back with delay 0, which either resets the popup for an empty key or runs
     * searchCities. The handler is created lazily on the main looper, so its callback touches
     * views on the UI thread.
     */
    void searchWithDelay(String key, long delay) {
        if (handler != null) {
            handler.removeMessages(0);
        }

        searchKeyword = key;

        if (delay > 0) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        searchWithDelay(searchKeyword, 0);
                    }
                };
            } else {
                if (handler.hasMessages(0)) {
                    return;
                }
            }

            handler.sendEmptyMessageDelayed(0, delay);
            return;
        }

        if (TextUtils.isEmpty(key)) {
            ItemAdapter.bindItems(lyPopCityRecyclerView, null);
            lypopSigleSerch.setVisibility(View.GONE);
            rlPopNoResult.setVisibility(View.GONE);
            lyPopTaskOpen.setVisibility(View.VISIBLE);
        } else {
            searchCities();
        }

    }

    /**
     * Shows a loading state while searching, and showLoading(null) hides it when the response
     * arrives. A 200 response with a null list changes nothing in the popup.
     */
    void searchCities() {
        getPageDelegate().showLoading("");
        StoreCouponApi.loadCityList(searchKeyword, new ActivityApiCallback<List<NearByCityModel>>() {
            @Override
            public void onResponse(int code, String msg, List<NearByCityModel> list) {
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    //没有搜索到相关城市
                    ToastUtils.show(getContext(), msg);
                    lypopSigleSerch.setVisibility(View.GONE);
                    rlPopNoResult.setVisibility(View.VISIBLE);
                    SpannableString ss = new SpannableString("没有搜索到“" + searchKeyword + "”相关的");
                    // The prefix "没有搜索到“" is 6 characters and the suffix "”相关的" is 4, so the span
                    // colours exactly the keyword. Example: for "杭州" the text is 12 characters
                    // long and the span covers 6 to 8.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 6, ss.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPopNoResult.setText(ss);
                }
                if (list != null) {
                    if (list.isEmpty()) {
                        lypopSigleSerch.setVisibility(View.GONE);
                        rlPopNoResult.setVisibility(View.VISIBLE);
                        SpannableString ss = new SpannableString("没有搜索到“" + searchKeyword + "”相关的");
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 6, ss.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPopNoResult.setText(ss);
                    } else {
                        rlPopNoResult.setVisibility(View.GONE);
                        lypopSigleSerch.setVisibility(View.VISIBLE);
                        ItemAdapter.bindItems(lyPopCityRecyclerView, list);
                    }
                }
            }
        });
    }


    //展示弹窗
    public void showPopup() {
        // The popup is anchored below rlStoreTop, so it opens under the top bar.
        pop.showAsDropDown(rlStoreTop);
    }


    //获取城市区域
    public void loadAreaCities(String id) {
        // id is the city code resolved by loadCityDetail. Its districts fill the expandable list,
        // and an empty result leaves earlier rows in place.
        StoreCouponApi.loadDistricts(id, new ActivityApiCallback<List<NearByCityModel>>() {
            @Override
            public void onResponse(int code, String msg, List<NearByCityModel> list) {
                if (code != 200) {
                    ToastUtils.show(getContext(), msg);
                    return;
                }
                if (list != null && list.size() > 0) {
                    ItemAdapter.bindItems(recyclerViewNearbyChooseArea, list);
                }
            }
        });
    }

    /**
     * Search results reuse the full-list row but hide the letter header; the same highlighted name
     * is written to both text views of the row.
     */
    public class SearchCityAdapter extends ClickItemAdapter<NearByCityModel> {

        SearchCityAdapter() {
            super(R.layout.item_other_nearby_city);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, NearByCityModel item) {
            holder.setGone(R.id.tvCitiNameChar, true);
            SpannableString value = highlightText("", item.getName());
            holder.setText(R.id.tvPublicShareName, value);
            holder.setText(R.id.tvCitiName, value);
            holder.itemView.setOnClickListener(this);
        }

        //使用我们搜索的关键字变色
        private SpannableString highlightText(String prefix, String targetText) {
            if (targetText == null) {
                return null;
            }

            String value = targetText;
            //indexOf的作用是依次比较两个字符的值是否相等，判断是否包含某个字符，
            // indexOf()方法可以是int型的，也可以是String型的，
            // indexOf()方法是判断这个关键词或者字符存在的位置，
            // 如果存在，则返回这个关键词或者字符的位置，如果不在就返回-1。
            int pos = TextUtils.isEmpty(targetText) ? -1 :targetText.indexOf(searchKeyword);
            if (pos >= 0) {

                value = prefix + targetText;
                // 关键字在拼接后文本中的起始位置
                int startValue = pos + prefix.length();
                SpannableString ss = new SpannableString(value);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), startValue, startValue + searchKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return ss;
            }

            return new SpannableString(targetText);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            //把点击的值拿出来
            NearByCityModel item = getItem(position);
            // The popup and keyboard are closed before the event is posted and the activity
            // finishes, so the popup does not outlive the activity.
            pop.dismissPopup();
            KeyboardUtils.hideSoftInput(getPage());
            //设置记录搜索城市
            StoreCouponApi.recordCityAccess(item.getName(), item.getId());
            //把城市值通过 eventbus 主线程 子线程通讯 post发
            EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION_CITY, item.getName(), item.getId()));
            finish();
        }
    }

    //根据城市名称获取城市码，再请求该城市区域列表
    public void loadCityDetail(String name) {
        // The district list needs a city code, so the current city name is first resolved to its
        // model, and the model's id is then passed to loadAreaCities.
        StoreCouponApi.loadCityDetail(name, new ActivityApiCallback<NearByCityModel>() {
            @Override
            public void onResponse(int code, String msg, NearByCityModel item) {
                if (code != 200) {
                    ToastUtils.show(getContext(), msg);
                    return;
                }
                loadAreaCities(item.getId());
            }
        });
    }

    //去掉与当前定位城市同名的记录
    public List<PublicSrarchModel> removeDuplicates(List<PublicSrarchModel> list, PublicSrarchModel cityModel) {
        // Builds a new list, so the history list itself is left unchanged. Keywords are compared
        // ignoring case, and cityModel's keyword is dereferenced, so it must be non-null.
        List<PublicSrarchModel> resultlist = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (!cityModel.getKeyword().equalsIgnoreCase((list.get(i).getKeyword()))) {
                resultlist.add(list.get(i));
            }
        }

        return resultlist;
    }

}
