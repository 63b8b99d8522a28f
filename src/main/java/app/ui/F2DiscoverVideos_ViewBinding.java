/*
 * Butter Knife binding that finds the no-data layout in the given view and stores it in the
 * fragment's rlNodata field. unbind clears that field and can run only once; a second call throws
 * IllegalStateException.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class F2DiscoverVideos_ViewBinding implements Unbinder {
  private F2DiscoverVideos target;

  @UiThread
  public F2DiscoverVideos_ViewBinding(F2DiscoverVideos target, View source) {
    this.target = target;

    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.discover_world_no_data, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F2DiscoverVideos target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNodata = null;
  }
}
