/*
 * Connects the four clickable views of AddFriendsDetailActivity to its click handlers using
 * ButterKnife. The constructor looks up each view in source, keeps it in a field and attaches a
 * DebouncingOnClickListener that calls the matching method on the target. unbind removes those
 * listeners and drops every reference, and may run only once.
 */
package app.ui.chat.scan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AddFriendsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private AddFriendsDetailActivity target;

  private View view2131297503;

  private View view2131297501;

  private View view2131297500;

  private View view2131297498;

  @UiThread
  public AddFriendsDetailActivity_ViewBinding(final AddFriendsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.chat_scan_friends_contact_note, "method 'click_chat_scan_friends_contact_note'");
    view2131297503 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not start two requests or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_chat_scan_friends_contact_note();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_scan_friends_contact_like, "method 'click_chat_scan_friends_contact_like'");
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_chat_scan_friends_contact_like();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_scan_friends_contact_head, "method 'click_chat_scan_friends_contact_head'");
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_chat_scan_friends_contact_head();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_scan_friends_btn, "method 'click_chat_scan_friends_btn'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_chat_scan_friends_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
