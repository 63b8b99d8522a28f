/*
 * Connects the profile screen's clickable views to its click handlers and can disconnect them
 * again. The constructor finds each view by id under the given root, keeps it in a field and gives
 * it a debouncing listener that calls the matching method on the activity. unbind clears every
 * listener and reference and may be called only once. The agree button is not handled here, since
 * the activity wires it itself.
 */
package app.ui.contact;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActContactProfile_ViewBinding implements Unbinder {
  /**
   * Held so unbind can detect a second call; the listeners reach the activity through the
   * constructor's final parameter instead.
   */
  private ActContactProfile target;

  /**
   * One field per bound view, kept so unbind can remove the listener set on it.
   */
  private View viewNote;

  private View viewLike;

  private View viewHead;

  private View viewSwitchSecret;

  private View viewSwitchDontVisit;

  private View viewSwitchDontVisitMe;

  private View viewSwitchTopChat;

  private View viewShare;

  private View viewComplain;

  private View viewSend;

  private View viewDel;

  /**
   * source is the root searched for each id; a missing id makes findRequiredView throw, and the
   * description string such as "method 'click_note'" names the handler that could not be bound.
   */
  @UiThread
  public ActContactProfile_ViewBinding(final ActContactProfile target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.contact_note, "method 'click_note'");
    viewNote = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_note();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_like, "method 'click_like'");
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_like();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_head, "method 'click_head'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_head();
      }
    });
    // For the four switches the clicked view is cast to CompoundButton before the handler runs; a
    // view of another type fails with an exception naming both methods.
    view = Utils.findRequiredView(source, R.id.contact_switch_secret, "method 'click_switch_secret'");
    viewSwitchSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_switch_secret(Utils.castParam(v, "doClick", 0, "click_switch_secret", 0, CompoundButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_switch_dont_visit, "method 'click_switch_dont_visit'");
    viewSwitchDontVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_switch_dont_visit(Utils.castParam(v, "doClick", 0, "click_switch_dont_visit", 0, CompoundButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_switch_dont_visit_me, "method 'click_switch_dont_visit_me'");
    viewSwitchDontVisitMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_switch_dont_visit_me(Utils.castParam(v, "doClick", 0, "click_switch_dont_visit_me", 0, CompoundButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_switch_top_chat, "method 'click_switch_top_chat'");
    viewSwitchTopChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_switch_top_chat(Utils.castParam(v, "doClick", 0, "click_switch_top_chat", 0, CompoundButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_share, "method 'click_share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_complain, "method 'click_complain'");
    viewComplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_complain();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_send, "method 'click_send'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_send();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_del, "method 'click_del'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_del();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the target and views have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view is released, which drops the anonymous instances
    // holding the activity.
    viewNote.setOnClickListener(null);
    viewNote = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewSwitchSecret.setOnClickListener(null);
    viewSwitchSecret = null;
    viewSwitchDontVisit.setOnClickListener(null);
    viewSwitchDontVisit = null;
    viewSwitchDontVisitMe.setOnClickListener(null);
    viewSwitchDontVisitMe = null;
    viewSwitchTopChat.setOnClickListener(null);
    viewSwitchTopChat = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewComplain.setOnClickListener(null);
    viewComplain = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
