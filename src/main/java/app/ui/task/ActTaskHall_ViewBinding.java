/*
 * Binds the task-hall screen's pull-to-refresh container and its list into the target's fields,
 * checking each view's type at lookup, and nulls both again on unbind.
 */
package app.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActTaskHall_ViewBinding implements Unbinder {
  private ActTaskHall target;

  @UiThread
  public ActTaskHall_ViewBinding(ActTaskHall target, View source) {
    this.target = target;

    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.hall_task_refresh, "field 'vRefresh'", PullRefreshLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.hall_task_list, "field 'vList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the target's fields can still be cleared after this.target is nulled
    // to mark the binding released.
    ActTaskHall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRefresh = null;
    target.vList = null;
  }
}
