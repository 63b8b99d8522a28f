/*
 * Connects ActCashLog to its layout by looking up the refresh layout, the list and the empty view
 * into its fields. unbind clears the target before nulling those fields, so calling it a second
 * time throws instead of touching a released activity.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActCashLog_ViewBinding implements Unbinder {
  private ActCashLog target;

  @UiThread
  public ActCashLog_ViewBinding(ActCashLog target, View source) {
    this.target = target;

    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.cash_log_refresh, "field 'vRefresh'", PullRefreshLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.cash_log_list, "field 'vList'", RecyclerView.class);
    target.mEmptyContentView = Utils.findRequiredView(source, R.id.empty_content_view, "field 'mEmptyContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCashLog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRefresh = null;
    target.vList = null;
    target.mEmptyContentView = null;
  }
}
