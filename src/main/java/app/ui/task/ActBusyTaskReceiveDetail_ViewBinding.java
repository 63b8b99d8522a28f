/*
 * Wires an ActBusyTaskReceiveDetail to its inflated layout. The constructor looks up two
 * RecyclerViews into the target's fields and gives each of ten views a debouncing click listener
 * that calls a matching no-argument method on the target. Each clickable view is also kept in a
 * private field so that unbind can later detach its listener. The constructor runs first, on the
 * UI thread. unbind then clears the target's fields, removes every listener and drops the
 * references, and a second unbind throws IllegalStateException.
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

public class ActBusyTaskReceiveDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a repeated unbind throw instead of clearing
   * twice.
   */
  private ActBusyTaskReceiveDetail target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; each of the view fields
   * below follows the same pattern.
   */
  private View viewReportDetail;

  private View viewVideoPlay;

  private View viewUserPhone;

  private View viewUserHead;

  private View viewUserFollow;

  private View viewUserAddFriends;

  private View viewCancel;

  private View viewShare;

  private View viewReport;

  private View viewAlert;

  @UiThread
  public ActBusyTaskReceiveDetail_ViewBinding(ActBusyTaskReceiveDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // RecyclerView; the quoted text only names the field in that error.
    target.vReportList = Utils.findRequiredViewAsType(source, R.id.busy_receipt_report_list, "field 'vReportList'", RecyclerView.class);
    target.vImageList = Utils.findRequiredViewAsType(source, R.id.busy_receipt_image_list, "field 'vImageList'", RecyclerView.class);
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // handler method in that error.
    view = Utils.findRequiredView(source, R.id.busy_receipt_report_detail, "method 'click_report_detail'");
    viewReportDetail = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back
    // to the main thread, so a quick double tap calls click_report_detail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_report_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_receipt_video_play, "method 'click_video_play'");
    viewVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_video_play();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_task_user_phone, "method 'click_audit_user_phone'");
    viewUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_audit_user_phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_task_user_head, "method 'click_user_head'");
    viewUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_user_head();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_task_user_follow, "method 'click_user_follow'");
    viewUserFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_user_follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_task_user_add_friends, "method 'click_user_add_friends'");
    viewUserAddFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_user_add_friends();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_receipt_cancel, "method 'click_cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_receipt_share, "method 'click_share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_receipt_report, "method 'click_report'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_report();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_receipt_alert, "method 'click_alert'");
    viewAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_alert();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled below.
    ActBusyTaskReceiveDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vReportList = null;
    target.vImageList = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the target.
    viewReportDetail.setOnClickListener(null);
    viewReportDetail = null;
    viewVideoPlay.setOnClickListener(null);
    viewVideoPlay = null;
    viewUserPhone.setOnClickListener(null);
    viewUserPhone = null;
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewUserFollow.setOnClickListener(null);
    viewUserFollow = null;
    viewUserAddFriends.setOnClickListener(null);
    viewUserAddFriends = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewAlert.setOnClickListener(null);
    viewAlert = null;
  }
}
