/*
 * Generated Butter Knife binder that assigns the refresh layout, the order list and the no-record
 * view from the given view to the activity and clears them on unbind.
 */
package app.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Butter Knife 自动生成
 */
public class MemberBuyRecordActivity_ViewBinding implements Unbinder {
  private MemberBuyRecordActivity target;

  @UiThread
  public MemberBuyRecordActivity_ViewBinding(MemberBuyRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has the wrong type, so the
    // layout must contain all three views.
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.member_buy_record_pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_buy_record_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.member_buy_no_record = Utils.findRequiredViewAsType(source, R.id.member_buy_no_record, "field 'member_buy_no_record'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBuyRecordActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshLayout = null;
    target.mRecyclerView = null;
    target.member_buy_no_record = null;
  }
}
