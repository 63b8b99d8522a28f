/*
 * Binds FriendsApplyActivity's two EditText fields and three click handlers using ButterKnife. The
 * constructor assigns the text fields by type and attaches a DebouncingOnClickListener to each
 * clickable view that forwards to the target's method. unbind reverses this once, nulling the
 * target's fields and removing the listeners, and throws if the bindings were already cleared.
 */
package app.ui.chat.scan;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class FriendsApplyActivity_ViewBinding implements Unbinder {
  private FriendsApplyActivity target;

  private View view2131297497;

  private View view2131297496;

  private View view2131297495;

  @UiThread
  public FriendsApplyActivity_ViewBinding(final FriendsApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the view is an EditText, failing with the quoted
    // field name otherwise.
    target.mSendMsgEditText = Utils.findRequiredViewAsType(source, R.id.chat_scan_friends_apply_msg_edit_text, "field 'mSendMsgEditText'", EditText.class);
    target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.chat_scan_friends_apply_note_edit_text, "field 'mNoteEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_scan_friends_apply_send, "method 'click_chat_scan_friends_apply_send'");
    view2131297495 = view;
    // Debouncing ignores a repeated tap on send until the first has been handled, so one tap sends
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_chat_scan_friends_apply_send();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_scan_friends_apply_switch_not_see_he, "method 'click_chat_scan_friends_apply_switch_not_see_he'");
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_chat_scan_friends_apply_switch_not_see_he();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_scan_friends_apply_switch_not_see_me, "method 'click_chat_scan_friends_apply_switch_not_see_me'");
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_chat_scan_friends_apply_switch_not_see_me();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable for clearing its fields after this.target is set to
    // null.
    FriendsApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's text fields are null, so any later use of them fails.
    target.mSendMsgEditText = null;
    target.mNoteEditText = null;

    // Removing the listeners releases the views' references to the activity.
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
  }
}
