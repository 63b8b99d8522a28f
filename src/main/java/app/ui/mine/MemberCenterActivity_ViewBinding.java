/*
 * Generated Butter Knife binder for the member center screen: it assigns seven view fields and
 * attaches debounced click listeners to seven views that call the matching activity methods. Each
 * clicked view is kept in its own field so unbind can remove the listener from it, after clearing
 * the activity's fields.
 */
package app.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Butter Knife 自动生成
 */
public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * These seven references exist only so unbind can detach the listeners, because the activity
   * holds no field for most of these views.
   */
  private View payRecordView;
  private View openGoldView;
  private View rightTextView;
  private View openBtnView;
  private View crownTypeView;
  private View channelTypeView;
  private View vipTypeView;

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_center_function_list, "field 'mRecyclerView'", RecyclerView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.member_center_card_layout, "field 'cardLayout'", LinearLayout.class);
    target.vipDateLineText = Utils.findRequiredViewAsType(source, R.id.member_center_user_vip_dataline, "field 'vipDateLineText'", TextView.class);
    target.crownDateLineText = Utils.findRequiredViewAsType(source, R.id.member_center_user_crown_dataline, "field 'crownDateLineText'", TextView.class);
    target.memberUserNameText = Utils.findRequiredViewAsType(source, R.id.member_center_user_name, "field 'memberUserNameText'", TextView.class);
    // The pay-record view is both bound to a field and given a click handler, so it is looked up
    // once as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.member_center_pay_record, "field 'payRecordText' and method 'member_center_pay_record'");
    target.payRecordText = Utils.castView(view, R.id.member_center_pay_record, "field 'payRecordText'", TextView.class);
    payRecordView = view;
    // Butter Knife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession
    // before the handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.member_center_pay_record();
      }
    });
    target.rightsRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_center_rights_list_view, "field 'rightsRecyclerView'", RecyclerView.class);
    // This view is found only to take a click and is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.member_center_open_gold, "method 'member_center_open_gold'");
    openGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.member_center_open_gold();
      }
    });
    // The id is the platform's android.R.id.button1 rather than an app id, and the handler
    // receives the clicked view.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_right_text'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_right_text(v);
      }
    });
    // Unlike the pay-record and type handlers, this handler is passed the clicked view.
    view = Utils.findRequiredView(source, R.id.member_center_open_btn, "method 'member_center_open_btn'");
    openBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.member_center_open_btn(v);
      }
    });
    // The crown, channel and vip views each take a click that calls their own no-argument handler.
    view = Utils.findRequiredView(source, R.id.member_center_type_crown, "method 'click_member_center_type_crown'");
    crownTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_member_center_type_crown();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_center_type_channel, "method 'click_member_center_type_channel'");
    channelTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_member_center_type_channel();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_center_type_vip, "method 'click_member_center_type_vip'");
    vipTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_member_center_type_vip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // unbind may run once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven bound fields are cleared on the activity, but the click-only views were never
    // fields there.
    target.mRecyclerView = null;
    target.cardLayout = null;
    target.vipDateLineText = null;
    target.crownDateLineText = null;
    target.memberUserNameText = null;
    target.payRecordText = null;
    target.rightsRecyclerView = null;

    // Each listener is removed before its view reference is dropped, so those views can no longer
    // call into the activity.
    payRecordView.setOnClickListener(null);
    payRecordView = null;
    openGoldView.setOnClickListener(null);
    openGoldView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    openBtnView.setOnClickListener(null);
    openBtnView = null;
    crownTypeView.setOnClickListener(null);
    crownTypeView = null;
    channelTypeView.setOnClickListener(null);
    channelTypeView = null;
    vipTypeView.setOnClickListener(null);
    vipTypeView = null;
  }
}
