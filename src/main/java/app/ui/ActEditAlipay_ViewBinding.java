/*
 * Binds the Alipay edit page, following ButterKnife's binding pattern. The constructor assigns the
 * name and id text fields on the activity, with a type check, and attaches a debouncing click
 * listener that sends submit taps to click_submit. unbind may run once: it clears the target's
 * fields and the submit listener.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActEditAlipay_ViewBinding implements Unbinder {
  private ActEditAlipay target;

  private View submitView;

  @UiThread
  public ActEditAlipay_ViewBinding(ActEditAlipay target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView.
    target.vName = Utils.findRequiredViewAsType(source, R.id.edit_alipay_name, "field 'vName'", TextView.class);
    target.vId = Utils.findRequiredViewAsType(source, R.id.edit_alipay_id, "field 'vId'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is set to null.
    ActEditAlipay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vId = null;

    // Removing the listener stops later taps from calling into the released activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
