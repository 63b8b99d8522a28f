/*
 * Binds SearchChatActivity's views. The constructor finds the search input, the nickname header
 * text and the result list by id, and throws if one is missing or has the wrong type. It also
 * sends clicks on the cancel view to click_search_chat_list_cancel through a debouncing listener
 * that drops rapid repeats. unbind nulls all three fields, detaches the cancel listener and throws
 * when called again.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class SearchChatActivity_ViewBinding implements Unbinder {
  private SearchChatActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewCancel;

  @UiThread
  public SearchChatActivity_ViewBinding(final SearchChatActivity target, View source) {
    this.target = target;

    View view;
    target.searchInputText = Utils.findRequiredViewAsType(source, R.id.search_chat_search_input, "field 'searchInputText'", EditText.class);
    target.searchWithNicknameText = Utils.findRequiredViewAsType(source, R.id.search_chat_with_nickname_text, "field 'searchWithNicknameText'", TextView.class);
    target.searchWithNicknameList = Utils.findRequiredViewAsType(source, R.id.search_chat_with_nickname_list, "field 'searchWithNicknameList'", RecyclerView.class);
    // The cancel view is required as well, so a layout lacking it fails when binding.
    view = Utils.findRequiredView(source, R.id.search_chat_list_cancel, "method 'click_search_chat_list_cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_search_chat_list_cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInputText = null;
    target.searchWithNicknameText = null;
    target.searchWithNicknameList = null;

    // Removing the listener stops later clicks from reaching the finished activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
