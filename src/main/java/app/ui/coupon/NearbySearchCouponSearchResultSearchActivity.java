/*
 * Implements a coupon-store search screen that takes an initial keyword and a location, then
 * searches for nearby stores as the user types. onCreate resolves the coordinates, builds the
 * views and loads the search history, and the text watcher funnels every edit through
 * scheduleSearch. scheduleSearch delays each query by 200 ms on a main-looper Handler, so a burst
 * of edits sends a single request. That request goes to searchCouponStores, and its callback
 * switches between the hint layout, the result list and the no-result message. Submitting from the
 * keyboard or tapping a history entry hands the keyword to NearbySearchCouponResultActivity.
 */
package app.ui.coupon;

import app.api.StoreCouponApi;
import app.api.ApiCallback;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.ClearEditText;
import app.dialog.TostDialog;
import app.model2.LocalLocation;
import app.model2.Location;
import app.model2.coupon.CouponSearchModel;
import app.model2.coupon.PublicSrarchModel;
import app.util.KeyboardUtils;
import app.util.LocationHelper;
import app.util.SimpleTextWatcher;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ToastUtils;

import java.util.List;

public class NearbySearchCouponSearchResultSearchActivity extends BaseActivity {
    private ClearEditText searchInput;
    private TextView cancelView;
    private ImageView deleteView;
    RecyclerView historyList;
    private RecyclerView resultList;
    /**
     * Keyword from the "keyWord" extra; it is put into the input field and searched once at
     * startup.
     */
    private String searchKeyword;
    private LinearLayout searchHintLayout;
    private RelativeLayout noResultLayout;
    private TextView noResultText;
    /**
     * Last text handed to scheduleSearch; the delayed handler, keyword highlighting, access
     * recording and the no-result message all read it.
     */
    protected String currentKeyword;
    /**
     * Created lazily on the first delayed schedule; only message code 0 is ever sent to or removed
     * from it.
     */
    Handler searchHandler;
    /**
     * latitude and longitude are set in onCreate, from the location extra or from LocationHelper's
     * local location, and are passed as strings to searchCouponStores.
     */
    private String latitude;
    private String longitude;
    /**
     * Non-null only when the "location" extra was present; the local-location fallback leaves it
     * unset, and it is forwarded as-is to the result activity.
     */
    private Location location;

    private void initViews() {
        searchInput = findViewById(R.id.searchCouponInput);
        // The text is set before the watcher is added further down, so this does not trigger a
        // search; onCreate schedules the initial search itself.
        searchInput.setText(searchKeyword);
        searchInput.setSelection(searchInput.getText().length());
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String serchText = searchInput.getText().toString().trim();
                    // An open result screen is finished before a new one is started with the typed
                    // text, and then this screen closes too.
                    if(null!=NearbySearchCouponResultActivity.getInstance()) {
                        NearbySearchCouponResultActivity.getInstance().finish();
                    }
                    NearbySearchCouponResultActivity.start(getContext(),serchText,location);
                    // currentKeyword already holds the trimmed input here, because scheduleSearch
                    // stores it on every text change before any delay.
                    StoreCouponApi.recordSearchAccess(currentKeyword, "store");
                    finish();
                    return true;
                }
                return false;
            }
        });
        cancelView = findViewById(R.id.searchCouponCancel);
        cancelView.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getPage());
            finish();
        });
        deleteView=findViewById(R.id.tvSerchCouponDelete);
        deleteView.setOnClickListener(v -> {
            //删除搜索历史
            TostDialog dialog=new TostDialog(getPage());
            dialog.show();
            dialog.initViews();
            dialog.setTitleText("确定删除搜索记录吗？");
            dialog.setContentVisible(false);
            dialog.setCancelText("取消");
            dialog.setSureText("确定");
            // Inside a lambda, this refers to the activity, so both listeners receive the activity
            // rather than the click listener.
            dialog.setCancelListener( new NearbySearchResultNoopListener(this));
            dialog.setSureListener(new NearbySearchResultListener(this));

        });
        noResultLayout =findViewById(R.id.rlNoResult);
        noResultText=findViewById(R.id.tvPopNoResult);
        historyList = findViewById(R.id.recyclerViewSerchCouponHistory);
        resultList = findViewById(R.id.recyclerViewSerchCouponList);
        resultList.setAdapter(new ClickItemAdapter<CouponSearchModel>(R.layout.item_coupon_search) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, CouponSearchModel item) {
                // An empty tag is passed, so the highlight offsets equal the match position in the
                // name itself.
                holder.setText(R.id.tvItemSerchName, highlightKeyword("", item.getName()));
                holder.loadImageWithPlaceholder(R.id.ivItemSerchPic,item.getLogo(),R.mipmap.dft_head);
                //分类跟地址
                StringBuffer category=new StringBuffer();
                if(!TextUtils.isEmpty(item.getMain_category_name())){
                    category.append(item.getMain_category_name());
                }
                if(!TextUtils.isEmpty(item.getAssistant_category_name())){
                    if(!TextUtils.isEmpty(category)){
                        category.append('/');
                    }
                    category.append(item.getAssistant_category_name());
                }
                if(!TextUtils.isEmpty(item.getAddress())){
                    if(!TextUtils.isEmpty(category)){
                        category.append('|');
                    }
                    category.append(item.getAddress());
                }
                holder.setText(R.id.tvItemSerchContent,category);
                holder.setText(R.id.tvItemSerchContentDistance,item.getDistance());
                // Hidden first because holders are recycled; otherwise a row without coupons could
                // keep the coupon box from an earlier row.
                holder.setGone(R.id.rlCoupon,true);
                if(item.getStore_coupon()!=null&&item.getStore_coupon().size()>0){
                    holder.setGone(R.id.rlCoupon,false);
                    // Only the first coupon of the store is shown, and its claim button opens that
                    // coupon's detail.
                    holder.setText(R.id.tvItemSerchCouponName,item.getStore_coupon().get(0).getTitle());
                    holder.setText(R.id.tvItemSerchCouponTime,item.getStore_coupon().get(0).getCoupon_etime()+"后无法领取");
                    holder.findView(R.id.tvItemSerchCouponSub).setOnClickListener(v -> {
                        StoreCouponApi.recordSearchAccess(currentKeyword, "store");
                        CouponDetailActivity.start(NearbySearchCouponSearchResultSearchActivity.this.getContext(),item.getStore_coupon().get(0).getId());
                    });
                }
                holder.itemView.setOnClickListener(this);
            }
            // Returns null for a null name and an unstyled copy when currentKeyword is not found.
            // Only the first occurrence is coloured.
            private SpannableString highlightKeyword(String categoryTag, String name) {
                if (name == null) return null;
                int index = -1;
                if (!TextUtils.isEmpty(name)) {
                    index = name.indexOf(currentKeyword);
                }
                // For example, name "Tea House" with keyword "Tea" gives index 0, so start is 0
                // and end is 3, and "Tea" is coloured. A non-empty tag would shift both offsets by
                // its length.
                if (index >= 0) {
                    String content = categoryTag + name;
                    int start = index + categoryTag.length();
                    int end = start + currentKeyword.length();
                    SpannableString spannable = new SpannableString(content);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                    spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannable;
                } else {
                    return new SpannableString(name);
                }
            }
            @Override
            public void onItemClick(View itemView, ItemViewHolder holder, int position) {
                CouponSearchModel item = getItem(position);
                StoreCouponApi.recordSearchAccess(currentKeyword, "store");
                // Tapping the row outside the coupon button records the search and opens the store
                // page by store id.
                MyStoreActivity.start(NearbySearchCouponSearchResultSearchActivity.this.getContext(),item.getId());
            }
        });

        historyList.setAdapter(new ClickItemAdapter<PublicSrarchModel>(
                R.layout.item_searh_coupon) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, PublicSrarchModel item) {
                // Each history row shows one stored keyword.
                holder.setText(R.id.tvItemSerchCouponName, item.getKeyword());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View itemView, ItemViewHolder holder, int position) {
                PublicSrarchModel item = getItem(position);
                // Unlike a keyboard search, this path leaves the search screen open after starting
                // a fresh result screen.
                if(null!=NearbySearchCouponResultActivity.getInstance()) {
                    NearbySearchCouponResultActivity.getInstance().finish();
                }
                NearbySearchCouponResultActivity.start(NearbySearchCouponSearchResultSearchActivity.this.getContext(),item.getKeyword(),location);
                StoreCouponApi.recordSearchAccess(item.getKeyword(), "store");
            }
        });

        // After 200 ms, the input takes focus and the soft keyboard is requested for it.
        searchInput.postDelayed(() -> {
            searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput, 0);
        }, 200);

        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is used, so whitespace-only input counts as empty and shows the
                // hint layout instead of searching.
                final String text = s.toString().trim();
                scheduleSearch(text, 200);
            }
        });
        searchHintLayout = findViewById(R.id.lySearchCoupon);

    }
    //获取历史
    public void loadSearchHistory(){
        // Fetches up to "10" history entries of type "store". On a code other than 200 the server
        // message is toasted and the list is left untouched.
        StoreCouponApi.loadSearchHistory("store", "10", new ApiCallback<List<PublicSrarchModel>>(NearbySearchCouponSearchResultSearchActivity.this) {
            @Override
            public void onResponse(int code, String msg, List<PublicSrarchModel> obj) {

                if (code != 200) {
                    ToastUtils.show(getContext(),msg);
                    return;
                }
                // A null or empty result binds nothing, so whatever list was bound before stays
                // visible.
                if(obj!=null&&obj.size()>0){
                    ItemAdapter.bindItems(historyList, obj);
                }
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The coordinates must be resolved before setContentView, because the early-finish path
        // below returns without building any views.
        String strLocationItem = getIntent().getStringExtra("location");
        searchKeyword = getIntent().getStringExtra("keyWord");
        if(!TextUtils.isEmpty(strLocationItem)){
             location = GsonUtils.fromJson(strLocationItem, Location.class);
            //设置定位地址
            latitude=String.valueOf(location.latitude);
            longitude=String.valueOf(location.longitude);
        }else {
            LocalLocation localLocation = LocationHelper.getInstance().getLocalLocation();
            // Falls back to the cached local location, but only when its address field is
            // non-null.
            if(localLocation!=null&&localLocation.getDdress()!=null){
                latitude=String.valueOf(localLocation.latitude);
                longitude=String.valueOf(localLocation.longitude);
            }else {
                // With no coordinates the screen finishes before initViews, so no views, history
                // load or search happen.
                finish();
                ToastUtils.show(getContext(), "获取地理位置失败");
                return;
            }

        }
        setContentView(R.layout.activity_nearby_coupon_search);
        initViews();
        loadSearchHistory();
        //有搜索的关键词直接提交到界面
        scheduleSearch(searchKeyword, 200);
    }

    /**
     * The location travels as a JSON string extra and is parsed back in onCreate with
     * GsonUtils.fromJson.
     */
    public static void launch(Context context, String keyword, Location location) {
        // These extra keys must match the getStringExtra calls in onCreate.
        Intent intent = new Intent(context, NearbySearchCouponSearchResultSearchActivity.class);
        intent.putExtra("location", GsonUtils.toJson(location));
        intent.putExtra("keyWord", keyword);
        context.startActivity(intent);
    }



    /**
     * Queries stores near the stored coordinates. A failure code and an empty list produce the
     * same no-result view.
     */
    public void searchCoupons(String keyWord) {

        StoreCouponApi.searchCouponStores(false, keyWord, longitude, latitude, new ApiCallback<List<CouponSearchModel>>(NearbySearchCouponSearchResultSearchActivity.this) {
            @Override
            public void onResponse(int code, String msg, List<CouponSearchModel> obj) {
                if (code != 200) {
                    ItemAdapter.bindItems(resultList, null);
                    searchHintLayout.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    // The prefix "没有搜索到“" is 6 characters and the suffix "”相关的" is 4, so the span
                    // covers exactly the keyword. For example, a 2-character keyword gives length
                    // 12 and a span from 6 to 8. The keyword used is currentKeyword at response
                    // time, not keyWord.
                    SpannableString spanString =new SpannableString("没有搜索到“"+currentKeyword+"”相关的");
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                    spanString.setSpan(span, 6, spanString.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noResultText.setText(spanString);
                    return;
                }
                if (obj == null || obj.size() <= 0) {
                    ItemAdapter.bindItems(resultList, null);
                    searchHintLayout.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    SpannableString spanString =new SpannableString("没有搜索到“"+currentKeyword+"”相关的");
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                    spanString.setSpan(span, 6, spanString.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noResultText.setText(spanString);
                    return;
                }
                // With results, only the list is shown, and the hint and no-result layouts are
                // hidden.
                searchHintLayout.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);

                ItemAdapter.bindItems(resultList, obj);

            }
        });
    }

    /**
     * A positive delay queues a deferred run and stores text as currentKeyword. A delay of 0 acts
     * at once: empty text restores the hint layout, otherwise searchCoupons runs.
     */
    void scheduleSearch(String text, long delay) {
        if (searchHandler != null) {
            // Dropping the pending message lets each new edit restart the 200 ms wait, so typing
            // "a" then "ab" within 200 ms sends one search, for "ab".
            searchHandler.removeMessages(0);
        }
        currentKeyword = text;
        if (delay > 0) {
            if (searchHandler == null) {
                searchHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Re-enters with delay 0 using currentKeyword as it is when the timer
                        // fires, which is the latest text.
                        scheduleSearch(currentKeyword, 0);
                    }
                };
            } else if (searchHandler.hasMessages(0)) {
                return;
            }
            searchHandler.sendEmptyMessageDelayed(0, delay);
        } else {
            if (TextUtils.isEmpty(text)) {
                // Clearing the adapter keeps old results from reappearing when the list is shown
                // again.
                ItemAdapter.bindItems(resultList, null);
                searchHintLayout.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
            } else {
                searchCoupons(currentKeyword);
            }
        }
    }
}
