/*
 * Reuses OrderListAdapter's full binding with orderType "0" and no initial items, then hides the
 * refund status text and the entire action button layout, so pending rows show no buttons.
 */
package app.ui.b2c.adapter;

import app.model2.b2c.OrderList;
import app.ui.b2c.BasePayActivity;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

public class PendingOrderListAdapter extends OrderListAdapter {

    public PendingOrderListAdapter(BasePayActivity host) {
        super(host, "0", null);
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, OrderList.OrderItem data) {
        // The parent binds first so that these two hides override the visibility it set.
        super.onBindItem(holder, position, data);
        holder.setGone(R.id.b2c_order_list_item_refund_status1, true);
        holder.setGone(R.id.b2c_order_list_item_btn_layout, true);
    }

}
