/*
 * Butter Knife binding for the Alipay form. The constructor finds the account and name text views
 * under the given root view and stores them on the fragment, and unbind clears them again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActCashCardAdd$F1Alipay_ViewBinding implements Unbinder {
  private ActCashCardAdd.F1Alipay target;

  @UiThread
  public ActCashCardAdd$F1Alipay_ViewBinding(ActCashCardAdd.F1Alipay target, View source) {
    this.target = target;

    target.vAccount = Utils.findRequiredViewAsType(source, R.id.cash_card_value_account, "field 'vAccount'", TextView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.cash_card_value_name, "field 'vName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCashCardAdd.F1Alipay target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAccount = null;
    target.vName = null;
  }
}
