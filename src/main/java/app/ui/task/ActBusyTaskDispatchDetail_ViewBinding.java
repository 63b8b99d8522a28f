/*
 * Wires ActBusyTaskDispatchDetail to its layout: the constructor finds the image list and six
 * tappable views by id in source. It gives each tappable view a debouncing listener that calls the
 * matching handler. The phone and head handlers receive the tapped view; the report, video and two
 * audit handlers take no argument. unbind reverses every step and may run only once.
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

public class ActBusyTaskDispatchDetail_ViewBinding implements Unbinder {
  private ActBusyTaskDispatchDetail target;

  private View viewReportDetail;

  private View viewVideoPlay;

  private View viewUserPhone;

  private View viewUserHead;

  private View viewAuditNo;

  private View viewAuditOk;

  @UiThread
  public ActBusyTaskDispatchDetail_ViewBinding(final ActBusyTaskDispatchDetail target, View source) {
    this.target = target;

    View view;
    // Fails if source has no view with this id or the view is not a RecyclerView, naming the field
    // in the message.
    target.vImageList = Utils.findRequiredViewAsType(source, R.id.busy_dispatch_image_list, "field 'vImageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.busy_dispatch_report_detail, "method 'click_report_detail'");
    // Each tappable view is kept in its own field so unbind can remove its listener afterwards.
    viewReportDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_report_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_dispatch_video_play, "method 'click_video_play'");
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
        target.click_audit_user_phone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_task_user_head, "method 'click_user_head'");
    viewUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_user_head(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_dispatch_audit_no, "method 'click_audit_no'");
    viewAuditNo = view;
    // Debouncing drops quick repeat taps, so a double tap on an audit button does not enter
    // submitAudit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_audit_no();
      }
    });
    view = Utils.findRequiredView(source, R.id.busy_dispatch_audit_ok, "method 'click_audit_ok'");
    viewAuditOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_audit_ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBusyTaskDispatchDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind finds null at the guard above and throws.
    this.target = null;

    target.vImageList = null;

    // Listeners are removed as well as the fields nulled, so these views stop calling into the
    // activity after unbinding.
    viewReportDetail.setOnClickListener(null);
    viewReportDetail = null;
    viewVideoPlay.setOnClickListener(null);
    viewVideoPlay = null;
    viewUserPhone.setOnClickListener(null);
    viewUserPhone = null;
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewAuditNo.setOnClickListener(null);
    viewAuditNo = null;
    viewAuditOk.setOnClickListener(null);
    viewAuditOk = null;
  }
}
