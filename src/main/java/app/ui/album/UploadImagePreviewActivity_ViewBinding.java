/*
 * Binds the layout's views and click handlers to UploadImagePreviewActivity's annotated fields and
 * methods. The constructor looks up each required view in source and assigns it to the target's
 * field. Three views also get debounced click listeners that call the matching click methods. The
 * three clickable views are kept so unbind can detach their listeners. unbind nulls the fields and
 * listeners, and throws if called a second time.
 */
package app.ui.album;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class UploadImagePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private UploadImagePreviewActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewComplete;

  private View viewAddAlbum;

  private View viewAddLabel;

  @UiThread
  public UploadImagePreviewActivity_ViewBinding(final UploadImagePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCountIndexText = Utils.findRequiredViewAsType(source, R.id.album_upload_preview_count_index, "field 'mCountIndexText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_upload_preview_image_list, "field 'mRecyclerView'", RecyclerView.class);
    // The same view serves as the mCompleteText field and as the click target for the complete
    // method.
    view = Utils.findRequiredView(source, R.id.album_upload_preview_complete, "field 'mCompleteText' and method 'click_album_upload_preview_complete'");
    target.mCompleteText = Utils.castView(view, R.id.album_upload_preview_complete, "field 'mCompleteText'", TextView.class);
    viewComplete = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_upload_preview_complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_upload_preview_add_album, "field 'mAddAlbumText' and method 'click_album_upload_preview_add_album'");
    target.mAddAlbumText = Utils.castView(view, R.id.album_upload_preview_add_album, "field 'mAddAlbumText'", TextView.class);
    viewAddAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the album popup can anchor to it.
        target.click_album_upload_preview_add_album(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_upload_preview_add_label, "field 'mAddLabelText' and method 'click_album_upload_preview_add_label'");
    target.mAddLabelText = Utils.castView(view, R.id.album_upload_preview_add_label, "field 'mAddLabelText'", TextView.class);
    viewAddLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_album_upload_preview_add_label(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.album_upload_preview_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImagePreviewActivity target = this.target;
    // A second unbind call fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state reads as unbound even if a later step throws.
    this.target = null;

    target.mCountIndexText = null;
    target.mRecyclerView = null;
    target.mCompleteText = null;
    target.mAddAlbumText = null;
    target.mAddLabelText = null;
    target.viewPager = null;

    // Detaching listeners stops late clicks from reaching the activity after unbinding.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewAddAlbum.setOnClickListener(null);
    viewAddAlbum = null;
    viewAddLabel.setOnClickListener(null);
    viewAddLabel = null;
  }
}
