/*
 * Binds operation log entries as a vertical timeline, where each row shows a title, time and
 * subtitle, and its three icons depend on whether the row is first or last.
 */
package app.ui.mall.order;

import android.view.View;

import app.model2.oto.MallOrder;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.List;

public class OrderLogAdapter2 extends BaseRecyclerAdapter<MallOrder.OperationLog> {

    protected OrderLogAdapter2(List<MallOrder.OperationLog> items) {
        super(R.layout.order_list_log_item,items);
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, MallOrder.OperationLog item) {
        holder.setText(R.id.order_list_refund_title, item.title);
        holder.setText(R.id.order_list_refund_time, item.time);
        holder.setText(R.id.order_list_refund_sub_title, item.subTitle);

        // The first row gets the round1 drawable and hides icon3 as INVISIBLE, so its space is
        // kept; the last row hides icon2 as GONE; a one-item list gets both.
        holder.findView(R.id.order_list_refund_icon1).setBackgroundResource(position == 0 ? R.drawable.refund_flow_round1 : R.drawable.refund_flow_round2);
        holder.setGone(R.id.order_list_refund_icon2, position == getItemCount() - 1);
        holder.findView(R.id.order_list_refund_icon3).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

    }

}
