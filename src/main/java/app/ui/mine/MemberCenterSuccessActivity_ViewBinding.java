/*
 * Generated Butter Knife binder that attaches debounced click listeners to the activity's continue
 * and center views and detaches them on unbind. It binds no view fields, so only these two stored
 * views need cleanup.
 */
package app.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Butter Knife 自动生成
 */
public class MemberCenterSuccessActivity_ViewBinding implements Unbinder {
  private MemberCenterSuccessActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View continueView;
  private View centerView;

  @UiThread
  public MemberCenterSuccessActivity_ViewBinding(final MemberCenterSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails at bind time if the layout lacks this id, and the quoted text names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.member_center_pay_success_view_continue, "method 'member_center_pay_success_view_continue'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.member_center_pay_success_view_continue();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_center_pay_success_center, "method 'member_center_pay_success_center'");
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.member_center_pay_success_center();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no bound fields, unbind only guards against a second call and then removes the two
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueView.setOnClickListener(null);
    continueView = null;
    centerView.setOnClickListener(null);
    centerView = null;
  }
}
