/*
 * Binds the activity's three RecyclerView fields and the client button to views found under the
 * given source view, and releases them again. The constructor fills the fields and routes button
 * taps to click_b2c_order_refund_detail_client_btn(). unbind() nulls the fields, removes the click
 * listener and clears target. A second call to unbind() therefore finds target null and throws
 * IllegalStateException.
 */
package app.ui.b2c.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class OrderRefundDetailActivity_ViewBinding implements Unbinder {
    private OrderRefundDetailActivity target;

    private View clientBtnView;

    @UiThread
    public OrderRefundDetailActivity_ViewBinding(final OrderRefundDetailActivity target, View source) {
        this.target = target;

        View view;
        target.productListView = Utils.findRequiredViewAsType(source, R.id.b2c_order_refund_detail_product_list, "field 'productListView'", RecyclerView.class);
        target.imageListView = Utils.findRequiredViewAsType(source, R.id.b2c_order_refund_detail_image_list, "field 'imageListView'", RecyclerView.class);
        target.logListView = Utils.findRequiredViewAsType(source, R.id.b2c_order_refund_detail_log_list, "field 'logListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.b2c_order_refund_detail_client_btn, "method 'click_b2c_order_refund_detail_client_btn'");
        // The button is kept in a field so unbind() can remove its listener after the activity's
        // fields are cleared.
        clientBtnView = view;
        // The debouncing listener filters out repeated taps that arrive in quick succession, so a
        // double tap does not open the chat twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_b2c_order_refund_detail_client_btn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRefundDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productListView = null;
        target.imageListView = null;
        target.logListView = null;

        clientBtnView.setOnClickListener(null);
        clientBtnView = null;

    }
}
