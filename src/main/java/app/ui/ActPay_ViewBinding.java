/*
 * Butter Knife binding for ActPay: it assigns the money text, payment-type list and close button
 * fields, and routes taps on the close and submit views to click_pay_close and click_submit
 * through debouncing listeners. unbind clears the three fields and both listeners; a second call
 * throws.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPay_ViewBinding implements Unbinder {
  private ActPay target;

  private View viewPayClose;

  private View viewPaySubmit;

  @UiThread
  public ActPay_ViewBinding(final ActPay target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'tvMoney'", TextView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.pay_types, "field 'vList'", RecyclerView.class);
    // One lookup serves both the pay_close field and its click handler, so the same view is cast
    // for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.pay_close, "field 'pay_close' and method 'click_pay_close'");
    // castView checks that the view is an ImageView before it is assigned to the field.
    target.pay_close = Utils.castView(view, R.id.pay_close, "field 'pay_close'", ImageView.class);
    viewPayClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_pay_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_submit, "method 'click_submit'");
    viewPaySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is set to null.
    ActPay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.vList = null;
    target.pay_close = null;

    viewPayClose.setOnClickListener(null);
    viewPayClose = null;
    viewPaySubmit.setOnClickListener(null);
    viewPaySubmit = null;
  }
}
