/*
 * Connects WorldImageCropActivity2's layout to its fields and click methods. The constructor finds
 * each required view in source, casts the ones stored in typed fields, and assigns them to target.
 * It also gives six views a DebouncingOnClickListener that calls the matching click method, and
 * keeps those views so unbind can detach them. unbind clears the fields and the listeners, and it
 * may run only once.
 */
package app.ui.corp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class WorldImageCropActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private WorldImageCropActivity2 target;

  /**
   * Views that carry click listeners, kept only so unbind can remove the listeners.
   */
  private View viewIconRatio;

  private View viewBack;

  private View viewIconComplete;

  private View viewIconComplete1;

  private View viewNavPre;

  private View viewNavNext;

  @UiThread
  public WorldImageCropActivity2_ViewBinding(final WorldImageCropActivity2 target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout, the lookup fails with an error that quotes the field or
    // method description given here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_preview_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRecyclerViewLayout = Utils.findRequiredView(source, R.id.world_image_crop_recycler_view_layout, "field 'mRecyclerViewLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.world_image_crop_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNvaText = Utils.findRequiredViewAsType(source, R.id.world_image_crop_nav_text, "field 'mNvaText'", TextView.class);
    // One lookup serves both the cropIconRatio field and its click method, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.world_image_crop_icon_ratio, "field 'cropIconRatio' and method 'click_world_image_crop_icon_ratio'");
    target.cropIconRatio = Utils.castView(view, R.id.world_image_crop_icon_ratio, "field 'cropIconRatio'", ImageView.class);
    viewIconRatio = view;
    // The debouncing listener drops clicks that come too close together, so one tap cannot toggle
    // the ratio list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_world_image_crop_icon_ratio();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_image_crop_back, "method 'click_world_image_crop_back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_world_image_crop_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_image_crop_icon_complete, "method 'click_world_image_crop_icon_complete'");
    viewIconComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_world_image_crop_icon_complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_image_crop_icon_complete1, "method 'click_world_image_crop_icon_complete1'");
    viewIconComplete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_world_image_crop_icon_complete1();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_image_crop_nav_pre, "method 'click_world_image_crop_nav_pre'");
    viewNavPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_world_image_crop_nav_pre();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_image_crop_nav_next, "method 'click_world_image_crop_nav_next'");
    viewNavNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_world_image_crop_nav_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldImageCropActivity2 target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views.
    target.mViewPager = null;
    target.mRecyclerViewLayout = null;
    target.mRecyclerView = null;
    target.mNvaText = null;
    target.cropIconRatio = null;

    // Listeners are removed so the views no longer call into the activity.
    viewIconRatio.setOnClickListener(null);
    viewIconRatio = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIconComplete.setOnClickListener(null);
    viewIconComplete = null;
    viewIconComplete1.setOnClickListener(null);
    viewIconComplete1 = null;
    viewNavPre.setOnClickListener(null);
    viewNavPre = null;
    viewNavNext.setOnClickListener(null);
    viewNavNext = null;
  }
}
