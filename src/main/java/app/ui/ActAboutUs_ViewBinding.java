/*
 * Binds ActAboutUs to its layout by looking up the two version TextViews into the activity's
 * fields and attaching debouncing click listeners to the check and feedback views. Those views are
 * kept so unbind() can detach the listeners and drop every reference; unbind() works only once and
 * throws after that.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActAboutUs_ViewBinding implements Unbinder {

  private ActAboutUs target;

  /**
   * Held only so unbind() can remove the listeners set in the constructor.
   */
  private View checkView;
  private View feedbackView;

  @UiThread
  public ActAboutUs_ViewBinding(final ActAboutUs target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.about_version_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.about_version_code, "field 'tvCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.about_version_check, "method 'click_check'");
    checkView = view;
    // The debouncing listener drops taps that follow too quickly, so a rapid double tap calls
    // click_check() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_check();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_feedback, "method 'click_feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_feedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAboutUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCode = null;

    // Listeners are removed so the views stop calling into an activity whose fields are now null.
    checkView.setOnClickListener(null);
    checkView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
