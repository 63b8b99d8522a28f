/*
 * Wires click handling for the task-detail screen once its layout is inflated. The constructor
 * looks up seven required views in the source hierarchy and gives each one a debounced listener
 * that forwards to a handler on the target. The views are kept in fields only so that unbind can
 * later detach those listeners. Construct the binding once per inflated layout on the UI thread,
 * then call unbind exactly once, because a second call throws.
 */
package app.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActTaskHallDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private ActTaskHallDetail target;

  private View userHeadView;

  private View deleteView;

  private View userFollowView;

  private View userFriendView;

  private View userPhoneView;

  private View videoPlayView;

  private View taskTakeView;

  @UiThread
  public ActTaskHallDetail_ViewBinding(ActTaskHallDetail target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing from the
    // layout. A layout without this view therefore fails at bind time, not at click time.
    view = Utils.findRequiredView(source, R.id.hall_task_user_head, "method 'click_user_head'");
    userHeadView = view;
    // The debouncing listener drops clicks that land before it re-enables, so a rapid double tap
    // reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_user_head(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hall_task_delete, "method 'click_hall_task_delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This handler and the video and take handlers receive no argument, while the user-related
        // handlers get the clicked view.
        target.click_hall_task_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.hall_task_user_follow, "method 'click_user_follow'");
    userFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_user_follow(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hall_task_user_friend, "method 'click_user_friend'");
    userFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_user_friend(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hall_task_user_phone, "method 'click_user_phone'");
    userPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_user_phone(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hall_task_video_play, "method 'click_video_play'");
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_video_play();
      }
    });
    view = Utils.findRequiredView(source, R.id.hall_task_take, "method 'click_task_take'");
    taskTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_task_take();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated call hit this check. The listeners are removed
    // afterwards so the views no longer hold references back into the screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    userHeadView.setOnClickListener(null);
    userHeadView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    userFollowView.setOnClickListener(null);
    userFollowView = null;
    userFriendView.setOnClickListener(null);
    userFriendView = null;
    userPhoneView.setOnClickListener(null);
    userPhoneView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;
    taskTakeView.setOnClickListener(null);
    taskTakeView = null;
  }
}
