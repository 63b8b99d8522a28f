/*
 * Binds views for GroupSearchChatActivity: the constructor fills the unread-count TextView from
 * source and routes debounced clicks on button1 to click_right_more, and unbind clears those
 * references.
 */
package app.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class GroupSearchChatActivity_ViewBinding implements Unbinder {
  private GroupSearchChatActivity target;

  private View rightMoreView;

  @UiThread
  public GroupSearchChatActivity_ViewBinding(final GroupSearchChatActivity target, View source) {
    this.target = target;

    View view;
    target.mUnReadMessageCountText = Utils.findRequiredViewAsType(source, R.id.chat_group_chat_unread_count, "field 'mUnReadMessageCountText'", TextView.class);
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_right_more'");
    rightMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_right_more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSearchChatActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnReadMessageCountText = null;

    // Removing the listener drops the view's reference to the activity through the anonymous click
    // handler.
    rightMoreView.setOnClickListener(null);
    rightMoreView = null;
  }
}
