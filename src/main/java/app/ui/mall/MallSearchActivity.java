/*
 * Runs a product search screen. A keyboard search, a history tap, a sort change, pull-to-refresh
 * or load-more each sets the shared page counter and calls search. search debounces through a
 * main-looper Handler and then calls requestResults. requestResults shows one of three states: the
 * history panel, the result grid with its refresh layout and sort bar, or the no-result view. It
 * either replaces the grid items or appends to them. Every request reads the page, pageSize,
 * keyword and sortType fields at send time, and search history is fetched on creation and after
 * each keyboard search.
 */
package app.ui.mall;

import app.dialog.TostDialog;
import app.api.ActivityApiCallback;
import app.api.MallApi2;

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
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.ClearEditText;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.oto.ChilderCategoryModel;
import app.model2.oto.MallSearchHistoryModel;
import app.model2.oto.MallSearchResultModel;
import app.ui.mall.store.StoreHomeActivity;
import app.ui.mall.util.view.HorizontalRecyclerView;
import app.util.KeyboardUtils;
import app.util.ScreenUtils2;
import app.util.SimpleTextWatcher;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城商品搜索页
 */
public class MallSearchActivity extends BaseActivity {
    /**
     * initViews must run before loadSearchHistory, because the history callback binds into
     * historyList, which initViews looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mall_search);

        initViews();
        loadSearchHistory();
    }


    /**
     * These view fields stay null until initViews assigns them, so nothing may touch them earlier
     * in onCreate.
     */
    private ClearEditText searchInput;
    private TextView cancelButton;
    private ImageView deleteButton;
    private RelativeLayout noResultLayout;
    private TextView noResultText;
    RecyclerView historyList;
    private RecyclerView resultList;
    private LinearLayout searchLayout;
    private PullRefreshLayout refreshLayout;
    /**
     * The result adapter is kept in a field so a load-more page can read its current items and
     * append the new ones.
     */
    private ClickItemAdapter resultAdapter;
    private HorizontalRecyclerView categoryList;

    /**
     * The intent carries no extras, so every search starts from the field defaults: page 0 and
     * sortType "recommend".
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MallSearchActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        searchInput = findViewById(R.id.searchCouponInput);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean returnValue = false;
                // IME_ACTION_SEARCH is the keyboard's search key. Any other action returns false
                // and leaves the event to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // The trimmed text is both stored as history and searched; search itself
                    // handles an empty keyword by showing the history panel.
                    String keyword = searchInput.getText().toString().trim();
                    MallApi2.addSearchHistory(keyword,null);
                    // page must be reset before search, because requestResults reads the field
                    // rather than a parameter.
                    page = 0;
                    // A 200 ms delay goes through the debounce Handler; true means the results
                    // replace the grid instead of appending.
                    search(keyword,200,true);
                    returnValue = true;
                    // History is requested again after the add call, so the panel can pick up the
                    // keyword just submitted.
                    loadSearchHistory();
                    KeyboardUtils.hideSoftInput(getPage());
                }
                return returnValue;
            }
        });
        cancelButton = findViewById(R.id.searchCouponCancel);
        cancelButton.setOnClickListener(v -> {
            // The keyboard is hidden before finish so it does not stay open over the previous
            // screen.
            KeyboardUtils.hideSoftInput(getPage());
            finish();
        });
        deleteButton = findViewById(R.id.tvSerchCouponDelete);
        deleteButton.setOnClickListener(v -> {
            // The text and listener setters are called after show and initViews; keep new options
            // after those two calls.
            TostDialog dialog = new TostDialog(getPage());
            dialog.show();
            dialog.initViews();
            dialog.setTitleText("确定删除搜索记录吗？");
            dialog.setContentVisible(false);
            dialog.setCancelText("取消");
            dialog.setSureText("确定");
            dialog.setCancelListener(new NoOpSearchHistoryCallback(this));
            dialog.setSureListener(new SearchHistoryLoader(this));
        });
        noResultLayout = findViewById(R.id.rlNoResult);
        noResultText = findViewById(R.id.tvPopNoResult);
        historyList = findViewById(R.id.recyclerViewSerchCouponHistory);
        resultList = findViewById(R.id.recyclerViewSerchCouponList);
        // Results use a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getPage(),2);
        resultList.setLayoutManager(gridLayoutManager);

        resultList.setAdapter(resultAdapter = new ClickItemAdapter<MallSearchResultModel.ProductListBean>(R.layout.item_oto_main_public_shopping) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallSearchResultModel.ProductListBean item) {
                // Every field is set on each bind, including hiding the optional ones, so a
                // recycled holder never keeps a previous product's values.
                holder.loadImageWithPlaceholder(R.id.ivShoppingPic, item.getProdImg(), R.mipmap.bg_home_46_normals);
                holder.setText(R.id.tvShoppingName, item.getName());

                //配送费
                holder.setText(R.id.tvSendPrice, "配送￥" + item.getShopInfo().getDeliveryFee());
                //原始配送费
                holder.setGone(R.id.tvSendPriceOrigin, TextUtils.isEmpty(item.getShopInfo().getOriginDeliveryFee()));
                if (!TextUtils.isEmpty(item.getShopInfo().getOriginDeliveryFee())) {
                    holder.setGone(R.id.tvSendPriceOrigin, item.getShopInfo().getOriginDeliveryFee().equals("0"));
                    String str = "￥" + item.getShopInfo().getOriginDeliveryFee();
                    SpannableString ss = new SpannableString(str);
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();//中划线属性
                    ss.setSpan(strikethroughSpan, 0, str.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tvSendPriceOrigin, ss);

                }

                //起送价
                holder.setText(R.id.tvStartSendPrice, "起送￥" + item.getShopInfo().getShopMinDeliverMoney());

                //售价
                holder.setText(R.id.tvShoppingPrice, item.getSellingPrice());

                //原始售价
                if(!TextUtils.isEmpty(item.getOriginalPrice())){
                    // The original price follows the same rule: hidden for "0", struck through
                    // otherwise. The else branch hides it when empty, so recycled rows lose old
                    // prices.
                    holder.setGone(R.id.tvShoppingOriginPrice,item.getOriginalPrice().equals("0"));
                    String str = "￥" + item.getOriginalPrice();
                    SpannableString ss = new SpannableString(str);
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();//中划线属性
                    ss.setSpan(strikethroughSpan, 0, str.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tvShoppingOriginPrice, ss);

                }else{
                    holder.setGone(R.id.tvShoppingOriginPrice,true);

                }


                //店铺图标
                holder.loadImageWithPlaceholder(R.id.storePic, item.getShopInfo().getLogo(), R.mipmap.bg_home_47_normal);

                //商店名称
                holder.setText(R.id.tvStoreName,item.getShopInfo().getName());

                //商店配送时间
                holder.setText(R.id.tvStoreSendTime, item.getShopInfo().getDeliverTime());

                //店铺配送信息
                holder.setText(R.id.tvStoreSendDistance, item.getShopInfo().getDistance());

                // The click goes to the adapter itself, which dispatches onItemClick with the
                // holder's position.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder h, int position) {
                // Opens the store home page with both the clicked item's shop id and its product
                // id.
                StoreHomeActivity.start(getPage(),getItem(position).getShopInfo().getId(),getItem(position).getId());
            }

        });

        historyList.setAdapter(new ClickItemAdapter<MallSearchHistoryModel.HistoryListBean>(R.layout.item_searh_coupon) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallSearchHistoryModel.HistoryListBean item) {
                holder.setText(R.id.tvItemSerchCouponName,item.getKeyword());
                // Tapping a history keyword searches without writing it into the input box and
                // without adding it to history again.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder h, int position) {
                MallSearchHistoryModel.HistoryListBean item = getItem(position);
                // page is reset before the debounced search for the same reason as the keyboard
                // path.
                page = 0;
                search(item.getKeyword(),200,true);
            }
        });

        // Focus and the soft keyboard are requested 200 ms after initViews, on the input view's
        // message queue.
        searchInput.postDelayed(() -> {
            searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput,0);
        },200);

        // The watcher body is empty, so typing alone starts no search in this class.
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchLayout = findViewById(R.id.lySearchCoupon);
        refreshLayout = findViewById(R.id.pullRefresh);
        // requestResults reapplies this configuration later and changes only the third flag,
        // depending on whether nextPage is "1".
        refreshLayout.configure(false, true, true, false);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 0 with the stored keyword and replaces the grid.
                page = 0;
                search(keyword,200,true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances page first and appends (isShow false); on a non-200 response
                // requestResults steps page back by one.
                page += 1;
                search(keyword,200,false);
            }
        });

        //筛选项
        categoryList = findViewById(R.id.horizontalRecyclerView);
        // The sort options scroll horizontally in one row.
        LinearLayoutManager mgr = new LinearLayoutManager(getPage(), LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(mgr);
        categoryList.setAdapter(new ClickItemAdapter<ChilderCategoryModel.SortTypesBean>(R.layout.item_category_history) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, ChilderCategoryModel.SortTypesBean item) {
                final TextView tvName = (TextView) holder.findView(R.id.tvName);//小分类名称

                tvName.setText(item.getName());
                Log.i("devlog", "p" + position);
                Log.i("devlog", "choosePostion" + choosePosition);
                // The item whose id matches sortType is drawn in the highlight color. Because
                // sortType starts as "recommend", the first option is highlighted initially.
                if(sortType.equals(item.getId())){
                    tvName.setTextColor(Color.parseColor("#26D4D0"));
                }else{
                    tvName.setTextColor(Color.parseColor("#333333"));

                }
                tvName.setSelected(true);


                //宽度设置
                LinearLayout lyHeads = (LinearLayout) holder.findView(R.id.lyHeads);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) lyHeads.getLayoutParams();
                // Each option gets a quarter of the screen width minus 20 dp, so the four options
                // fill the row. For example, a 1080 px screen where 20 dp is 60 px gives (1080 −
                // 60) / 4 = 255 px.
                layoutParams.width = (int) (ScreenUtils2.getScreenWidth(getPage()) - ScreenUtils2.dpToPx(getPage(), 20.0F)) / 4;
                lyHeads.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(this);

            }

            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder h, int position) {
                ChilderCategoryModel.SortTypesBean item = getItem(position);
                // Tapping the active sort does nothing. Otherwise sortType changes,
                // notifyDataSetChanged recolors every option, and the current keyword is searched
                // again from page 0.
                if(sortType.equals(item.getId())){
                    return;
                }
                sortType = item.getId();
                notifyDataSetChanged();
                page = 0;
                search(keyword,200,true);
            }



        });

        // Builds the four fixed sort options. Their ids are the values sent as sortType in
        // requestResults.
        for (int i = 0 ; i < 4 ; i++) {
            ChilderCategoryModel.SortTypesBean sub = new ChilderCategoryModel.SortTypesBean();
            if(i == 0){
                sub.setId("recommend");
                sub.setName("推荐");
            }else if (i == 1){
                sub.setId("sale_num");
                sub.setName("销量");
            }else if (i == 2){
                sub.setId("nearby");
                sub.setName("距离优先");

            }else if (i == 3){
                sub.setId("min_deliver_money");
                sub.setName("起送最低");

            }
            sortTypes.add(sub);
        }

        ItemAdapter.bindItems(categoryList, sortTypes);
        // The sort bar stays hidden until requestResults shows a non-empty first page.
        categoryList.setVisibility(View.GONE);


    }

    /**
     * page is zero-based and shared by every trigger; each request asks for pageSize items.
     */
    int page = 0;
    int pageSize = 20;

    /**
     * On a non-200 code the error is toasted and the list is left alone. A null or empty history
     * list also leaves whatever the list already shows.
     */
    public void loadSearchHistory() {
        getPageDelegate().showLoading("");
        MallApi2.loadSearchHistory(new ActivityApiCallback<MallSearchHistoryModel>() {
            @Override
            public void onResponse(int code, String error, MallSearchHistoryModel data) {
                MallSearchActivity.this.getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastUtils.show(MallSearchActivity.this.getContext(), error);
                    return;
                }
                if(data != null && data.getHistoryList() != null && data.getHistoryList().size() > 0){
                    ItemAdapter.bindItems(historyList, data.getHistoryList());
                }
            }
        });

    }

    /**
     * searchHandler is created lazily on the main looper; a message with what 0 is a pending
     * search.
     */
    Handler searchHandler;
    protected String keyword;

    /**
     * With delay > 0, any pending search is removed and a new one is posted, with arg1 set to 1
     * for replace or 0 for append. handleMessage then calls back with delay 0 and the latest
     * keyword. For example, a keyboard search for "a" followed within 200 ms by a history tap on
     * "b" sends only the request for "b".
     */
    void search(String keyword, long delay, boolean isShow) {
        if (searchHandler != null) {
            searchHandler.removeMessages(0);
        }
        // The keyword is stored before the delay, so the Handler and the refresh callbacks search
        // the latest value.
        this.keyword = keyword;
        if (delay > 0) {
            if (searchHandler == null) {
                searchHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // arg1 为 1 时刷新列表，否则追加
                        search(MallSearchActivity.this.keyword, 0, msg.arg1 == 1);
                    }
                };
            } else {
                if (searchHandler.hasMessages(0)) {
                    return;
                }
            }
            searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0, isShow ? 1 : 0, 0), delay);
            return;
        }
        // An empty or null keyword sends no request. The screen returns to the history panel with
        // the results cleared and hidden.
        if (TextUtils.isEmpty(keyword)) {
            ItemAdapter.bindItems(resultList, null);
            searchLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            categoryList.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            return;
        }
        requestResults(isShow);


    }

    /**
     * The default must match the first sort option's id so the initial highlight and the first
     * request agree.
     */
    private String sortType = "recommend";
    private List<ChilderCategoryModel.SortTypesBean> sortTypes = new ArrayList<>();
    private int choosePosition = 0;

    /**
     * page, pageSize, sortType and keyword are read from the fields at call time, so callers set
     * them before calling.
     */
    public void requestResults(boolean isShow) {
        getPageDelegate().showLoading("");
        MallApi2 api = null;
        api.searchProducts(page, pageSize, sortType, keyword, new ActivityApiCallback<MallSearchResultModel>() {
            @Override
            public void onResponse(int code, String error, MallSearchResultModel data) {
                // Both refresh and load-more animations are stopped for every response, whether it
                // succeeds or fails.
                MallSearchActivity.this.getPageDelegate().showLoading(null);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // A non-200 code for a first page is shown as the same no-result view used for an
                // empty first page. A failed later page keeps the shown list and steps page back.
                if (code != 200) {
                    if (!isShow) {
                        page -= 1;
                        ToastUtils.show(MallSearchActivity.this.getContext(), error);
                        return;
                    }
                    ItemAdapter.bindItems(resultList, null);
                    searchLayout.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    categoryList.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    // 关键词部分显示为高亮色

                    String sourceString = "没有搜索到“"+keyword+"”相关的";
                    SpannableString ss = new SpannableString(sourceString);
                    // The span skips the 6-character prefix up to the opening quote and the
                    // 4-character suffix from the closing quote. For keyword "茶" the string has 11
                    // characters and the span covers index 6 to 7, which is exactly the keyword.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")),6,ss.length() -4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noResultText.setText(ss);
                    return;
                }

                if(data != null){
                    // When nextPage equals "1" the third flag is set to true; for any other value
                    // it is set to false.
                    if(data.getNextPage().equals("1")){
                        refreshLayout.configure(false,true,true,false);
                    }else {
                        refreshLayout.configure(false,true,false,false);
                    }
                    // A first page replaces the grid and shows the results, or, if the list is
                    // null or empty, shows the same highlighted no-result view used for failures.
                    if(isShow){
                        if(data != null && data.getList() != null && data.getList().size() > 0){
                            searchLayout.setVisibility(View.GONE);
                            resultList.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            noResultLayout.setVisibility(View.GONE);
                            categoryList.setVisibility(View.VISIBLE);
                            ItemAdapter.bindItems(resultList, data.getList());

                        }else{
                            ItemAdapter.bindItems(resultList, null);
                            searchLayout.setVisibility(View.GONE);
                            resultList.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            categoryList.setVisibility(View.GONE);
                            noResultLayout.setVisibility(View.VISIBLE);
                            // 关键词部分显示为高亮色

                            String sourceString = "没有搜索到“"+keyword+"”相关的";
                            SpannableString ss = new SpannableString(sourceString);
                            // The highlight range is built the same way as in the failure branch
                            // above.
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")),6,ss.length() -4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            noResultText.setText(ss);

                        }

                    }else{
                        // Appending takes the adapter's current items, adds the new page and
                        // rebinds. An empty later page leaves the grid unchanged, and page stays
                        // advanced.
                        if(data != null && data.getList() != null && data.getList().size() > 0){
                            List<MallSearchResultModel.ProductListBean> boundList = resultAdapter.getItems();
                            boundList.addAll(data.getList());
                            ItemAdapter.bindItems(resultList, boundList);
                        }
                    }
                }


            }

        });
    }


}
