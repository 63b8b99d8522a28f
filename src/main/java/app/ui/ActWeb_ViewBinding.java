/*
 * Binds ActWeb's title bar field and the back toggle's click to click_ok_title_bar_back, and
 * clears both in unbind; a second unbind throws because the target has already been nulled.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.OkTitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActWeb_ViewBinding implements Unbinder {
  private ActWeb target;

  private View titleBackView;

  @UiThread
  public ActWeb_ViewBinding(ActWeb target, View source) {
    this.target = target;

    // The required lookups throw if the layout lacks either view, naming the field or method in
    // the message.
    target.okTitleBar = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'okTitleBar'", OkTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, android.R.id.toggle, "method 'click_ok_title_bar_back'");
    titleBackView = view;
    // The debouncing listener collapses rapid repeated taps into one back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_ok_title_bar_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail the check above.
    this.target = null;

    target.okTitleBar = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
