/*
 * Butter Knife binding for ActRegion: it routes taps on the required button1 view to click_submit
 * through a debouncing listener, and unbind detaches it.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActRegion_ViewBinding implements Unbinder {
  private ActRegion target;

  private View viewSubmit;

  @UiThread
  public ActRegion_ViewBinding(final ActRegion target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_submit'");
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
