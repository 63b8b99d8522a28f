/*
 * Uses Butter Knife to attach the two annotated views of TabWordVideoActivity by id at
 * construction and clears them on unbind; findRequiredViewAsType is used so that a missing view or
 * one of the wrong type fails at bind time rather than when the field is used.
 */
package app.ui.video;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.OkTitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class TabWordVideoActivity_ViewBinding implements Unbinder {
  private TabWordVideoActivity target;

  @UiThread
  public TabWordVideoActivity_ViewBinding(TabWordVideoActivity target, View source) {
    this.target = target;

    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.discover_world_no_data, "field 'rlNodata'", RelativeLayout.class);
    target.okTitleBar = Utils.findRequiredViewAsType(source, R.id.okTitleBar, "field 'okTitleBar'", OkTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabWordVideoActivity target = this.target;
    // unbind can run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNodata = null;
    target.okTitleBar = null;
  }
}
