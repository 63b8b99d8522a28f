/*
 * Assigns the refresh layout and list fields of an ActNewsNotice from a source view, and clears
 * both fields in unbind, which may run only once.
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

public class ActNewsNotice_ViewBinding implements Unbinder {
  private ActNewsNotice target;

  @UiThread
  public ActNewsNotice_ViewBinding(ActNewsNotice target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class.
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.news_notice_refresh, "field 'vRefresh'", PullRefreshLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.news_notice_list, "field 'vList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActNewsNotice target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRefresh = null;
    target.vList = null;
  }
}
