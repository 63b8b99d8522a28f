/*
 * Finds the avatar list in a Picker's inflated layout and assigns it to the fragment's vList.
 * unbind clears that field and drops the target, so a second unbind throws.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActMyAvatar$Picker_ViewBinding implements Unbinder {
  private ActMyAvatar.Picker target;

  @UiThread
  public ActMyAvatar$Picker_ViewBinding(ActMyAvatar.Picker target, View source) {
    this.target = target;

    target.vList = Utils.findRequiredViewAsType(source, R.id.avatar_list, "field 'vList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMyAvatar.Picker target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vList = null;
  }
}
