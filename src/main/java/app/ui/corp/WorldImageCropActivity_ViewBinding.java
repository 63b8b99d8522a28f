/*
 * Binds views from an inflated layout to fields of WorldImageCropActivity and routes clicks on
 * five views to its handler methods; unbind undoes both. The constructor resolves each id against
 * source, assigns the view-typed fields directly on the target, and keeps each clickable view in
 * its own field. unbind later uses those fields to detach the listeners. Bindings can be cleared
 * only once, and after that the stored views and target fields are null.
 */
package app.ui.corp;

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

public class WorldImageCropActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private WorldImageCropActivity target;

  /**
   * Only views with click handlers are kept here, so unbind can remove their listeners; views that
   * are only bound as fields are cleared through the target.
   */
  private View viewIconRatio;

  private View viewBack;

  private View viewIconComplete;

  private View viewNavPre;

  private View viewNavNext;

  @UiThread
  public WorldImageCropActivity_ViewBinding(final WorldImageCropActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted description if the id is absent from
    // source, so a layout missing any of these ids fails at bind time rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_preview_pager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerViewLayout = Utils.findRequiredView(source, R.id.world_image_crop_recycler_view_layout, "field 'mRecyclerViewLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.world_image_crop_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNvaText = Utils.findRequiredViewAsType(source, R.id.world_image_crop_nav_text, "field 'mNvaText'", TextView.class);
    // One lookup serves both the field and the click handler, and castView checks that the view
    // really is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.world_image_crop_icon_ratio, "field 'cropIconRatio' and method 'click_world_image_crop_icon_ratio'");
    target.cropIconRatio = Utils.castView(view, R.id.world_image_crop_icon_ratio, "field 'cropIconRatio'", ImageView.class);
    viewIconRatio = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_world_image_crop_icon_ratio();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_image_crop_back, "method 'click_world_image_crop_back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_world_image_crop_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_image_crop_icon_complete, "method 'click_world_image_crop_icon_complete'");
    viewIconComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_world_image_crop_icon_complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_image_crop_nav_pre, "method 'click_world_image_crop_nav_pre'");
    viewNavPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_world_image_crop_nav_pre();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_image_crop_nav_next, "method 'click_world_image_crop_nav_next'");
    viewNavNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_world_image_crop_nav_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldImageCropActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was already nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRecyclerViewLayout = null;
    target.mRecyclerView = null;
    target.mNvaText = null;
    target.cropIconRatio = null;

    // Clearing the listener drops the anonymous class, which captured target, so the view no
    // longer keeps the activity reachable.
    viewIconRatio.setOnClickListener(null);
    viewIconRatio = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIconComplete.setOnClickListener(null);
    viewIconComplete = null;
    viewNavPre.setOnClickListener(null);
    viewNavPre = null;
    viewNavNext.setOnClickListener(null);
    viewNavNext = null;
  }
}
