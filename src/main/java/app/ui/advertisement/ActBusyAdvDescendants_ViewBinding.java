/*
 * Assigns ActBusyAdvDescendants' refresh layout and record list by id from an inflated view tree,
 * and clears them again on unbind. Each lookup requires a view of the declared type. A second
 * unbind throws, because the target has already been released.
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

public class ActBusyAdvDescendants_ViewBinding implements Unbinder {
  private ActBusyAdvDescendants target;

  @UiThread
  public ActBusyAdvDescendants_ViewBinding(ActBusyAdvDescendants target, View source) {
    this.target = target;

    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.adv_descendant_refresh, "field 'vRefresh'", PullRefreshLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.adv_descendant_list, "field 'vList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBusyAdvDescendants target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRefresh = null;
    target.vList = null;
  }
}
