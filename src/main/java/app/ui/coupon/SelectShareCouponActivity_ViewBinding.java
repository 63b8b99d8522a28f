/*
 * Binds SelectShareCouponActivity's annotated fields to views found in the source view and wires
 * its two click methods through DebouncingOnClickListener. The constructor fills the fields and
 * keeps both clickable views so unbind can detach their listeners. unbind nulls every field and
 * may run only once: a second call finds no target and throws IllegalStateException.
 */
package app.ui.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class SelectShareCouponActivity_ViewBinding implements Unbinder {
  private SelectShareCouponActivity target;

  private View okBtnView;

  private View addBtnView;

  @UiThread
  public SelectShareCouponActivity_ViewBinding(final SelectShareCouponActivity target, View source) {
    this.target = target;

    View view;
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.publicRefresh, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.publicRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyContentView = Utils.findRequiredView(source, R.id.empty_content_view, "field 'emptyContentView'");
    // The ok button is both a field and a click target, so it is found once, cast to TextView and
    // kept in okBtnView.
    view = Utils.findRequiredView(source, R.id.coupon_select_ok_btn, "field 'okTextViewBtn' and method 'click_coupon_select_ok_btn'");
    target.okTextViewBtn = Utils.castView(view, R.id.coupon_select_ok_btn, "field 'okTextViewBtn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_coupon_select_ok_btn();
      }
    });
    target.basePageView = Utils.findRequiredView(source, R.id.coupon_act_select_page, "field 'basePageView'");
    // The add button has no field; it is kept only in addBtnView so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.coupon_select_add_btn, "method 'click_coupon_select_add_btn'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_coupon_select_add_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShareCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.pullRefreshLayout = null;
    target.recyclerView = null;
    target.emptyContentView = null;
    target.okTextViewBtn = null;
    target.basePageView = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
