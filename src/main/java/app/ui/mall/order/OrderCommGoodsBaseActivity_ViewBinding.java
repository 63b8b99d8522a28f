/*
 * Binds OrderCommGoodsBaseActivity's goods list field and its show-more click to views in an
 * inflated layout. The click is routed through a debouncing listener and passes the tapped view,
 * so the handler can relabel it. unbind releases the field and the listener, and may run only
 * once.
 */
package app.ui.mall.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class OrderCommGoodsBaseActivity_ViewBinding implements Unbinder {
    private OrderCommGoodsBaseActivity target;

    /**
     * Kept so unbind can detach the click listener from the show-more view.
     */
    private View showMoreView;

    @UiThread
    public OrderCommGoodsBaseActivity_ViewBinding(final OrderCommGoodsBaseActivity target, View source) {
        this.target = target;

        View view;
        target.goodsListView = Utils.findRequiredViewAsType(source, R.id.order_comm_goods_list, "field 'goodsListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.order_comm_goods_show_more, "method 'click_order_comm_goods_show_more'");
        showMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_order_comm_goods_show_more(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCommGoodsBaseActivity target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsListView = null;

        showMoreView.setOnClickListener(null);
        showMoreView = null;
    }
}
