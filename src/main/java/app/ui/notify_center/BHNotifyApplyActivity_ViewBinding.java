/*
 * Connects BHNotifyApplyActivity to its layout: it stores the history RecyclerView in the activity
 * field and routes the two bottom buttons to their click methods through Butter Knife's debouncing
 * listener. The button views are kept so unbind can remove their listeners and drop every
 * reference the binding holds.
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

public class BHNotifyApplyActivity_ViewBinding implements Unbinder {
  private BHNotifyApplyActivity target;

  private View bottomBtn1;

  private View bottomBtn2;

  @UiThread
  public BHNotifyApplyActivity_ViewBinding(BHNotifyApplyActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or has another type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bh_notify_apply_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bh_notify_apply_bottom_btn1, "method 'click_bh_notify_apply_bottom_btn1'");
    bottomBtn1 = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too quickly, so
    // a double tap does not call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_bh_notify_apply_bottom_btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bh_notify_apply_bottom_btn2, "method 'click_bh_notify_apply_bottom_btn2'");
    bottomBtn2 = view;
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
    BHNotifyApplyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Listeners are removed so the views no longer refer to the activity through these callbacks.
    bottomBtn1.setOnClickListener(null);
    bottomBtn1 = null;
    bottomBtn2.setOnClickListener(null);
    bottomBtn2 = null;
  }
}
