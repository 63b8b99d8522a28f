/*
 * Fills the view fields of a B2cNewActivity by looking up each layout id under the given root
 * view, and clears those fields again on unbind.
 */
package app.ui.b2c;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class B2cNewActivity_ViewBinding implements Unbinder {
  private B2cNewActivity target;

  /**
   * Each lookup is required. The quoted field name is used in the error raised when an id is
   * missing or the view has the wrong type.
   */
  @UiThread public B2cNewActivity_ViewBinding(B2cNewActivity target, View source) {
    this.target = target;

    target.pullRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.publicRefresh, "field 'pullRefreshLayout'",
            PullRefreshLayout.class);
    target.pullRefreshLayout1 =
        Utils.findRequiredViewAsType(source, R.id.publicRefresh1, "field 'pullRefreshLayout1'",
            PullRefreshLayout.class);
    target.productListView =
        Utils.findRequiredViewAsType(source, R.id.b2c_act_list_view, "field 'productListView'",
            RecyclerView.class);
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.b2c_act_app_bar_bg,
        "field 'bgImageView'", ImageView.class);
    target.titleTextView =
        Utils.findRequiredViewAsType(source, R.id.b2c_act_title, "field 'titleTextView'",
            TextView.class);
    target.backImageView =
        Utils.findRequiredViewAsType(source, R.id.b2c_act_back_img, "field 'backImageView'",
            ImageView.class);
    target.bgShadow =
        Utils.findRequiredView(source, R.id.b2c_act_app_bar_bg_shadow, "field 'bgShadow'");
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'",
        RelativeLayout.class);
    target.tollbar = Utils.findRequiredViewAsType(source, R.id.tollbar, "field 'tollbar'",
        Toolbar.class);
    target.ivInvate =
        Utils.findRequiredViewAsType(source, R.id.ivInvate, "field 'ivInvate'", ImageView.class);
    target.ivRoul = Utils.findRequiredViewAsType(source, R.id.ivRoul, "field 'ivRoul'",
        TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'",
        TextView.class);
  }

  /**
   * target is nulled before the fields, so a second call throws IllegalStateException instead of
   * clearing twice. After this call, any use of the activity's view fields finds null.
   */
  @Override @CallSuper public void unbind() {
    B2cNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshLayout = null;
    target.pullRefreshLayout1 = null;
    target.productListView = null;
    target.bgImageView = null;
    target.titleTextView = null;
    target.backImageView = null;
    target.bgShadow = null;
    target.rlTop = null;
    target.tollbar = null;
    target.ivInvate = null;
    target.ivRoul = null;
    target.tvChange = null;
  }
}
