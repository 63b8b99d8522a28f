/*
 * Connects B2COrderDetailActivity's product list field and its seven click handlers to views in a
 * given root, in the style of ButterKnife bindings. The constructor looks up each view, stores it
 * and attaches a listener that forwards to the matching activity method. unbind reverses this. The
 * stored views exist only so unbind can detach their listeners. unbind may run once per binding,
 * and a second call throws.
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

public class B2COrderDetailActivity_ViewBinding implements Unbinder {
    private B2COrderDetailActivity target;

    private View copyView;
    private View clientButton;
    private View payButton;
    private View logisticsButton;
    private View confirmButton;
    private View refundButton;
    private View deleteButton;

    @UiThread
    public B2COrderDetailActivity_ViewBinding(final B2COrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.productListView = Utils.findRequiredViewAsType(source, R.id.b2c_order_detail_product_list, "field 'productListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.b2c_order_detail_copy, "method 'click_copy_order_no'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_copy_order_no();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_client, "method 'click_b2c_order_detail_btn_client'");
        clientButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_b2c_order_detail_btn_client();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_pay, "method 'click_b2c_order_detail_btn_pay'");
        payButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_b2c_order_detail_btn_pay();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_wl, "method 'click_b2c_order_detail_btn_wl'");
        logisticsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_b2c_order_detail_btn_wl();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_delete, "method 'click_b2c_order_detail_btn_delete'");
        deleteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_b2c_order_detail_btn_delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_detail_refund_btn, "method 'click_b2c_order_detail_refund_btn'");
        refundButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_b2c_order_detail_refund_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_order_detail_btn_confirm, "method 'click_b2c_order_detail_btn_confirm'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_b2c_order_detail_btn_confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        B2COrderDetailActivity target = this.target;
        // A null target means unbind already ran, so the views below have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the back reference first, so the binding no longer holds the activity even while
        // the remaining steps run.
        this.target = null;

        target.productListView = null;

        // Each listener is an anonymous class that captures the activity, so detaching them keeps
        // the views from holding it after unbind.
        copyView.setOnClickListener(null);
        copyView = null;
        clientButton.setOnClickListener(null);
        clientButton = null;
        payButton.setOnClickListener(null);
        payButton = null;
        logisticsButton.setOnClickListener(null);
        logisticsButton = null;
        deleteButton.setOnClickListener(null);
        deleteButton = null;
        refundButton.setOnClickListener(null);
        refundButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
