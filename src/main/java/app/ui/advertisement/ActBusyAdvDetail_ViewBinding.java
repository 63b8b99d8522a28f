/*
 * Binds the two views that `ActBusyAdvDetail` needs, looking each one up by id in `source`,
 * checking its type, and storing it in the activity's fields. `unbind` clears both fields and
 * detaches the activity, after which the binding is spent.
 */
package app.ui.advertisement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActBusyAdvDetail_ViewBinding implements Unbinder {
  private ActBusyAdvDetail target;

  @UiThread
  public ActBusyAdvDetail_ViewBinding(ActBusyAdvDetail target, View source) {
    this.target = target;

    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.busy_adv_refresh, "field 'vRefresh'", PullRefreshLayout.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.busy_adv_comments, "field 'commentListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBusyAdvDetail target = this.target;
    // A second `unbind` fails here because `target` was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRefresh = null;
    target.commentListView = null;
  }
}
