/*
 * Binds the two views of ActBusyTaskDescendants from its layout by id. The constructor fills
 * vRefresh and vList, and unbind clears them and drops the target, so a second unbind throws
 * IllegalStateException.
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

public class ActBusyTaskDescendants_ViewBinding implements Unbinder {
  private ActBusyTaskDescendants target;

  @UiThread
  public ActBusyTaskDescendants_ViewBinding(ActBusyTaskDescendants target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts it to the expected class; the
    // field text names the field for its error message.
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.task_descendant_refresh, "field 'vRefresh'", PullRefreshLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.task_descendant_list, "field 'vList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBusyTaskDescendants target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.vRefresh = null;
    target.vList = null;
  }
}
