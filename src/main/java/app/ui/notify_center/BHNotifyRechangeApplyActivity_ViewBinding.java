/*
 * Connects the activity's recycler view field and its two bottom buttons to the inflated layout,
 * and detaches them again in unbind.
 */
package app.ui.notify_center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class BHNotifyRechangeApplyActivity_ViewBinding implements Unbinder {
  private BHNotifyRechangeApplyActivity target;

  private View viewBottomBtn1;

  private View viewBottomBtn2;

  @UiThread
  public BHNotifyRechangeApplyActivity_ViewBinding(final BHNotifyRechangeApplyActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required, so the binding fails if the layout lacks any of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bh_notify_apply_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bh_notify_apply_bottom_btn1, "method 'click_bh_notify_apply_bottom_btn1'");
    viewBottomBtn1 = view;
    // The debouncing listener adds a second guard against repeat taps on top of ClickThrottle in
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_bh_notify_apply_bottom_btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bh_notify_apply_bottom_btn2, "method 'click_bh_notify_apply_bottom_btn2'");
    viewBottomBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_bh_notify_apply_bottom_btn2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BHNotifyRechangeApplyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Listeners are cleared before the references are dropped, so the buttons no longer point back
    // to the activity.
    viewBottomBtn1.setOnClickListener(null);
    viewBottomBtn1 = null;
    viewBottomBtn2.setOnClickListener(null);
    viewBottomBtn2 = null;
  }
}
