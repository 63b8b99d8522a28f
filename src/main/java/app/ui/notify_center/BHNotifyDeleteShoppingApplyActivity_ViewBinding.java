/*
 * Connects BHNotifyDeleteShoppingApplyActivity to its layout: it fills both RecyclerView fields
 * and routes the two bottom buttons to their click methods through Butter Knife's debouncing
 * listener. The button views are kept so unbind can remove their listeners. unbind clears the
 * activity's view fields and the binding's own references, and it may run only once.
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

public class BHNotifyDeleteShoppingApplyActivity_ViewBinding implements Unbinder {
  private BHNotifyDeleteShoppingApplyActivity target;

  private View bottomBtn1;

  private View bottomBtn2;

  @UiThread
  public BHNotifyDeleteShoppingApplyActivity_ViewBinding(
      BHNotifyDeleteShoppingApplyActivity target, View source) {
    this.target = target;

    // Butter Knife throws if either required list view is missing or has another type, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bh_notify_apply_list, "field 'recyclerView'", RecyclerView.class);
    target.bh_notify_apply_delete_list = Utils.findRequiredViewAsType(source, R.id.bh_notify_apply_delete_list, "field 'bh_notify_apply_delete_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bh_notify_apply_bottom_btn1, "method 'click_bh_notify_apply_bottom_btn1'");
    bottomBtn1 = view;
    // Debounced clicks are dropped when they follow another debounced click too quickly; the
    // activity then applies ClickThrottle as a second check.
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
    BHNotifyDeleteShoppingApplyActivity target = this.target;
    // Calling unbind again throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    // Both list fields are nulled so the activity no longer refers to views from this layout.
    target.bh_notify_apply_delete_list = null;

    // Removing the listeners breaks the path from the button views back to the activity through
    // these callbacks.
    bottomBtn1.setOnClickListener(null);
    bottomBtn1 = null;
    bottomBtn2.setOnClickListener(null);
    bottomBtn2 = null;
  }
}
