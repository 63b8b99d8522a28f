/*
 * Binds ActBusyTaskReport's content field and image list from the layout, and routes clicks on the
 * view with id android.R.id.button1 to click_submit through a debouncing listener. The constructor
 * runs on the UI thread before the activity uses those fields. unbind clears them, removes the
 * listener, and throws if called twice.
 */
package app.ui.task;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActBusyTaskReport_ViewBinding implements Unbinder {
  private ActBusyTaskReport target;

  private View viewSubmit;

  @UiThread
  public ActBusyTaskReport_ViewBinding(ActBusyTaskReport target, View source) {
    this.target = target;

    View view;
    target.vList = Utils.findRequiredViewAsType(source, R.id.task_report_images, "field 'vList'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.task_report_content, "field 'tvContent'", EditText.class);
    // The submit view is looked up by the platform id button1, so the layout must define a view
    // with that id or binding throws.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBusyTaskReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vList = null;
    target.tvContent = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
