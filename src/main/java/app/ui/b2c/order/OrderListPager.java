/*
 * Manages one tab of the order list, filtered by status, with a view that is built once and loaded
 * page by page from MallApi. obtainView() inflates the layout and points the empty view and
 * pull-to-refresh at loadOrders(). loadOrders() moves the page counter and requests ten orders. On
 * success it replaces or extends the shared orderItems list that the adapter was built with, and
 * refreshList() then switches between the list and the empty view. The response handler uses
 * refreshLayout, so obtainView() must have run before any load's reply arrives.
 */
package app.ui.b2c.order;

import app.api.ApiCallback;
import app.api.MallApi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.b2c.OrderList;
import app.ui.b2c.BasePayActivity;
import app.ui.b2c.adapter.OrderListAdapter;
import app.util.CollectionUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class OrderListPager {

    private BasePayActivity host;

    /**
     * Null means no status filter is passed to the request.
     */
    private String orderStatus;

    /**
     * One-based index of the page most recently requested. A failed request restores the previous
     * value.
     */
    private int page = 1;

    private View rootView;

    private View emptyView;

    private RecyclerView recyclerView;

    private PullRefreshLayout refreshLayout;

    /**
     * The same list instance is handed to OrderListAdapter and changed in place, so refreshList()
     * needs no new list.
     */
    private ArrayList<OrderList.OrderItem> orderItems = new ArrayList<>();

    public OrderListPager(BasePayActivity activity, String orderStatus) {
        host = activity;
        // "0" is sent as null, so getOrderList receives no status for that tab.
        this.orderStatus = "0".equals(orderStatus) ? null : orderStatus;
    }

    private void refreshList() {

        // With no orders the whole refresh layout is hidden, so pull-to-refresh is unavailable.
        // The empty view takes its place, and tapping it reloads from page 1.
        boolean empty = CollectionUtils.isEmpty(orderItems);
        refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);

        BaseRecyclerAdapter.updateItems(recyclerView, orderItems);
    }

    public View obtainView() {

        if (rootView == null) {

            rootView = host.getPageDelegate().inflateView(R.layout.b2c_order_list_pager);


            emptyView = rootView.findViewById(R.id.b2c_order_list_pager_empty_view);
            emptyView.setOnClickListener(v -> loadOrders(false, true));

            /**
             * RecyclerView
             */
            recyclerView = rootView.findViewById(R.id.b2c_order_list_pager_recycler_view);
            recyclerView.setAdapter(new OrderListAdapter(host, orderStatus, orderItems));

            /**
             * RefreshLayout
             */
            refreshLayout = rootView.findViewById(R.id.b2c_order_list_pager_refresh_layout);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadOrders(false, true);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadOrders(false, false);
                }
            });

            // Runs while orderItems is still empty, so the empty view shows until the first load
            // succeeds.
            refreshList();
        }

        return rootView;
    }

    public void loadOrders(boolean onlyLoadWhenEmpty, boolean reset) {

        // Callers can pass onlyLoadWhenEmpty to ask for a first load that is skipped when items
        // are already present.
        if (onlyLoadWhenEmpty && !CollectionUtils.isEmpty(orderItems)) {
            return;
        }

        // The old page is kept for rollback. For example, on page 3 a load-more asks for 4, and if
        // that fails page goes back to 3, so the next load-more asks for 4 again.
        final int previousPage = page;
        if (reset) {
            page = 1;
        } else {
            page += 1;
        }

        host.getPageDelegate().showLoading(" ");

        MallApi.getOrderList(page, 10, null, orderStatus, new ApiCallback<OrderList>(host) {

            @Override
            public void onResponse(boolean success, String message, OrderList data) {

                // The loading and refresh indicators are cleared before the isFinished() check, so
                // they stop even when the rest of the handler is skipped.
                host.getPageDelegate().showLoading(null);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (isFinished()) {
                    return;
                }

                if (!success) {
                    page = previousPage;
                    host.getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                    return;
                }

                // 设置加载更多
                refreshLayout.setEnableLoadMore(data.nextPage > 0);

                // The list is cleared only after a successful reply, so a failed refresh keeps the
                // old orders on screen.
                if (reset) {
                    orderItems.clear();
                }

                if (data.orderList != null) {
                    orderItems.addAll(data.orderList);
                }

                refreshList();
            }
        });
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
