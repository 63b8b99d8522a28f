/*
 * Connects AlbumAllImagesActivity to its layout by storing its fragment container and wiring four
 * tab views to the activity's tab-click handlers. The tab views are kept so that unbind can detach
 * their listeners. unbind may run only once.
 */
package app.ui.album;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AlbumAllImagesActivity_ViewBinding implements Unbinder {
  private AlbumAllImagesActivity target;

  private View viewTypeYear;

  private View viewTypeMonth;

  private View viewTypeDay;

  private View viewTypeAll;

  @UiThread
  public AlbumAllImagesActivity_ViewBinding(final AlbumAllImagesActivity target, View source) {
    this.target = target;

    View view;
    // The container's id is what replaceFragment uses as the fragment host, so this lookup must
    // succeed before any tab is selected.
    target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.album_all_images_container, "field 'mFrameContainer'", FrameLayout.class);
    // Each tab forwards to its matching handler, and repeated taps are debounced. The view is
    // stored so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.album_all_images_type_all, "method 'click_album_all_images_type_all'");
    viewTypeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_all_images_type_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_all_images_type_day, "method 'click_album_all_images_type_day'");
    viewTypeDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_all_images_type_day();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_all_images_type_month, "method 'click_album_all_images_type_month'");
    viewTypeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_all_images_type_month();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_all_images_type_year, "method 'click_album_all_images_type_year'");
    viewTypeYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_all_images_type_year();
      }
    });
  }

  /**
   * Clears the target first so a second call throws at the guard. It then releases the container
   * field and all four tab listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlbumAllImagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameContainer = null;

    viewTypeAll.setOnClickListener(null);
    viewTypeAll = null;
    viewTypeDay.setOnClickListener(null);
    viewTypeDay = null;
    viewTypeMonth.setOnClickListener(null);
    viewTypeMonth = null;
    viewTypeYear.setOnClickListener(null);
    viewTypeYear = null;
  }
}
