/*
 * Wires the two buttons of OrderPayResultActivity with ButterKnife. Each click passes through a
 * DebouncingOnClickListener to the matching handler. unbind detaches both listeners and may run
 * only once. No activity fields are injected, since the activity declares no @BindView fields.
 */
package app.ui.b2c.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class OrderPayResultActivity_ViewBinding implements Unbinder {
  private OrderPayResultActivity target;

  private View goOrderView;

  private View goBackView;

  @UiThread
  public OrderPayResultActivity_ViewBinding(final OrderPayResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the button is missing; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.b2c_order_pay_go_order_btn, "method 'click_b2c_order_pay_go_order_btn'");
    goOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_pay_go_order_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.b2c_order_pay_go_back_btn, "method 'click_b2c_order_pay_go_back_btn'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_b2c_order_pay_go_back_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayResultActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    goOrderView.setOnClickListener(null);
    goOrderView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
