/*
 * Connects a SelectAlbumPrivacyActivity to its layout by assigning the privacy list RecyclerView
 * and sending debounced submit clicks to click_privacy_submit. unbind clears the field and the
 * listener, and a second unbind throws IllegalStateException.
 */
package app.ui.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class SelectAlbumPrivacyActivity_ViewBinding implements Unbinder {
  private SelectAlbumPrivacyActivity target;

  private View submitView;

  @UiThread
  public SelectAlbumPrivacyActivity_ViewBinding(final SelectAlbumPrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.privacy_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.privacy_submit, "method 'click_privacy_submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_privacy_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAlbumPrivacyActivity target = this.target;
    // Nulling target first makes unbind single-use, while the saved local copy still lets this
    // call clear the activity's field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
