/*
 * Lists the user's membership purchase orders with pull-to-refresh and load-more paging keyed by
 * the last order id. onCreate wires both refresh gestures to loadOrders and starts an automatic
 * refresh. loadOrders requests the next page after lastId, then replaces or appends to orders and
 * calls showOrders, which reuses the list's adapter when bindItems succeeds or installs a new one.
 */
package app.ui.mine;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.MemberOrder;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberBuyRecordActivity extends BaseActivity {

    @BindView(R.id.member_buy_record_pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;

    @BindView(R.id.member_buy_record_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.member_buy_no_record)
    RelativeLayout member_buy_no_record;

    /**
     * Holds every order loaded since the last refresh, and a refresh replaces the whole list.
     */
    private List<MemberOrder> orders;
    /**
     * Paging cursor: null asks for the first page, otherwise it holds the id of the last order
     * received.
     */
    private String lastId;


    // Shows the orders, creating the adapter if the list has none yet
    private void showOrders() {
        // When bindItems returns false, a new adapter is built around the current orders list.
        if (!ItemAdapter.bindItems(mRecyclerView, orders)) {
            mRecyclerView.setAdapter(new ItemAdapter<MemberOrder>(R.layout.item_member_buy_record, orders) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, MemberOrder order) {
                    holder.setText(R.id.item_member_buy_record_name, order.name);
                    holder.setText(R.id.item_member_buy_record_time, order.timeCreate);
                    holder.setText(R.id.item_member_buy_record_money, "￥" + order.money);
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.mine_act_member_buy_record);
        pullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadOrders(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrders(true);
            }
        });
        pullRefreshLayout.autoRefresh();
    }

    private void loadOrders(boolean refresh) {
        // Refresh clears the cursor so the request starts from the first page again.
        if (refresh) lastId = null;
        String page = "10";
        ApiRequests.loadOrderList(page, lastId, new ApiCallback<List<MemberOrder>>(this) {

            @Override
            public void onResponse(boolean success, String message, List<MemberOrder> orderList) {

                // Both spinners are stopped on every response, so whichever gesture started the
                // load ends.
                pullRefreshLayout.finishRefresh();
                pullRefreshLayout.finishLoadMore();
                if (!success) {
                    MemberBuyRecordActivity.this.getPageDelegate().showToast(TextUtils.isEmpty(message) ?
                            "获取数据失败" : message);
                } else {
                    // For example, a page whose last order has id 42 sets lastId to "42", while an
                    // empty or null page leaves the cursor unchanged.
                    if (orderList != null && orderList.size() > 0)
                        lastId = String.valueOf(orderList.get(orderList.size() - 1).id);
                    if (refresh) {
                        orders = orderList;
                        // An empty first page shows the no-record view, hides the list and returns
                        // before showOrders.
                        if (orderList == null || orderList.size() == 0) {
                            member_buy_no_record.setVisibility(View.VISIBLE);
                            pullRefreshLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                            return;
                        }
                    } else {
                        // A load-more before any refresh starts from an empty list.
                        if (orders == null) orders = new ArrayList<>();
                        // A null page shows the "no more data" toast, while an empty non-null page
                        // appends nothing and shows no message.
                        if (orderList != null) orders.addAll(orderList);
                        else MemberBuyRecordActivity.this.getPageDelegate().showToast("暂无更多数据");
                    }
                    showOrders();
                }
            }
        });
    }
}
