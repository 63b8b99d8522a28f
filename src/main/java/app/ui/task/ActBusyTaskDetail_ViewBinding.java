/*
 * Wires ActBusyTaskDetail to its layout: the constructor finds the two lists by id in source and
 * stores them in the activity's fields, and routes taps on the descendant and video-play views to
 * their handlers. unbind undoes all of it and may run only once.
 */
package app.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActBusyTaskDetail_ViewBinding implements Unbinder {
  private ActBusyTaskDetail target;

  private View viewDescendant;

  private View viewVideoPlay;

  @UiThread
  public ActBusyTaskDetail_ViewBinding(final ActBusyTaskDetail target, View source) {
    this.target = target;

    View view;
    // Fails if source has no view with this id or the view is not a RecyclerView, naming the field
    // in the message.
    target.vUsers = Utils.findRequiredViewAsType(source, R.id.busy_task_users, "field 'vUsers'", RecyclerView.class);
    target.vImageList = Utils.findRequiredViewAsType(source, R.id.busy_task_image_list, "field 'vImageList'", RecyclerView.class);
    // The tappable views are kept in fields so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.busy_task_descendant, "method 'click_descendant'");
    viewDescendant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_descendant();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_task_video_play, "method 'click_video_play'");
    viewVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_video_play();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBusyTaskDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind call hits the guard above and throws.
    this.target = null;

    target.vUsers = null;
    target.vImageList = null;

    viewDescendant.setOnClickListener(null);
    viewDescendant = null;
    viewVideoPlay.setOnClickListener(null);
    viewVideoPlay = null;
  }
}
