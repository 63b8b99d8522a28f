/*
 * Connects the settings layout to ActMySetting: the constructor finds each required view by id,
 * stores cbAutoPlay on the activity, and wraps each of the seven @OnClick methods in a debounced
 * click listener. unbind reverses this by clearing the field, removing each listener and dropping
 * the view references, and succeeds only once.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActMySetting_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ActMySetting target;

  private View viewAutoPlay;

  private View viewItemPhone;

  private View viewItemLoginPwd;

  private View viewItemPayPwd;

  private View viewItemAbout;

  private View viewItemLogout;

  private View viewItemContactUs;

  @UiThread
  public ActMySetting_ViewBinding(final ActMySetting target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text when the id is missing from the layout;
    // the auto-play view serves as both the field and a click target.
    view = Utils.findRequiredView(source, R.id.setting_auto_play, "field 'cbAutoPlay' and method 'click_auto_play'");
    target.cbAutoPlay = Utils.castView(view, R.id.setting_auto_play, "field 'cbAutoPlay'", CompoundButton.class);
    viewAutoPlay = view;
    // DebouncingOnClickListener collapses rapid repeat taps into a single call of the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_auto_play();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_phone, "method 'click_item_phone'");
    viewItemPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_item_phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_login_pwd, "method 'click_item_pwd'");
    viewItemLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_item_pwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_pay_pwd, "method 'click_item_pay_pwd'");
    viewItemPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_item_pay_pwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_about, "method 'click_item_about'");
    viewItemAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_item_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_logout, "method 'click_item_logout'");
    viewItemLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_item_logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_contact_us, "method 'click_setting_item_contact_us'");
    viewItemContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_setting_item_contact_us();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMySetting target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAutoPlay = null;

    // Removing each listener drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    viewAutoPlay.setOnClickListener(null);
    viewAutoPlay = null;
    viewItemPhone.setOnClickListener(null);
    viewItemPhone = null;
    viewItemLoginPwd.setOnClickListener(null);
    viewItemLoginPwd = null;
    viewItemPayPwd.setOnClickListener(null);
    viewItemPayPwd = null;
    viewItemAbout.setOnClickListener(null);
    viewItemAbout = null;
    viewItemLogout.setOnClickListener(null);
    viewItemLogout = null;
    viewItemContactUs.setOnClickListener(null);
    viewItemContactUs = null;
  }
}
