/*
 * Looks up the three required views in the given root and assigns them to the activity's bound
 * fields; unbind then nulls those fields. A second unbind throws because the target has already
 * been cleared.
 */
package app.ui.notify_center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Binds the three required views of FenbeRelNotifyActivity, and nulls them again on unbind.
 */
public class FenbeRelNotifyActivity_ViewBinding implements Unbinder {
  private FenbeRelNotifyActivity target;

  /**
   * Each lookup fails if its id is missing or has the wrong view type; the quoted field name is
   * used in that error.
   */
  @UiThread
  public FenbeRelNotifyActivity_ViewBinding(FenbeRelNotifyActivity target, View source) {
    this.target = target;

    target.notifyNewTabsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fenberel_notify_news_tabs, "field 'notifyNewTabsRecyclerView'", RecyclerView.class);
    target.notifyInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.fenberel_notify_info_list, "field 'notifyInfoRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fenberel_notify_info_refresh, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenbeRelNotifyActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyNewTabsRecyclerView = null;
    target.notifyInfoRecyclerView = null;
    target.refreshLayout = null;
  }
}
