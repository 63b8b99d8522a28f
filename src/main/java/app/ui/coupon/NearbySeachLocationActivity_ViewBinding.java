/*
 * Binds the search activity's fields to views in the given source and routes clicks on button1 to
 * click_submit. unbind() must be called at most once and releases the fields and the listener.
 */
package app.ui.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class NearbySeachLocationActivity_ViewBinding implements Unbinder {
  private NearbySeachLocationActivity target;

  private View submitView;

  @UiThread
  public NearbySeachLocationActivity_ViewBinding(final NearbySeachLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // Missing views or a wrong view type fail here with a message naming the field.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.map_search, "field 'tvSearch'", TextView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.map_locations, "field 'vList'", RecyclerView.class);
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_submit'");
    submitView = view;
    // The debouncing listener drops rapid repeat clicks before they reach click_submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_submit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySeachLocationActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.vList = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
