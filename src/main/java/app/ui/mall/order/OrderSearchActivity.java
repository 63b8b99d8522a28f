/*
 * Order search screen. On creation it loads the saved keyword history. The search key on the
 * keyboard saves the typed keyword, reloads the history and schedules a search, and tapping a
 * history entry schedules a search for that entry. scheduleSearch debounces requests through a
 * main-looper handler and the shared keyword field, then calls searchOrders. searchOrders shows
 * the matching orders or a no-result message with the keyword highlighted.
 */
package app.ui.mall.order;

import app.dialog.TostDialog;
import app.api.MallApi2;
import app.api.ActivityApiCallback;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.ClearEditText;
import app.model2.oto.MallOrderSearchModel;
import app.model2.oto.OrderMainModel;
import app.ui.mall.util.RecyclerViewAtViewPager2;
import app.util.KeyboardUtils;
import app.util.SimpleTextWatcher;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单搜索
 */

public class OrderSearchActivity extends BaseActivity {
    /**
     * 输入框
     */
    private ClearEditText searchInput;
    /**
     * 取消按钮
     */
    private TextView cancelView;
    /**
     * The block hidden whenever results or the no-result message are shown, and shown again when a
     * search runs with an empty keyword.
     */
    private LinearLayout searchCouponLayout;
    /**
     * Opens a confirm dialog whose cancel and confirm listeners are built from this activity.
     */
    private ImageView deleteView;
    /**
     * 历史记录
     */
    RecyclerView historyRecycler;
    /**
     * 搜索无结果
     */
    private RelativeLayout noResultLayout;
    /**
     * Receives the no-result sentence with the keyword span, built in searchOrders.
     */
    private TextView noResultText;
    /**
     * 结果列表
     */
    private RecyclerView resultRecycler;

    /**
     * The keyword of the most recent scheduleSearch call. The delayed handler message searches for
     * it, and the no-result text displays it.
     */
    protected String keyword;
    /**
     * Created on the first delayed scheduleSearch call. It only ever uses message what 0, which is
     * how pending searches are removed.
     */
    Handler searchHandler;


    /**
     * Must run after setContentView, because every findViewById here looks in that layout.
     */
    private void initViews() {
        searchInput = findViewById(R.id.searchCouponInput);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {

                // Only the search action is consumed. Returning false lets the default handling
                // run for any other editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String k = searchInput.getText().toString().trim();
                    // The history entry is saved with a null callback, so no result of that
                    // request is handled here.
                    MallApi2.addOrderSearchHistory(k, null);
                    scheduleSearch(k, 200);

                    loadHistory();

                    KeyboardUtils.hideSoftInput(OrderSearchActivity.this.getPage());
                    return true;
                }
                return false;
            }
        });
        cancelView = findViewById(R.id.searchCouponCancel);
        cancelView.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(OrderSearchActivity.this.getPage());
            OrderSearchActivity.this.finish();
        });
        deleteView = findViewById(R.id.tvSerchCouponDelete);
        deleteView.setOnClickListener(v -> {
            TostDialog dialog = new TostDialog(OrderSearchActivity.this.getPage());
            dialog.show();
            dialog.initViews();
            dialog.setTitleText("确定删除搜索记录吗？");
            dialog.setContentVisible(false);
            dialog.setCancelText("取消");
            dialog.setSureText("确定");

            dialog.setCancelListener(new NoOpOrderSearchListener(this));
            dialog.setSureListener(new OrderSearchRequestListener(this));


        });

        noResultLayout = findViewById(R.id.rlNoResult);
        noResultText = findViewById(R.id.tvPopNoResult);
        historyRecycler = findViewById(R.id.recyclerViewSerchCouponHistory);
        resultRecycler = findViewById(R.id.recyclerViewSerchCouponList);
        // The result adapter resets both product blocks on every bind before choosing one, because
        // rows are recycled and would keep an earlier order's layout. A row with a null or empty
        // product list shows neither block and leaves the buttons untouched.
        resultRecycler.setAdapter(new ClickItemAdapter<OrderMainModel.OrderListBean>(R.layout.item_order) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, OrderMainModel.OrderListBean item) {
                // getShopInfo() and getOrderInfo() are dereferenced directly, so every result item
                // needs both.
                holder.loadImageWithPlaceholder(R.id.ivOrderStorePic, item.getShopInfo().getLogo(), R.mipmap.bg_home_46_normals);
                holder.setText(R.id.tvOrderName, item.getShopInfo().getName());
                holder.setText(R.id.tvOrderStatus, item.getOrderInfo().getOrderStatusName());
                holder.findView(R.id.lyOneShopping)
                        .setVisibility(View.GONE);
                holder.findView(R.id.rlMutil)
                        .setVisibility(View.GONE);
                Log.i("devuser", "item.getProductList().size()"
                        + (item.getProductList() == null ? 0 : item.getProductList().size()));
                if (item.getProductList() != null && item.getProductList().size() > 0) {
                    // An order with two or more products gets a horizontal nested list with a new
                    // adapter on each bind. The nested list has its own scrolling turned off, and
                    // the row shows the order's pay money and product count.
                    if (item.getProductList().size() > 1) {
                        holder.findView(R.id.rlMutil)
                                .setVisibility(View.VISIBLE);
                        RecyclerViewAtViewPager2 recyclerMutil = (RecyclerViewAtViewPager2) holder
                                .findView(R.id.recyclerViewMutil);
                        recyclerMutil
                                .setLayoutManager(new LinearLayoutManager(OrderSearchActivity.this.getPage(),
                                        LinearLayoutManager.HORIZONTAL, false));
                        recyclerMutil.setNestedScrollingEnabled(false);
                        recyclerMutil.setAdapter(new ClickItemAdapter<OrderMainModel.OrderListBean.ProductListBean>(
                                R.layout.item_order_childer) {
                            @Override
                            public void onBindItem(ItemViewHolder holder, int i, OrderMainModel.OrderListBean.ProductListBean product) {
                                holder.loadImageWithPlaceholder(R.id.ivPic, product.getOrderGoodsImg(),
                                        R.mipmap.bg_home_46_normals);

                                Log.i("devuser",
                                        "item.getOrderGoodsName()" + product.getOrderGoodsName());
                                holder.setText(R.id.tvName, product.getOrderGoodsName());

                                holder.itemView.setOnClickListener(this);
                            }

                            @Override
                            public void onItemClick(View v, ItemViewHolder holder, int position) {

                            }
                        });

                        // Copies the product list into a new list before binding it to the nested
                        // list.
                        List items = new ArrayList<>();
                        items.addAll(item.getProductList());
                        ItemAdapter.bindItems(recyclerMutil, items);
                        holder.setText(R.id.tvMutilePrice, "￥" + item.getOrderInfo().getOrderPayMoney());
                        holder.setText(R.id.tvMutileNumber, "共" + item.getProductList().size() + "件");
                    } else {
                        holder.findView(R.id.lyOneShopping)
                                .setVisibility(View.VISIBLE);
                        holder.loadImage(R.id.ivOrderShoppingPic, item.getProductList().get(0).getOrderGoodsImg());
                        holder.setText(R.id.ivOrderShoppingName, item.getProductList().get(0).getOrderGoodsName());
                        holder.setText(R.id.tvOrderShoppingAllPrice1,
                                "￥" + item.getOrderInfo().getOrderPayMoney());
                        holder.setText(R.id.tvOrderShoppingAllNumber1, "共1件");
                    }
                    //待付款、评价
                    if (item.getOrderInfo().getCanPay().equals("1")) {
                        holder.findView(R.id.tvComment)
                                .setVisibility(View.GONE);
                        holder.findView(R.id.tvPay)
                                .setVisibility(View.VISIBLE);

                    } else if (item.getOrderInfo().getCanComment().equals("1")) {
                        holder.findView(R.id.tvComment)
                                .setVisibility(View.VISIBLE);
                        holder.findView(R.id.tvPay)
                                .setVisibility(View.GONE);
                    } else if (item.getOrderInfo().getCanComment().equals("1")) {
                        holder.findView(R.id.tvComment)
                                .setVisibility(View.VISIBLE);
                        holder.findView(R.id.tvPay)
                                .setVisibility(View.GONE);
                        ((TextView) holder.findView(R.id.tvComment)).setText(
                                "退款详情");
                    } else {
                        holder.findView(R.id.tvComment)
                                .setVisibility(View.GONE);
                        holder.findView(R.id.tvPay)
                                .setVisibility(View.GONE);
                    }
                }

                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {

            }
        });
        // Tapping a history entry searches for its keyword after the 200 ms debounce and does not
        // copy it into the input field.
        historyRecycler.setAdapter(new ClickItemAdapter<MallOrderSearchModel>(R.layout.item_searh_coupon) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallOrderSearchModel item) {
                holder.setText(R.id.tvItemSerchCouponName, item.getKeyword());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {

                MallOrderSearchModel k = getItem(position);
                scheduleSearch(k.getKeyword(), 200);

            }
        });
        // Focus and the soft keyboard are requested 200 ms after initViews is called rather than
        // immediately.
        searchInput.postDelayed(() -> {
            searchInput.requestFocus();
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(searchInput, 0);
        }, 200);
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchCouponLayout = findViewById(R.id.lySearchCoupon);
    }

    /**
     * Non-200 codes show the server message as a toast. A null or empty list leaves whatever
     * entries the list already shows.
     */
    public void loadHistory() {
        getPageDelegate().showLoading("");
        MallApi2.loadOrderSearchHistory(new ActivityApiCallback<List<MallOrderSearchModel>>() {
            @Override
            public void onResponse(int code, String message, List<MallOrderSearchModel> data) {
                OrderSearchActivity.this.getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastUtils.show(OrderSearchActivity.this.getContext(), message);
                    return;
                }
                if (data != null && data.size() > 0) {
                    ItemAdapter.bindItems(historyRecycler, data);
                }
            }
        });
    }

    /**
     * Layout first, then the view setup that looks up its views, then the history request that
     * binds into historyRecycler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nearby_coupon_search);

        this.initViews();
        loadHistory();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderSearchActivity.class));
    }


    /**
     * Non-200 codes and empty results lead to the same no-result display. Only a non-empty order
     * list shows the result list.
     */
    public void searchOrders(final String keyword) {


        getPageDelegate().showLoading("");
        MallApi2.loadOrderPage(0, 20000, keyword, "", new ActivityApiCallback<OrderMainModel>() {
            @Override
            public void onResponse(int code, String message, OrderMainModel data) {
                OrderSearchActivity.this.getPageDelegate().showLoading(null);
                if (code != 200) {
                    ItemAdapter.bindItems(resultRecycler, null);

                    searchCouponLayout.setVisibility(View.GONE);
                    resultRecycler.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    // The prefix "没有搜索到“" is 6 characters and the suffix "”相关的" is 4. The span
                    // from 6 to length - 4 therefore colors only the keyword: for "abc" the text
                    // is 13 long and the span covers 6 to 9. The text reads the keyword field
                    // rather than the keyword parameter.
                    String spanString = "没有搜索到“" + OrderSearchActivity.this.keyword + "”相关的";
                    SpannableString spannableString = new SpannableString(spanString);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                    spannableString.setSpan(colorSpan, 6, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noResultText.setText(spannableString);
                    return;
                }
                // The list from getOrderList() is bound directly whenever it has at least one
                // order.
                if (data != null && data.getOrderList().size() > 0) {

                    searchCouponLayout.setVisibility(View.GONE);
                    resultRecycler.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);

                    ItemAdapter.bindItems(resultRecycler, data.getOrderList());
                } else {
                    ItemAdapter.bindItems(resultRecycler, null);

                    searchCouponLayout.setVisibility(View.GONE);
                    resultRecycler.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    String spanString = "没有搜索到“" + OrderSearchActivity.this.keyword + "”相关的";
                    SpannableString spannableString = new SpannableString(spanString);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                    spannableString.setSpan(colorSpan, 6, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noResultText.setText(spannableString);

                }
            }
        });
    }

    /**
     * Every call first removes the pending message, so only the latest keyword is searched, and
     * only after a quiet period of delay. For example, scheduleSearch("ab", 200) stores "ab" and
     * posts message 0. If nothing else arrives within 200 ms, handleMessage calls
     * scheduleSearch("ab", 0), which goes straight to searchOrders. A call during those 200 ms
     * removes the message and starts a new wait.
     */
    void scheduleSearch(String keyword, long delay) {
        if (searchHandler != null) {
            searchHandler.removeMessages(0);
        }
        this.keyword = keyword;
        if (delay > 0) {
            if (searchHandler == null) {
                searchHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        scheduleSearch(OrderSearchActivity.this.keyword, 0);
                    }
                };
            } else if (searchHandler.hasMessages(0)) {
                return;
            }
            searchHandler.sendEmptyMessageDelayed(0, delay);
        } else {
            // An empty or null keyword sends no request: it clears the results and shows the
            // history block again.
            if (TextUtils.isEmpty(keyword)) {
                ItemAdapter.bindItems(resultRecycler, null);
                //显示历史记录
                searchCouponLayout.setVisibility(View.VISIBLE);
                resultRecycler.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
            } else {
                searchOrders(this.keyword);
            }
        }
    }
}
