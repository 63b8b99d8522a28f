/*
 * Butter Knife binding for F1DiscoverWorlds2. The constructor looks up six views and stores them
 * in the target's fields, then attaches debouncing click listeners to six more ids that call the
 * target's handler methods. The clickable views are kept in this object's fields so unbind can
 * detach their listeners. A binding is used once: unbind clears the target and throws if called
 * again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class F1DiscoverWorlds2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private F1DiscoverWorlds2 target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View viewAddIcon;

  private View viewSmallWorld;

  private View viewFollow;

  private View viewMatching;

  private View viewCoupon;

  private View viewTask;

  @UiThread
  public F1DiscoverWorlds2_ViewBinding(F1DiscoverWorlds2 target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.f1_discover_worlds_viewpager, "field 'viewPager'", ViewPager.class);
    target.tvNotNetWork = Utils.findRequiredViewAsType(source, R.id.tvNotNetWork, "field 'tvNotNetWork'", TextView.class);
    target.tvReadStatus = Utils.findRequiredViewAsType(source, R.id.tvReadStatus, "field 'tvReadStatus'", TextView.class);
    target.TopRecyclerView = Utils.findRequiredViewAsType(source, R.id.TopRecyclerView, "field 'TopRecyclerView'", RecyclerView.class);
    target.tvReadCouponStatus = Utils.findRequiredViewAsType(source, R.id.tvReadCouponStatus, "field 'tvReadCouponStatus'", TextView.class);
    target.ivPublish = Utils.findRequiredViewAsType(source, R.id.ivPublish, "field 'ivPublish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.f1_discover_worlds_add_icon, "method 'click_discover_worlds_add_icon'");
    viewAddIcon = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler is passed the clicked view.
        target.click_discover_worlds_add_icon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.f1_discover_worlds_small_world, "method 'click_discover_worlds_small_world'");
    viewSmallWorld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_discover_worlds_small_world();
      }
    });
    view = Utils.findRequiredView(source, R.id.f1_discover_worlds_follow, "method 'click_discover_worlds_follow'");
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_discover_worlds_follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.f1_discover_worlds_matching, "method 'click_discover_worlds_matching'");
    viewMatching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_discover_worlds_matching();
      }
    });
    // Lookups throw if the id is missing, so every listed id must exist in the source layout.
    view = Utils.findRequiredView(source, R.id.f1_discover_worlds_task, "method 'click_f1_discover_worlds_task'");
    viewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_f1_discover_worlds_task();
      }
    });
    view = Utils.findRequiredView(source, R.id.f1_discover_worlds_coupon, "method 'click_f1_discover_worlds_coupon'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_f1_discover_worlds_coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    F1DiscoverWorlds2 target = this.target;
    // Stops a second unbind before it would dereference the views it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvNotNetWork = null;
    target.tvReadStatus = null;
    target.TopRecyclerView = null;
    target.tvReadCouponStatus = null;
    target.ivPublish = null;

    // The listeners captured the target passed to the constructor, so removing them is what stops
    // clicks reaching it after unbind.
    viewAddIcon.setOnClickListener(null);
    // Dropping the reference releases the view from this binding.
    viewAddIcon = null;
    viewSmallWorld.setOnClickListener(null);
    viewSmallWorld = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewMatching.setOnClickListener(null);
    viewMatching = null;
    viewTask.setOnClickListener(null);
    viewTask = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
  }
}
