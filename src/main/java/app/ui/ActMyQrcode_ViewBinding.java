/*
 * Routes taps on ActMyQrcode's button1 view to click_more through a debouncing click listener, and
 * removes that listener again on unbind.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActMyQrcode_ViewBinding implements Unbinder
{
  @UiThread
  public ActMyQrcode_ViewBinding(final ActMyQrcode target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMyQrcode target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    moreView.setOnClickListener(null);
    moreView = null;
  }

  private ActMyQrcode target;

  private View moreView;
}
