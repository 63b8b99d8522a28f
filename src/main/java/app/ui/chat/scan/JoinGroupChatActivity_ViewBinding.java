/*
 * Wires JoinGroupChatActivity's join-group button to click_chat_scan_join_group_btn when
 * constructed, and removes that link again in unbind, which may run only once.
 */
package app.ui.chat.scan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class JoinGroupChatActivity_ViewBinding implements Unbinder {
  private JoinGroupChatActivity target;

  private View joinGroupButton;

  @UiThread
  public JoinGroupChatActivity_ViewBinding(final JoinGroupChatActivity target, View source) {
    this.target = target;
    // findRequiredView throws if the source view has no view with this id, so the layout must
    // contain the button before binding.
    View view = Utils.findRequiredView(source, R.id.chat_scan_join_group_btn, "method 'click_chat_scan_join_group_btn'");
    this.joinGroupButton = view;
    // Butterknife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap
    // calls the join method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.click_chat_scan_join_group_btn();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: clearing it makes a second unbind reach the exception
    // below instead of touching the released button.
    if (this.target != null) {
      this.target = null;
      this.joinGroupButton.setOnClickListener(null);
      this.joinGroupButton = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
