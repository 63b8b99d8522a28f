/*
 * Lets the user search for nearby stores with coupons, using a coordinate from the launching
 * intent or, failing that, the cached local location. It shows the search history and runs a
 * delayed store search as the user types. Each text change goes to scheduleSearch, which waits 200
 * ms after the last change. It then either restores the history layout for empty text or calls
 * searchCoupons, whose callback switches between the result list and a no-result panel. The
 * keyboard's search action or a tap on a history entry opens the result screen instead. The
 * keyword field is shared: scheduleSearch writes it, and the highlight, no-result message and
 * access-recording calls read it.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;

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

/**
 * 附近优惠券搜索界面
 */
public class NearbySearchCouponActivity extends BaseActivity {

    private ClearEditText searchInput; //搜索框
    private TextView cancelButton; //取消按钮
    RecyclerView historyList;//搜索历史
    private LinearLayout searchLayout; //搜索布局
    private ImageView deleteButton;
    private RecyclerView resultList;//结果列表
    /**
     * Latest trimmed search text. scheduleSearch writes it before any delay, so the delayed
     * search, the name highlight and the no-result message all use the newest input.
     */
    protected String keyword;
    private TextView noResultText;//显示没有结果
    private RelativeLayout noResultLayout;//无结果时显示的界面
    /**
     * Both coordinates are held as strings made by String.valueOf and passed unchanged to
     * searchCouponStores.
     */
    private String longitude; //经度
    private String latitude;//纬度
    /**
     * Only set when the intent carried a location. With the cached fallback it stays null and is
     * forwarded as null to the result screen.
     */
    private Location location;//地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location extra is the JSON written by start. If it is absent or empty, the cached
        // local location is used instead.
        String address = getIntent().getStringExtra("location");
        if (!TextUtils.isEmpty(address)) {
            location = GsonUtils.fromJson(address, Location.class);
            latitude = String.valueOf(location.latitude);
            longitude = String.valueOf(location.longitude);
        } else {
            LocalLocation mpLocation = LocationHelper.getInstance().getLocalLocation();
            // With no usable cached location the screen closes. Returning here skips
            // setContentView, initViews and loadSearchHistory, so no views or listeners are set
            // up.
            if (mpLocation == null || mpLocation.getDdress() == null) {
                finish();
                ToastUtils.show(getContext(), "获取地理位置失败");
                return;
            }
            latitude = String.valueOf(mpLocation.latitude);
            longitude = String.valueOf(mpLocation.longitude);
        }
        setContentView(R.layout.activity_nearby_coupon_search);
        initViews();
        loadSearchHistory();
    }

    /**
     * 入口
     *
     * @param context
     * @param location
     */
    public static void start(Context context, Location location) {
        // Serialises the location to JSON under the location extra, which onCreate parses back.
        Intent intent = new Intent(context, NearbySearchCouponActivity.class);
        intent.putExtra("location", GsonUtils.toJson(location));
        context.startActivity(intent);
    }

    private void initViews() {
        searchInput = findViewById(R.id.searchCouponInput);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning true consumes it, and other actions
                // return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Opens the result screen straight away with the trimmed text, without going
                    // through the delayed search.
                    String keyWord = searchInput.getText().toString().trim();
                    NearbySearchCouponResultActivity.start(getContext(), keyWord, location);
                    //搜索关键词记录接口
                    StoreCouponApi.recordSearchAccess(keyword, "store");
                    KeyboardUtils.hideSoftInput(getPage());
                    return true;
                }
                return false;
            }
        });
        cancelButton = (TextView) findViewById(R.id.searchCouponCancel);
        cancelButton.setOnClickListener(view -> {
            //收起键盘
            KeyboardUtils.hideSoftInput(getPage());
            finish();
        });
        deleteButton = findViewById(R.id.tvSerchCouponDelete);
        deleteButton.setOnClickListener(view -> {
            //删除搜索记录
            TostDialog dialog = new TostDialog(getPage());
            dialog.show();
            dialog.initViews();
            dialog.setTitleText("确定删除搜索记录吗？");
            dialog.setContentVisible(false);
            dialog.setCancelText("取消");
            dialog.setSureText("确定");
            dialog.setCancelListener(new NearbySearchCouponNoopListener(this));
            dialog.setSureListener(new NearbySearchCouponListener(this));
        });
        noResultLayout = findViewById(R.id.rlNoResult);
        noResultText = findViewById(R.id.tvPopNoResult);
        historyList = findViewById(R.id.recyclerViewSerchCouponHistory);
        resultList = findViewById(R.id.recyclerViewSerchCouponList);

        //绑定列表
        resultList.setAdapter(new ClickItemAdapter<CouponSearchModel>(R.layout.item_coupon_search) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, CouponSearchModel item) {
                // Highlights the name where it contains the current keyword. The empty prefix
                // leaves the match offsets unchanged.
                holder.setText(R.id.tvItemSerchName, highlightKeyword("", item.getName()));
                holder.loadImageWithPlaceholder(R.id.ivItemSerchPic, item.getLogo(), R.mipmap.dft_head);
                //大分类 、小分类和地址
                StringBuffer path = new StringBuffer();
                if (!TextUtils.isEmpty(item.getMain_category_name())) {
                    path.append(item.getMain_category_name());
                }
                if (!TextUtils.isEmpty(item.getAssistant_category_name())) {
                    if (!TextUtils.isEmpty(path)) {
                        path.append('/');
                    }
                    path.append(item.getAssistant_category_name());
                }
                if (!TextUtils.isEmpty(item.getAddress())) {
                    if (!TextUtils.isEmpty(path)) {
                        path.append('|');
                    }
                    path.append(item.getAddress());
                }
                holder.setText(R.id.tvItemSerchContent, path);
                holder.setText(R.id.tvItemSerchContentDistance, item.getDistance());
                // Hidden on every bind because holders are recycled and may still show a previous
                // store's coupon.
                holder.setGone(R.id.rlCoupon, true);
                if (item.getStore_coupon() != null && item.getStore_coupon().size() > 0) {
                    holder.setGone(R.id.rlCoupon, false);
                    // Only the store's first coupon is shown, and its button opens that same
                    // coupon.
                    holder.setText(R.id.tvItemSerchCouponName, item.getStore_coupon().get(0).getTitle());
                    holder.setText(R.id.tvItemSerchCouponTime, item.getStore_coupon().get(0).getCoupon_etime() + "后无法领取");
                    holder.findView(R.id.tvItemSerchCouponSub).setOnClickListener(v -> {
                        //搜索关键词记录接口
                        StoreCouponApi.recordSearchAccess(keyword, "store");
                        //跳转到领优惠券界面
                        CouponDetailActivity.start(NearbySearchCouponActivity.this.getContext(), item.getStore_coupon().get(0).getId());
                    });
                }
                // Sends the row click to this adapter's onItemClick.
                holder.itemView.setOnClickListener(this);
            }

            // Colours the first occurrence of keyword in input. For example, input Tea House with
            // keyword Tea gets a span over characters 0 to 3. Null input returns null, and with no
            // match the plain input is returned without the prefix.
            private SpannableString highlightKeyword(String prefix, String input) {
                if (input == null) {
                    return null;
                }
                String word = keyword;
                SpannableString spannableString;
                int selectIndex;
                if (TextUtils.isEmpty(input)) {
                    selectIndex = -1;
                } else {
                    selectIndex = input.indexOf(word);
                }
                if (selectIndex >= 0) {
                    spannableString = new SpannableString(prefix + input);
                    // Offsets are shifted by the prefix length because the span applies to prefix
                    // plus input.
                    int startIndex = prefix.length() + selectIndex;
                    int endIndex = startIndex + word.length();

                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                    spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                } else {
                    spannableString = new SpannableString(input);
                    return spannableString;
                }

            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                CouponSearchModel item = getItem(position);
                //搜索关键词记录接口 以用户点击为准
                StoreCouponApi.recordSearchAccess(keyword, "store");
                //点击跳商家展示界面
                MyStoreActivity.start(NearbySearchCouponActivity.this.getContext(), item.getId());
            }
        });
        // Each history row shows a previous keyword. A tap opens the result screen with that
        // keyword and records it.
        historyList.setAdapter(new ClickItemAdapter<PublicSrarchModel>(R.layout.item_searh_coupon) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, PublicSrarchModel item) {
                holder.setText(R.id.tvItemSerchCouponName, item.getKeyword());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                PublicSrarchModel item = getItem(position);
                NearbySearchCouponResultActivity.start(NearbySearchCouponActivity.this.getContext(), item.getKeyword(), location);
                //搜索关键词记录接口 以用户点击为准
                StoreCouponApi.recordSearchAccess(item.getKeyword(), "store");
            }
        });

        //打开键盘
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after being posted from initViews, then focuses the input and raises
                // the soft keyboard.
                searchInput.requestFocus();

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchInput, 0);
            }
        }, 200);
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();//搜索框的内容
                // Every change passes through the 200 ms wait, so typing several characters
                // quickly leads to one search after the pause.
                scheduleSearch(content, 200);
            }
        });
        searchLayout = findViewById(R.id.lySearchCoupon);
    }

    //历史数据
    public void loadSearchHistory() {
        // Asks for store history with the count argument "10". A 200 response with entries fills
        // historyList, an empty one leaves the list unchanged, and any other code shows the server
        // message.
        StoreCouponApi.loadSearchHistory("store", "10", new ActivityApiCallback<List<PublicSrarchModel>>() {
            @Override
            public void onResponse(int code, String message, List<PublicSrarchModel> data) {
                if (code == 200) {
                    if (data != null && data.size() > 0) {
                        ItemAdapter.bindItems(historyList, data);
                    }
                } else {
                    ToastUtils.show(NearbySearchCouponActivity.this.getContext(), message);
                }
            }
        });
    }

    //    查询优惠券
    public void searchCoupons(String verify) {
        StoreCouponApi.searchCouponStores(false, verify, longitude, latitude, new ActivityApiCallback<List<CouponSearchModel>>() {
            @Override
            public void onResponse(int code, String message, List<CouponSearchModel> data) {
                if (code == 200) {
                    if (data != null && data.size() > 0) {
                        // Results replace the history layout. Each branch sets all three panels,
                        // so the previous state never lingers.
                        searchLayout.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);
                        ItemAdapter.bindItems(resultList, data);
                    } else {
                        ItemAdapter.bindItems(resultList, null);
                        searchLayout.setVisibility(View.GONE);
                        resultList.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                        // The span skips the six characters before the keyword and the four after
                        // it. For example, keyword tea gives a string of length 13 and a span from
                        // 6 to 9.
                        SpannableString spannablestring = new SpannableString("没有搜索到“" + keyword + "”相关的");
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                        spannablestring.setSpan(colorSpan, 6, spannablestring.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        noResultText.setText(spannablestring);
                    }
                } else {
                    // A non-200 code is shown the same way as an empty result.
                    ItemAdapter.bindItems(resultList, null);
                    searchLayout.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    SpannableString spannablestring = new SpannableString("没有搜索到“" + keyword + "”相关的");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                    spannablestring.setSpan(colorSpan, 6, spannablestring.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noResultText.setText(spannablestring);
                }
            }
        });
    }


    /**
     * Created on the first delayed call and bound to the main looper. Only message code 0 is used.
     */
    Handler delayHandler;//延时线程

    void scheduleSearch(String keyword, long delayMillis) {

        // Cancelling any pending message first makes each call restart the wait, so the search
        // runs 200 ms after the last change.
        if (delayHandler != null) {
            delayHandler.removeMessages(0);
        }
        // Stored before scheduling because the delayed message calls back in with this field and a
        // zero delay, so it searches the newest text.
        this.keyword = keyword;
        if (delayMillis > 0) {
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        scheduleSearch(NearbySearchCouponActivity.this.keyword, 0);
                    }
                };
            } else {
                //如果正在等待，则返回
                if (delayHandler.hasMessages(0)) {
                    return;
                }
            }
            delayHandler.sendEmptyMessageDelayed(0, delayMillis);
        } else {
            //不延时，直接处理
            if (TextUtils.isEmpty(keyword)) {
                //处理空内容
                ItemAdapter.bindItems(resultList, null);
                // Empty text clears the results and brings back the history layout without calling
                // the API.
                searchLayout.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
            } else {
                //处理搜索
                searchCoupons(keyword);
            }
        }

    }

}
