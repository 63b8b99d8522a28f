/*
 * Connects AlbumDetailsActivity to its layout by storing its list and its pull-to-refresh layout
 * on the target. It also wires eight clickable views to the activity's handlers through debouncing
 * listeners. Two of those views lead to the same add-images handler, and only the batch-move
 * handler receives the clicked view. The clicked views are kept here so that unbind can detach
 * every listener, and unbind may run only once.
 */
package app.ui.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AlbumDetailsActivity_ViewBinding implements Unbinder {
  private AlbumDetailsActivity target;

  private View viewAddImages;

  private View viewButton1;

  private View viewBatManager;

  private View viewBatManagerCancel;

  private View viewBatManagerMove;

  private View viewLabelManager;

  private View viewAlbumRecycle;

  private View viewAlbumSetting;

  @UiThread
  public AlbumDetailsActivity_ViewBinding(final AlbumDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has another class, so the layout must
    // contain them before the activity uses these fields.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_details_album_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.album_details_add_images, "method 'click_album_details_add_images'");
    viewAddImages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_details_add_images();
      }
    });
    // The platform id android.R.id.button1 is also required in this layout and calls the same
    // add-images handler, so both controls start the same action.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_album_details_add_images'");
    viewButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_details_add_images();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_details_album_bat_manager, "method 'click_album_details_album_bat_manager'");
    viewBatManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_details_album_bat_manager();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_details_album_bat_manager_cancel, "method 'click_album_details_album_bat_manager_cancel'");
    viewBatManagerCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_details_album_bat_manager_cancel();
      }
    });
    // Unlike the other handlers, this one receives the tapped view.
    view = Utils.findRequiredView(source, R.id.album_details_album_bat_manager_move, "method 'click_album_details_album_bat_manager_move'");
    viewBatManagerMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_details_album_bat_manager_move(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_details_album_label_manager, "method 'click_album_details_album_label_manager'");
    viewLabelManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_details_album_label_manager();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_details_album_recycle, "method 'click_album_details_album_recycle'");
    viewAlbumRecycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_details_album_recycle();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_details_album_setting, "method 'click_album_details_album_setting'");
    viewAlbumSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_details_album_setting();
      }
    });
  }

  /**
   * Clears the target first so a repeated call throws at the guard. It then nulls both bound
   * fields and removes all eight listeners, including both add-images entries.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullRefreshLayout = null;

    viewAddImages.setOnClickListener(null);
    viewAddImages = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewBatManager.setOnClickListener(null);
    viewBatManager = null;
    viewBatManagerCancel.setOnClickListener(null);
    viewBatManagerCancel = null;
    viewBatManagerMove.setOnClickListener(null);
    viewBatManagerMove = null;
    viewLabelManager.setOnClickListener(null);
    viewLabelManager = null;
    viewAlbumRecycle.setOnClickListener(null);
    viewAlbumRecycle = null;
    viewAlbumSetting.setOnClickListener(null);
    viewAlbumSetting = null;
  }
}
