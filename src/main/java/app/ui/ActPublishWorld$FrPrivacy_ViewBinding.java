/*
 * Connects the privacy page's submit view to its click method. The constructor finds the required
 * view and installs a debounced listener that calls click, and unbind detaches that listener and
 * drops both references.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPublishWorld$FrPrivacy_ViewBinding implements Unbinder {
  private ActPublishWorld.FrPrivacy target;

  private View privacySubmitView;

  @UiThread
  public ActPublishWorld$FrPrivacy_ViewBinding(final ActPublishWorld.FrPrivacy target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.privacy_submit, "method 'click'");
    privacySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActPublishWorld.FrPrivacy target = this.target;
    // Unbinding twice fails, because target is cleared on the first call and this check runs
    // before any reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    privacySubmitView.setOnClickListener(null);
    privacySubmitView = null;
  }
}
