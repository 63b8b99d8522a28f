/*
 * Binds OrderRefundActivity to its layout with ButterKnife. The constructor injects five views
 * into the activity's fields: the product and image lists, the amount and reason inputs, and the
 * character counter. It also gives five controls a debounced click listener that calls the
 * matching handler. unbind nulls the injected fields, removes each listener and may run only once.
 */
package app.ui.b2c.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks that the bindings were already cleared.
   */
  private OrderRefundActivity target;

  /**
   * The clicked views are kept so unbind can remove the listener from the same view it was set on.
   */
  private View reasonView;

  private View productStatusView;

  private View onlyRefundView;

  private View refundAllView;

  private View titleRightView;

  @UiThread
  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type, and the quoted text names
    // the field in that error.
    target.productListView = Utils.findRequiredViewAsType(source, R.id.b2c_order_refund_product_list, "field 'productListView'", RecyclerView.class);
    target.imageListView = Utils.findRequiredViewAsType(source, R.id.b2c_order_refund_image_list, "field 'imageListView'", RecyclerView.class);
    target.inputRefundMoney = Utils.findRequiredViewAsType(source, R.id.b2c_order_refund_input_money, "field 'inputRefundMoney'", EditText.class);
    target.inputReason = Utils.findRequiredViewAsType(source, R.id.b2c_order_refund_input_other_reason, "field 'inputReason'", EditText.class);
    target.inputNum = Utils.findRequiredViewAsType(source, R.id.b2c_order_refund_input_num, "field 'inputNum'", TextView.class);
    // Each listener waits for a click and then calls one handler; DebouncingOnClickListener
    // filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.b2c_order_refund_product_status, "method 'click_b2c_order_refund_product_status'");
    productStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_refund_product_status();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_refund_reason, "method 'click_b2c_order_refund_reason'");
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_refund_reason();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_refund_btn_only_refund, "method 'click_b2c_order_refund_btn_only_refund'");
    onlyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_refund_btn_only_refund();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_refund_btn_refund_all, "method 'click_b2c_order_refund_btn_refund_all'");
    refundAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_refund_btn_refund_all();
      }
    });
    // The chat action is looked up by the framework id android.R.id.button1, so the layout must
    // contain a view with that id or binding fails.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right_text'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_title_right_text();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The injected fields are cleared so the activity no longer holds its views after unbinding.
    target.productListView = null;
    target.imageListView = null;
    target.inputRefundMoney = null;
    target.inputReason = null;
    target.inputNum = null;

    // Listeners are removed in the same order as the bindings, and every stored view is nulled
    // after its listener is detached.
    productStatusView.setOnClickListener(null);
    productStatusView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    onlyRefundView.setOnClickListener(null);
    onlyRefundView = null;
    refundAllView.setOnClickListener(null);
    refundAllView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
