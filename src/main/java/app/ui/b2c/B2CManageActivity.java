/*
 * Order-management hub. onCreate builds four fixed order-status tiles, inflates the layout and
 * requests the user index. onContentReady binds the tiles to a RecyclerView and wires the
 * all-orders, address, service and help entries. loadIndex stores the index, copies each tile's
 * count from it by status code and refreshes the adapter. The help entry needs indexData for its
 * URL, so when it is missing the click reloads the index and repeats the same click once the reply
 * arrives.
 */
package app.ui.b2c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.b2c.B2CIndex;
import app.ui.ActWeb;
import app.ui.b2c.address.AddressListActivity;
import app.ui.b2c.order.B2COrderListActivity;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;

import app.api.ApiCallback;
import app.api.MallApi;

public class B2CManageActivity extends BaseActivity {
    /**
     * Backing list shared with the adapter; loadIndex changes the counts in place and then
     * notifies the adapter.
     */
    private ArrayList<OrderStatusItem> statusItems = new ArrayList<>();
    @BindView(R.id.b2c_manage_order_list)
    RecyclerView recyclerView;

    private BaseRecyclerAdapter<OrderStatusItem> adapter;
    /**
     * Null until the first successful loadIndex reply; the help click checks it.
     */
    private B2CIndex indexData;

    /**
     * button is the view to click again after a successful load, or null for the first load. A
     * failed reply only shows a toast, so no click is repeated and indexData keeps its old value.
     */
    private void loadIndex(final View button) {
        MallApi.getUserIndex(new ApiCallback<B2CIndex>(this) {
            @Override
            public void onResponse(boolean ok, String message, B2CIndex index) {
                if (!ok) {
                    getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                    return;
                }
                indexData = index;
                for (OrderStatusItem item : statusItems) {
                    item.count = indexData.getOrderStatusNum(item.statusCode);
                }
                // adapter is assigned in onContentReady, so the reply has to arrive after that for
                // this call to reach it.
                adapter.notifyDataSetChanged();

                if (button != null) {
                    // Repeats the click that triggered the load; since indexData is now set, the
                    // help handler opens the page instead of loading again.
                    button.callOnClick();
                }
            }
        });
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        recyclerView.setAdapter(adapter = new BaseRecyclerAdapter<OrderStatusItem>(R.layout.b2c_manage_item, this.statusItems) {
            @Override
            public void onBindItem(ViewHolder helper, int i, final OrderStatusItem item) {
                helper.loadImage(android.R.id.icon, item.iconRes);
                helper.setText(android.R.id.text1, item.label);
                // A count of zero or less hides the badge, and its text is still set.
                helper.setGone(android.R.id.text2, item.count <= 0);
                helper.setText(android.R.id.text2, String.valueOf(item.count));

                // Each tile opens the order list filtered by its orderStatus number, while
                // statusCode is used only for the count lookup.
                helper.itemView.setOnClickListener(v ->
                        B2COrderListActivity
                                .buildIntent(getPage(), item.orderStatus)
                                .start());
            }
        });

        // Status 0 is passed for the all-orders entry.
        super.findViewById(R.id.b2c_manage_go_all_order).setOnClickListener(view -> B2COrderListActivity
                .buildIntent(this, 0)
                .start());
        super.findViewById(R.id.lyAddress).setOnClickListener(p -> AddressListActivity
                .buildDefaultIntent(getPage())
                .start());
        super.findViewById(R.id.lyService).setOnClickListener(p -> OrderActions.openChat(this));

        super.findViewById(R.id.lyHelp).setOnClickListener(p -> {
            if (indexData == null) {
                this.loadIndex(p);
                return;
            }
            ActWeb.ActWebIntentBuilder intentBuilder = new ActWeb.ActWebIntentBuilder(this);
            intentBuilder.setTitle("帮助手册");
            intentBuilder.setUrl(indexData.helpURL);
            intentBuilder.setNeedToken(false);
            startActivity(intentBuilder);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each tile pairs an order-list status (1, 2, 3 or 5), used when opening the list, with a
        // status code looked up in the index for its badge count.
        statusItems.add(new OrderStatusItem(R.mipmap.icon_detail_fu_normal, "待付款", 1, "10"));
        statusItems.add(new OrderStatusItem(R.mipmap.icon_detail_fa_normal, "待发货", 2, "20"));
        statusItems.add(new OrderStatusItem(R.mipmap.icon_detail_shou_normal, "待收货", 3, "30"));
        statusItems.add(new OrderStatusItem(R.mipmap.icon_detail_tui_normal, "退款/售后", 5, "92"));
        super.setContentView(R.layout.b2c_manage_activity);

        // The first load passes null, so no click is repeated afterwards.
        this.loadIndex(null);
    }

    private class OrderStatusItem {
        public int iconRes;
        public String label;
        public int orderStatus;
        public String statusCode;
        public int count;

        public OrderStatusItem(int iconRes, String label, int orderStatus,
                               String statusCode) {
            this.iconRes = iconRes;
            this.label = label;
            this.orderStatus = orderStatus;
            this.statusCode = statusCode;
        }
    }


    /**
     * Starts the page with a plain Intent, unlike the builder helpers used by the other pages.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, B2CManageActivity.class);
        context.startActivity(intent);
    }
}
