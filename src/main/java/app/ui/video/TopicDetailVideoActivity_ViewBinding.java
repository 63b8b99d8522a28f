/*
 * Uses Butter Knife to bind TopicDetailVideoActivity's refresh layout and pager by id when
 * constructed, and sets both to null on unbind; findRequiredViewAsType makes a missing or wrongly
 * typed view fail during binding.
 */
package app.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class TopicDetailVideoActivity_ViewBinding implements Unbinder {
  private TopicDetailVideoActivity target;

  @UiThread
  public TopicDetailVideoActivity_ViewBinding(TopicDetailVideoActivity target, View source) {
    this.target = target;

    // Both views must exist in the layout with these types, or binding throws before onCreate can
    // use them.
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.dv_refresh, "field 'vRefresh'", PullRefreshLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.dv_pages, "field 'vList'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailVideoActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRefresh = null;
    target.vList = null;
  }
}
