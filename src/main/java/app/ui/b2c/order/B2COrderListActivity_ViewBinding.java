/*
 * Connects an order list activity to its layout. The constructor looks up the tab strip and the
 * pager into the activity's fields. It also makes the search area call the activity's search
 * handler on click, and unbind undoes all of this once.
 */
package app.ui.b2c.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;

public class B2COrderListActivity_ViewBinding implements Unbinder {
  private B2COrderListActivity activity;

  private View searchLayout;

  @UiThread
  public B2COrderListActivity_ViewBinding(final B2COrderListActivity activity, View source) {
    this.activity = activity;

    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.b2c_order_list_tab_layout, "field 'tabLayout'", TabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.b2c_order_list_view_pager, "field 'viewPager'", ViewPager.class);
    // The lookup throws if the layout lacks this id, and its message names the handler that needed
    // the view.
    View view = Utils.findRequiredView(source, R.id.b2c_order_list_search_layout, "method 'click_b2c_order_list_search_layout'");
    searchLayout = view;
    // A debouncing listener runs the activity handler once per tap rather than for each rapid
    // repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.click_b2c_order_list_search_layout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final B2COrderListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes a second unbind hit the exception above.
    this.activity = null;

    activity.tabLayout = null;
    activity.viewPager = null;

    // Removing the listener drops the click listener's hold on the activity.
    searchLayout.setOnClickListener(null);
    searchLayout = null;
  }
}
