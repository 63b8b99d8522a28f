/*
 * Butter Knife binding for F1DiscoverWorlds: assigns the refresh layout, list and no-data layout
 * to the target's fields and hooks three clickable ids to its handlers through debouncing
 * listeners. unbind undoes both and may run only once.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class F1DiscoverWorlds_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which throws when it finds it already null.
   */
  private F1DiscoverWorlds target;

  /**
   * Kept only for detaching its listener in unbind.
   */
  private View viewAddIcon;

  private View viewSmallWorld;

  private View viewFollow;

  @UiThread
  public F1DiscoverWorlds_ViewBinding(F1DiscoverWorlds target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the source view, naming the field or method in the
    // message.
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.discover_world_refresh, "field 'vRefresh'", PullRefreshLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.discover_world_list, "field 'vList'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.discover_world_no_data, "field 'rlNodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.f1_discover_worlds_add_icon, "method 'click_discover_worlds_add_icon'");
    viewAddIcon = view;
    // Repeated clicks are ignored until the main thread re-enables the listener, so one tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_discover_worlds_add_icon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.f1_discover_worlds_small_world, "method 'click_discover_worlds_small_world'");
    viewSmallWorld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_discover_worlds_small_world();
      }
    });
    view = Utils.findRequiredView(source, R.id.f1_discover_worlds_follow, "method 'click_discover_worlds_follow'");
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_discover_worlds_follow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    F1DiscoverWorlds target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRefresh = null;
    target.vList = null;
    target.rlNodata = null;

    // Removing the listeners matters because they hold the constructor's target, which clearing
    // the field does not release.
    viewAddIcon.setOnClickListener(null);
    viewAddIcon = null;
    viewSmallWorld.setOnClickListener(null);
    viewSmallWorld = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
  }
}
