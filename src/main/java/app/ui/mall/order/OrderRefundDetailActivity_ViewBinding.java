/*
 * Binds the refund log list and attaches the title-right and cancel-refund click handlers after
 * the base class binding. Both handlers use DebouncingOnClickListener, which drops rapid repeat
 * taps, and they forward to the activity's annotated methods. The bound views are kept in fields
 * so that unbind can remove their listeners. unbind clears the list field, both listeners and both
 * view references, then calls the base unbind; a second call throws.
 */
package app.ui.mall.order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class OrderRefundDetailActivity_ViewBinding extends OrderCommGoodsBaseActivity_ViewBinding {
    private OrderRefundDetailActivity target;

    /**
     * Kept only so unbind can remove the listener set below.
     */
    private View titleRightView;
    private View cancelButtonView;

    @UiThread
    public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.logListView = Utils.findRequiredViewAsType(source, R.id.order_refund_detail_log_list, "field 'logListView'", RecyclerView.class);
        this.titleRightView = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right'");
        // The debouncing wrapper keeps a double tap from starting two contact actions.
        this.titleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.click_title_right();
            }
        });
        this.cancelButtonView = Utils.findRequiredView(source, R.id.order_refund_detail_cancel_btn, "method 'click_order_refund_detail_cancel_btn'");
        // Debouncing also keeps a double tap from sending two revoke requests.
        this.cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.click_order_refund_detail_cancel_btn();
            }
        });
    }

    @Override
    public void unbind() {
        OrderRefundDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logListView = null;

        // The listeners capture target, so removing them releases the activity from the views.
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;

        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;

        super.unbind();
    }
}
