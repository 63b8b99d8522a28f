/*
 * Connects ActMyAvatar's upload, pick and cancel buttons to its matching methods through
 * debouncing click listeners. Each button view is kept so unbind can detach its listener. unbind
 * may run only once; a second call throws because the target has already been cleared.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActMyAvatar_ViewBinding implements Unbinder {
  private ActMyAvatar target;

  private View uploadView;

  private View pickView;

  private View cancelView;

  @UiThread
  public ActMyAvatar_ViewBinding(ActMyAvatar target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id. The string names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.my_avatar_upload, "method 'click_avatar_upload'");
    uploadView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-arms, so one press
    // starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_avatar_upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_avatar_pick, "method 'click_avatar_pick'");
    pickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_avatar_pick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_avatar_cancel, "method 'click_avatar_cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_avatar_cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMyAvatar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its view reference is dropped.
    uploadView.setOnClickListener(null);
    uploadView = null;
    pickView.setOnClickListener(null);
    pickView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
