/*
 * Binds the single button of OpenMerchantGroupSuccessActivity. The constructor requires the button
 * in source and forwards debounced clicks to the activity's handler. unbind removes that listener
 * and may run only once, throwing if the bindings were already cleared.
 */
package app.ui.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class OpenMerchantGroupSuccessActivity_ViewBinding implements Unbinder {
  private OpenMerchantGroupSuccessActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View completeButton;

  @UiThread
  public OpenMerchantGroupSuccessActivity_ViewBinding(final OpenMerchantGroupSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chat_merchant_open_group_update_ca_btn, "method 'click_chat_merchant_open_group_complete_btn'");
    completeButton = view;
    // Debouncing ignores rapid repeat taps, so a double tap does not start the certification flow
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_chat_merchant_open_group_complete_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMerchantGroupSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    completeButton.setOnClickListener(null);
    completeButton = null;
  }
}
