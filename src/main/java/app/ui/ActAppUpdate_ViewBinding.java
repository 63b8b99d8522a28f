/*
 * Binds ActAppUpdate's description RecyclerView field and sends debounced clicks on the start view
 * to click_start(). The start view is kept so unbind() can remove that listener; unbind() clears
 * everything once and throws if called again.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActAppUpdate_ViewBinding implements Unbinder {

  private ActAppUpdate target;

  private View startView;

  @UiThread
  public ActAppUpdate_ViewBinding(final ActAppUpdate target, View source) {
    this.target = target;

    target.update_describe_list = Utils.findRequiredViewAsType(source, R.id.update_describe_list, "field 'update_describe_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.update_start, "method 'click_start'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAppUpdate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_describe_list = null;

    // Only update_start is wired here; the confirm, cancel and close buttons get their listeners
    // in ActAppUpdate.bindUpdate().
    startView.setOnClickListener(null);
    startView = null;
  }
}
