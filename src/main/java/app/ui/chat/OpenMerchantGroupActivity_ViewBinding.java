/*
 * Binds OpenMerchantGroupActivity's views. The constructor looks up the store list and the two
 * buttons in source, failing if any is missing, and routes each button's clicks to the matching
 * activity method. unbind reverses this by clearing the activity's list field and both listeners,
 * and it may run only once.
 */
package app.ui.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class OpenMerchantGroupActivity_ViewBinding implements Unbinder {
  private OpenMerchantGroupActivity target;

  /**
   * Kept so unbind can detach the listener from this button.
   */
  private View addButton;

  private View openButton;

  @UiThread
  public OpenMerchantGroupActivity_ViewBinding(final OpenMerchantGroupActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_open_merchant_group_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chat_open_merchant_add_btn, "method 'click_chat_open_merchant_add_btn'");
    addButton = view;
    // Debouncing ignores rapid repeat taps, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_chat_open_merchant_add_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_open_merchant_open_btn, "method 'click_chat_open_merchant_open_btn'");
    openButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_chat_open_merchant_open_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMerchantGroupActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    addButton.setOnClickListener(null);
    addButton = null;
    openButton.setOnClickListener(null);
    openButton = null;
  }
}
