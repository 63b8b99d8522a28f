/*
 * Binds ActBusy's TabLayout and OkCheckGroup fields to the busy_tabs and busy_states views of the
 * layout, throwing at construction if either is missing or of another type. unbind nulls both
 * fields and the stored target, so calling it again throws IllegalStateException.
 */
package app.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.OkCheckGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;

public class ActBusy_ViewBinding implements Unbinder {
  private ActBusy target;

  @UiThread
  public ActBusy_ViewBinding(ActBusy target, View source) {
    this.target = target;

    target.vTabs = Utils.findRequiredViewAsType(source, R.id.busy_tabs, "field 'vTabs'", TabLayout.class);
    target.vStates = Utils.findRequiredViewAsType(source, R.id.busy_states, "field 'vStates'", OkCheckGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBusy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabs = null;
    target.vStates = null;
  }
}
