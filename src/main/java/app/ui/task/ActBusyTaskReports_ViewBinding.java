/*
 * Looks up the task_report_list RecyclerView into ActBusyTaskReports.vList when constructed on the
 * UI thread, throwing if it is absent or of another type. unbind clears that field, and a second
 * unbind throws IllegalStateException because the target reference is already null.
 */
package app.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActBusyTaskReports_ViewBinding implements Unbinder {
  private ActBusyTaskReports target;

  @UiThread
  public ActBusyTaskReports_ViewBinding(ActBusyTaskReports target, View source) {
    this.target = target;

    target.vList = Utils.findRequiredViewAsType(source, R.id.task_report_list, "field 'vList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBusyTaskReports target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vList = null;
  }
}
