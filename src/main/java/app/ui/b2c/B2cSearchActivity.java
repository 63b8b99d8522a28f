/*
 * Runs a product search screen: it shows the saved search history at start, and a keyboard search,
 * a history tap, a sort tab, pull-to-refresh or load-more each lead to search. search holds each
 * request back 200 ms on a main-looper Handler before loadProducts asks MallApi.searchProducts for
 * one page. The fields page, keyword and sortId are shared state that every caller sets before
 * searching, with page reset to 0 whenever the list is to be replaced. Each response switches
 * which of the history area, sort tabs, product list or no-result layout is visible.
 */
package app.ui.b2c;

import app.api.ActivityApiCallback;
import app.api.MallApi;
import app.dialog.TostDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.ClearEditText;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.b2c.B2cSearchListModel;
import app.model2.b2c.ProductBaseInfo;
import app.model2.oto.ChilderCategoryModel;
import app.model2.oto.MallSearchHistoryModel;
import app.ui.mall.util.view.HorizontalRecyclerView;
import app.util.FormatUtils;
import app.util.KeyboardUtils;
import app.util.ScreenUtils2;
import app.util.SimpleTextWatcher;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class B2cSearchActivity extends BaseActivity {
    private ClearEditText searchInput;
    private TextView cancelView; //取消按钮
    private ImageView deleteButton; //删除历史搜索
    /**
     * Bound from the server's history list by loadSearchHistory; tapping a row searches that
     * keyword again.
     */
    RecyclerView historyList; //搜素历史
    /**
     * Created lazily by the first delayed search and reused after that; message what 0 is the only
     * message it handles, with arg1 carrying the reset flag.
     */
    Handler handler;
    /**
     * Latest keyword passed to search; the delayed handler and load-more read it from here rather
     * than from the input field.
     */
    protected String keyword;
    private RelativeLayout noResultLayout; //没有搜索结果
    private RTextView subButton; //点击返回
    private LinearLayout searchLayout;
    private RecyclerView productList;
    private PullRefreshLayout refreshLayout;
    private ClickItemAdapter productAdapter;
    private HorizontalRecyclerView categoryList;
    /**
     * Page index sent to searchProducts, starting at 0; load-more adds one and every replacing
     * search sets it back to 0 first.
     */
    int page = 0;
    int pageSize = 20;
    private int choosePosition = 0;
    /**
     * Id of the chosen sort type, matched against each SortTypesBean id both to highlight the tab
     * and to skip re-searching when the same tab is tapped again.
     */
    private String sortId = "recommend";
    /**
     * Data for the sort tab row, bound once in initViews; the row stays hidden until a replacing
     * search returns products.
     */
    private List<ChilderCategoryModel.SortTypesBean> sortTypes = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b2c_search);
        // Views and adapters must exist before loadSearchHistory, because its callback binds into
        // historyList.
        initViews();
        loadSearchHistory();

    }



    public static void start(Context context) {
        Intent intent = new Intent(context, B2cSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Finds every view and wires its listeners and adapters; nothing is fetched here apart from
     * the delayed keyboard request.
     */
    private void initViews() {
        searchInput = findViewById(R.id.searchCouponInput);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionid, KeyEvent event) {
                // Only the search key is handled; returning false for other actions leaves them to
                // the default handling.
                if(actionid == EditorInfo.IME_ACTION_SEARCH){
                    String keyword = searchInput.getText().toString().trim();
                    if(FormatUtils.isEmpty(keyword)){
                        ToastUtils.show(getPage(),"请输入商品名称");
                    }else{
                        // The keyword is recorded with a null callback, so nothing is done with
                        // that response, and the history is reloaded right after the search is
                        // scheduled.
                        MallApi.addSearchHistory(keyword,null);
                        page = 0;
                        search(keyword,200,true);
                        loadSearchHistory();
                        KeyboardUtils.hideSoftInput(getPage());
                    }
                    return true;
                }
                return false;

            }
        });
        cancelView = findViewById(R.id.searchCouponCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    KeyboardUtils.hideSoftInput(getPage());
                    finish();

            }
        });
        deleteButton = findViewById(R.id.tvSerchCouponDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the user to confirm before the history is cleared; the cancel button gets
                // EmptySearchListener and the confirm button gets SearchHistoryLoader, both built
                // with this activity.
                TostDialog dialog = new TostDialog(getPage());
                dialog.show();
                dialog.initViews();
                dialog.setTitleText("确定删除搜索记录吗？");
                dialog.setContentVisible(false);
                dialog.setCancelText("取消");
                dialog.setSureText("确定");
                dialog.setCancelListener(new EmptySearchListener(B2cSearchActivity.this));
                dialog.setSureListener(new SearchHistoryLoader(B2cSearchActivity.this));
            }
        });
        noResultLayout = findViewById(R.id.rlNoResult);
        TextView noResultText = findViewById(R.id.tvPopNoResult);
        subButton = findViewById(R.id.tvSub);
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        historyList = findViewById(R.id.recyclerViewSerchCouponHistory);
        productList = findViewById(R.id.recyclerViewSerchCouponList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getPage());
        productList.setLayoutManager(layoutManager);
        // Rows show a product's image, name, prices and strike-through original price; tapping a
        // row opens the product detail page.
        productAdapter = new ClickItemAdapter<ProductBaseInfo>(R.layout.item_main_activity_product) {
            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {

            }
            @Override
            public void onBindItem(final ItemViewHolder holder, int position, ProductBaseInfo product) {
                // A null entry binds nothing.
                if (product == null) return;
                // Rows whose originalPrice is null or empty show no original price.
                {
                    holder.loadImage(R.id.b2c_item_product_img, product.prodImg);
                    holder.setText(R.id.b2c_item_product_title, product.prodName);
                    holder.setText(R.id.b2c_item_product_sale_price, product.sellingPrice);
                    holder.setText(R.id.b2c_item_product_vip_price, product.vipSellingPrice);
                    // For example an originalPrice of "99.00" shows as "￥99.00", while null or
                    // empty shows an empty text.
                    String content = (product.originalPrice == null || FormatUtils.isEmpty(product.originalPrice)) ? "" : "￥" + product.originalPrice;
                    TextView textView = (TextView) holder.findView(R.id.b2c_item_product_sale_origin_price);
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.setText(content);
                    // The VIP price block shows only when vipSellingPrice is present and not
                    // exactly "0.00", so "0.00", null and "" all hide it.
                    if (!TextUtils.isEmpty(product.vipSellingPrice)) {
                        if (product.vipSellingPrice.equals("0.00")) {
                            holder.setGone(R.id.b2c_item_product_vip_price_layout, true);
                        } else {
                            holder.setGone(R.id.b2c_item_product_vip_price_layout, false);
                        }

                    } else {
                        holder.setGone(R.id.b2c_item_product_vip_price_layout, true);
                    }
                    // The add button is gone from the row; its listener opens the detail page with
                    // the extra arguments true and "0", while the row itself opens it with the
                    // product alone.
                    holder.setGone(R.id.b2c_item_product_add_btn, true);

                    Context context = holder.itemView.getContext();
                    holder.setOnClickListener(R.id.b2c_item_product_add_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            B2CShoppingDetailActivity.createIntent(context, product, true, "0").start();
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            B2CShoppingDetailActivity.createIntent(context, product).start();
                        }
                    });
                }

            }
        };
        productList.setAdapter(productAdapter);
        historyList.setAdapter(new ClickItemAdapter<MallSearchHistoryModel.HistoryListBean>(R.layout.item_searh_coupon) {
            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // A history tap fills the input and searches straight away without adding the
                // keyword to the history again.
                MallSearchHistoryModel.HistoryListBean bean = getItem(position);
                page = 0;
                searchInput.setText(bean.getKeyword());
                search(bean.getKeyword(), 200, true);

            }

            @Override
            public void onBindItem(ItemViewHolder holder, int p, MallSearchHistoryModel.HistoryListBean bean) {
                holder.setText(R.id.tvItemSerchCouponName, bean.getKeyword());
                // The adapter itself is the row's click listener.
                holder.itemView.setOnClickListener(this);
            }
        });
        // Waits 200 ms so the input is laid out and focused before the input method is asked to
        // show the keyboard.
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchInput.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchInput, 0);
            }
        }, 200);

        searchInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchLayout = findViewById(R.id.lySearchCoupon);
        refreshLayout = findViewById(R.id.pullRefresh);
        // Same four-flag setup that loadProducts restores when the server reports a next page.
        refreshLayout.configure(false, true, true, false);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the following page of the current keyword and appends it
                // instead of replacing the list.
                page++;
                search(keyword, 200, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                search(keyword, 200, true);
            }
        });
        categoryList = findViewById(R.id.horizontalRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getPage(),LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(manager);
        categoryList.setAdapter(new ClickItemAdapter<ChilderCategoryModel.SortTypesBean>(R.layout.item_category_history) {

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                ChilderCategoryModel.SortTypesBean sortTypesBean = getItem(position);
                // Tapping the tab already chosen does nothing, which avoids an identical reload.
                if(sortId.equals(sortTypesBean.getId())){
                    return;
                }
                sortId = sortTypesBean.getId();
                // Rebinding all tabs lets onBindItem recolor the old and the new choice by
                // comparing ids with sortId.
                notifyDataSetChanged();
                page = 0;
                // a new sort order replaces the current list
                search(keyword,200,true);
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int position, ChilderCategoryModel.SortTypesBean sortTypesBeans) {
                TextView tvCategory = (TextView) holder.findView(R.id.tvName);
                tvCategory.setText(sortTypesBeans.getName());
                Log.i("b2c_search","p"+position);
                Log.i("b2c_search","choosePostion"+choosePosition);
                // The tab whose id equals sortId gets the highlight color; all others get the
                // default text color.
                if(sortId.equals(sortTypesBeans.getId())){
                    tvCategory.setTextColor(Color.parseColor("#26D4D0"));
                }else{
                    tvCategory.setTextColor(Color.parseColor("#333333"));
                }
                tvCategory.setSelected(true);
                LinearLayout layout = (LinearLayout) holder.findView(R.id.lyHeads);
                RecyclerView.LayoutParams lp =(RecyclerView.LayoutParams)layout.getLayoutParams();
                // four items fill the screen width minus a 20dp margin
                lp.width = (ScreenUtils2.getScreenWidth(getPage()) - ScreenUtils2.dpToPx(getPage(),20.0F))/4;
                layout.setLayoutParams(lp);
                holder.itemView.setOnClickListener(this);

            }


            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

        });
        ItemAdapter.bindItems(categoryList,sortTypes);
        categoryList.setVisibility(View.GONE);


    }

    /**
     * Shows the loading indicator, fetches the history and binds it into historyList when the call
     * succeeds.
     */
    public void loadSearchHistory() {
        getPageDelegate().showLoading("");
        MallApi.getSearchHistoryList(new ActivityApiCallback<MallSearchHistoryModel>() {
            @Override
            public void onResponse(int code, String notice, MallSearchHistoryModel response) {
                getPageDelegate().showLoading(null); //已经取消了loading框
                // On a non-200 code the server notice is shown as a toast and the list is left as
                // it was.
                if (code != HttpURLConnection.HTTP_OK) {
                    ToastUtils.show(getContext(), notice);
                    return;
                }

                // A null or empty list leaves whatever rows are already bound.
                if (response != null && response.getHistoryList() != null && response.getHistoryList().size()>0) {
                    ItemAdapter.bindItems(historyList, response.getHistoryList());
                }
            }
        });
    }

    /**
     * Delays or runs a search: with delay > 0 it queues one message and returns, and with delay 0
     * it either shows the history area for an empty keyword or loads a page of products.
     */
    void search(String keyword, long delay, boolean reset) {
        // Dropping any queued search first means quick repeated calls within the delay end in one
        // search for the latest keyword.
        if (handler != null) handler.removeMessages(0);
        this.keyword = keyword;
        if (delay > 0) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // The delayed run passes the keyword field and a delay of 0, so it goes
                        // straight to the empty check or to loadProducts; arg1 == 1 restores reset
                        // = true.
                        search(B2cSearchActivity.this.keyword, 0, msg.arg1 == 1);
                    }
                };
            } else {
                if (handler.hasMessages(0)) return;
            }
            // For example search("shoes", 200, true) queues message 0 with arg1 = 1, and 200 ms
            // later handleMessage calls search("shoes", 0, true).
            handler.sendMessageDelayed(handler.obtainMessage(0, reset ? 1 : 0, 0), delay);
        } else {
            // An empty keyword clears the product list and returns to the history area, hiding
            // tabs, list and no-result views.
            if (TextUtils.isEmpty(keyword)) {
                ItemAdapter.bindItems(productList, null);
                searchLayout.setVisibility(View.VISIBLE);
                productList.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                categoryList.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
            } else {
                loadProducts(reset);
            }
        }
    }

    /**
     * Requests page, pageSize, sortId and keyword from the server; reset true replaces the list
     * and false appends to it.
     */
    public void loadProducts(boolean reset) {
            getPageDelegate().showLoading("");
            MallApi.searchProducts(page, pageSize, sortId,keyword, new ActivityApiCallback<B2cSearchListModel>() {
                @Override
                public void onResponse(int code, String notice, B2cSearchListModel response) {
                    getPageDelegate().showLoading(null); //已经取消了loading框
                    // The keyboard is toggled, and both refresh and load-more are ended, whichever
                    // of them started the request.
                    KeyboardUtils.toggleSoftInput(getPage());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Any non-200 code clears the list and shows the no-result layout, even when
                    // the request was a load-more.
                    if (code != HttpURLConnection.HTTP_OK) {
                        ItemAdapter.bindItems(productList, null);
                        searchLayout.setVisibility(View.GONE);
                        productList.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        categoryList.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (response!= null) {
                            // When nextPage is "1" the configuration set in initViews is kept; any
                            // other value turns off the third flag.
                            if (response.getNextPage().equals("1")){
                                refreshLayout.configure(false, true, true, false);
                            }else{
                                refreshLayout.configure(false, true, false, false);
                            }
                            // A replacing search with products shows the list and sort tabs; with
                            // none it shows the no-result layout.
                            if (reset) {
                                if (response != null && response.getList() != null && response.getList().size() > 0) {
                                    searchLayout.setVisibility(View.GONE);
                                    productList.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noResultLayout.setVisibility(View.GONE);
                                    categoryList.setVisibility(View.VISIBLE);
                                    ItemAdapter.bindItems(productList, response.getList());
                                } else {
                                    ItemAdapter.bindItems(productList,null);
                                    searchLayout.setVisibility(View.GONE);
                                    productList.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                    categoryList.setVisibility(View.GONE);
                                    noResultLayout.setVisibility(View.VISIBLE);


                                }
                            } else {
                                // Appending adds the new page to the adapter's current items and
                                // rebinds; an empty page changes nothing, though page stays
                                // incremented.
                                if (response != null && response.getList() != null && response.getList().size() > 0) {
                                    List<ProductBaseInfo> group = productAdapter.getItems();
                                    group.addAll(response.getList());
                                    ItemAdapter.bindItems(productList, group);
                                }
                            }
                        }else{
                            // A null body with a 200 code is handled like a failed request.
                            ItemAdapter.bindItems(productList, null);
                            searchLayout.setVisibility(View.GONE);
                            productList.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            categoryList.setVisibility(View.GONE);
                            noResultLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

    }
}
