/*
 * Connects a GroupNoticePublishActivity to its layout. The constructor looks up the notice text
 * field and the submit and add-image views in source, and routes their clicks to the activity's
 * click methods. unbind undoes all of this.
 */
package app.ui.chat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class GroupNoticePublishActivity_ViewBinding implements Unbinder {
  private GroupNoticePublishActivity target;

  private View submitView;

  private View addImgView;

  @UiThread
  public GroupNoticePublishActivity_ViewBinding(final GroupNoticePublishActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.chat_group_notice_text, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_group_notice_submit, "method 'click_chat_group_notice_submit'");
    submitView = view;
    // Clicks go through DebouncingOnClickListener, so rapid repeat taps are filtered before they
    // reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_chat_group_notice_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_group_notice_add_img, "method 'click_chat_group_notice_add_img'");
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_chat_group_notice_add_img();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticePublishActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first. Listeners are removed
    // so the views no longer call into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    submitView.setOnClickListener(null);
    submitView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
  }
}
