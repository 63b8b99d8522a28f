/*
 * Assigns B2CManageActivity's recyclerView field from the layout and clears it in unbind; a second
 * unbind throws IllegalStateException because target is already null.
 */
package app.ui.b2c;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class B2CManageActivity_ViewBinding implements Unbinder {
  private B2CManageActivity target;

  @UiThread
  public B2CManageActivity_ViewBinding(B2CManageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.b2c_manage_order_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B2CManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
