/*
 * Butter Knife binding that finds the publish button and attaches a debouncing click listener that
 * forwards to the fragment's click_create_world. unbind removes that listener and drops both
 * references; calling it a second time throws IllegalStateException.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class F3Publish_ViewBinding implements Unbinder {
  private F3Publish target;

  private View publishButton;

  @UiThread
  public F3Publish_ViewBinding(final F3Publish target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.publish_world, "method 'click_create_world'");
    // The button is kept so unbind can detach its listener.
    publishButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click_create_world(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    publishButton.setOnClickListener(null);
    publishButton = null;
  }
}
