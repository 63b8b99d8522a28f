/*
 * Binds the user-center screen's views to an F5UserCenter instance and routes their clicks to its
 * handler methods. The constructor looks up one FrameLayout field and eleven clickable views in
 * the source view, and gives each clickable view a debouncing listener that calls the matching
 * target method. It keeps every clickable view in a field so that unbind can detach the listeners
 * later. unbind may run only once per binding: it clears the target's field and every listener,
 * and a second call throws.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class F5UserCenter_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private F5UserCenter target;

  /**
   * Each clickable view is kept only so unbind can remove its listener and drop the reference.
   */
  private View viewUcInterests;

  private View viewUcTabFootprint;

  private View viewUcCrown;

  private View viewUcVip;

  private View viewUcHead;

  private View viewUcName;

  private View viewUcSign;

  private View viewUcSetting;

  private View viewUcTabFollow;

  private View viewUcTabFans;

  private View viewUcTabBrother;

  private View viewUcTabLiked;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
   * absent from source, using the quoted field or method name in the message, so the layout must
   * contain every id below.
   */
  @UiThread
  public F5UserCenter_ViewBinding(F5UserCenter target, View source) {
    this.target = target;

    View view;
    // Assigned straight into the target's package-visible field, which is why unbind nulls it on
    // the target as well.
    target.mUserCenterFragment = Utils.findRequiredViewAsType(source, R.id.uc_fragment, "field 'mUserCenterFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.uc_interests, "method 'click_uc_interests'");
    viewUcInterests = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a rapid double tap runs click_uc_interests once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_uc_interests();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_tab_footprint, "method 'click_uc_footprint'");
    viewUcTabFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_uc_footprint();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_crown, "method 'click_crown'");
    viewUcCrown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click_crown receives the clicked view, unlike the handlers that take no argument.
        target.click_crown(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_vip, "method 'click_vip'");
    viewUcVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_vip(v);
      }
    });
    // The head, name and sign views all call click_profile, so a tap on any of the three opens the
    // same profile action.
    view = Utils.findRequiredView(source, R.id.uc_head, "method 'click_profile'");
    viewUcHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_name, "method 'click_profile'");
    viewUcName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_sign, "method 'click_profile'");
    viewUcSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_setting, "method 'click_setting'");
    viewUcSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_tab_follow, "method 'click_tab_follow'");
    viewUcTabFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_tab_follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_tab_fans, "method 'click_tab_fans'");
    viewUcTabFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_tab_fans();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_tab_brother, "method 'click_tab_brother'");
    viewUcTabBrother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_tab_brother();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_tab_liked, "method 'click_tab_liked'");
    viewUcTabLiked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_tab_liked();
      }
    });
  }

  /**
   * Listeners are detached before the view references are dropped, so the views stop holding the
   * anonymous listeners and through them the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    F5UserCenter target = this.target;
    // A repeated unbind is rejected instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a failure further down still leaves the binding
    // marked as released.
    this.target = null;

    target.mUserCenterFragment = null;

    viewUcInterests.setOnClickListener(null);
    viewUcInterests = null;
    viewUcTabFootprint.setOnClickListener(null);
    viewUcTabFootprint = null;
    viewUcCrown.setOnClickListener(null);
    viewUcCrown = null;
    viewUcVip.setOnClickListener(null);
    viewUcVip = null;
    viewUcHead.setOnClickListener(null);
    viewUcHead = null;
    viewUcName.setOnClickListener(null);
    viewUcName = null;
    viewUcSign.setOnClickListener(null);
    viewUcSign = null;
    viewUcSetting.setOnClickListener(null);
    viewUcSetting = null;
    viewUcTabFollow.setOnClickListener(null);
    viewUcTabFollow = null;
    viewUcTabFans.setOnClickListener(null);
    viewUcTabFans = null;
    viewUcTabBrother.setOnClickListener(null);
    viewUcTabBrother = null;
    viewUcTabLiked.setOnClickListener(null);
    viewUcTabLiked = null;
  }
}
