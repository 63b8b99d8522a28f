/*
 * Butter Knife binding for ActPayPwd: it routes taps on the submit button to click_submit through
 * a debouncing listener, and unbind detaches that listener.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPayPwd_ViewBinding implements Unbinder {
  private ActPayPwd target;

  private View viewSubmit;

  @UiThread
  public ActPayPwd_ViewBinding(final ActPayPwd target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_pwd_submit, "method 'click_submit'");
    viewSubmit = view;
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
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
