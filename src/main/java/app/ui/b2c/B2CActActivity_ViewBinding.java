/*
 * Connects B2CActActivity's annotated fields to views in its layout. The constructor looks up
 * seven views by id and assigns them, and unbind sets those same fields back to null. No listeners
 * are attached here, so unbind has nothing else to release. A second unbind throws
 * IllegalStateException.
 */
package app.ui.b2c;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class B2CActActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private B2CActActivity target;

  @UiThread
  public B2CActActivity_ViewBinding(B2CActActivity target, View source) {
    this.target = target;

    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.publicRefresh, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.pullRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.publicRefresh1, "field 'pullRefreshLayout1'", PullRefreshLayout.class);
    target.productListView = Utils.findRequiredViewAsType(source, R.id.b2c_act_list_view, "field 'productListView'", RecyclerView.class);
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.b2c_act_app_bar_bg, "field 'bgImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.b2c_act_title, "field 'titleTextView'", TextView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.b2c_act_back_img, "field 'backImageView'", ImageView.class);
    // bgShadow is declared as a plain View, so findRequiredView is enough and no type check is
    // made.
    target.bgShadow = Utils.findRequiredView(source, R.id.b2c_act_app_bar_bg_shadow, "field 'bgShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    B2CActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshLayout = null;
    target.pullRefreshLayout1 = null;
    target.productListView = null;
    target.bgImageView = null;
    target.titleTextView = null;
    target.backImageView = null;
    target.bgShadow = null;
  }
}
