/*
 * Connects the checkout layout's views to OrderConfirmActivity. The constructor looks up the
 * product list and the message field, stores them in the activity, and attaches click listeners
 * that call its five click handlers. Each clickable view is kept in a field so unbind can detach
 * its listener, and unbind also clears the target so a second unbind is rejected.
 */
package app.ui.b2c.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    private OrderConfirmActivity target;

    private View vipDetailView;
    private View vipView;
    private View addrLayout1View;
    private View addrLayout2View;
    private View submitOrderView;

    @UiThread
    public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups fail when the view is absent, and the description string names
        // the field or method in the error.
        target.productListView = Utils.findRequiredViewAsType(source, R.id.b2c_order_confirm_product_list, "field 'productListView'", RecyclerView.class);
        target.inputDesc = Utils.findRequiredViewAsType(source, R.id.b2c_order_confirm_desc, "field 'inputDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.b2c_order_confirm_vip_detail, "method 'click_b2c_order_confirm_vip_detail'");
        vipDetailView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // again, so a rapid double tap calls each handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click_b2c_order_confirm_vip_detail();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_confirm_vip, "method 'click_b2c_order_confirm_vip'");
        vipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click_b2c_order_confirm_vip();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_confirm_addr_layout1, "method 'click_b2c_order_confirm_addr_layout1'");
        addrLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click_b2c_order_confirm_addr_layout1();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_confirm_addr_layout2, "method 'click_b2c_order_confirm_addr_layout2'");
        addrLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click_b2c_order_confirm_addr_layout2();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_confirm_submit_order, "method 'click_b2c_order_confirm_submit_order'");
        submitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click_b2c_order_confirm_submit_order();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderConfirmActivity target = this.target;
        // A second unbind throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productListView = null;
        target.inputDesc = null;

        // Each listener captures the activity, so removing it stops the views from keeping the
        // activity reachable after unbinding.
        vipDetailView.setOnClickListener(null);
        vipDetailView = null;
        vipView.setOnClickListener(null);
        vipView = null;
        addrLayout1View.setOnClickListener(null);
        addrLayout1View = null;
        addrLayout2View.setOnClickListener(null);
        addrLayout2View = null;
        submitOrderView.setOnClickListener(null);
        submitOrderView = null;
    }
}
