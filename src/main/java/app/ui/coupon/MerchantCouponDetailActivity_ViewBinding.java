/*
 * Connects the activity's share handler to the view with id android.R.id.button1. The constructor
 * finds that required view and gives it a debounced click listener that calls
 * click_title_right_share. unbind removes the listener and drops both references.
 */
package app.ui.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MerchantCouponDetailActivity_ViewBinding implements Unbinder {
  private MerchantCouponDetailActivity target;

  private View shareView;

  @UiThread
  public MerchantCouponDetailActivity_ViewBinding(final MerchantCouponDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right_share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_title_right_share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
