/*
 * Binds NewActMapSearch's views. The constructor looks up the search text view and the location
 * list by id and throws when one is missing or of the wrong type. It also sends clicks on
 * android.R.id.button1 to click_submit through a debouncing listener. unbind clears both fields
 * and that click listener, and it throws if called a second time.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class NewActMapSearch_ViewBinding implements Unbinder {
  private NewActMapSearch target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewSubmit;

  @UiThread
  public NewActMapSearch_ViewBinding(final NewActMapSearch target, View source) {
    this.target = target;

    View view;
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.map_search, "field 'tvSearch'", TextView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.map_locations, "field 'vList'", RecyclerView.class);
    // The button is required too, so a layout without button1 fails at bind time.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_submit'");
    viewSubmit = view;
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
    NewActMapSearch target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.vList = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
