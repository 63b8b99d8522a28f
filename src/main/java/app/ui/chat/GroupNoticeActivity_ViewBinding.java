/*
 * Butter Knife binding for GroupNoticeActivity: the constructor finds the notice TextView in the
 * source view and stores it in the activity's field, and unbind clears that field, throwing if
 * called a second time.
 */
package app.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class GroupNoticeActivity_ViewBinding implements Unbinder {
  private GroupNoticeActivity target;

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted field name goes into
    // that error message.
    target.mGroupNoticeContentText = Utils.findRequiredViewAsType(source, R.id.chat_group_notice_content, "field 'mGroupNoticeContentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeActivity target = this.target;
    // The target is cleared before its field, so a second unbind reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupNoticeContentText = null;
  }
}
