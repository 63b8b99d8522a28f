/*
 * Binds ActContactBase's refresh layout and list fields from a root view, failing when a view is
 * missing or has the wrong type. unbind clears both fields and can be called once; a second call
 * throws IllegalStateException.
 */
package app.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActContactBase_ViewBinding implements Unbinder {
  private ActContactBase target;

  @UiThread
  public ActContactBase_ViewBinding(ActContactBase target, View source) {
    this.target = target;

    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.contacts_refresh, "field 'vRefresh'", PullRefreshLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'vList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActContactBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRefresh = null;
    target.vList = null;
  }
}
