/*
 * Connects an AbsBasePublishActivity to two views found under a source view, storing the image
 * RecyclerView and its LinearLayout container into the activity's fields. unbind() later clears
 * both fields and this binding's own reference.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AbsBasePublishActivity_ViewBinding implements Unbinder {

  private AbsBasePublishActivity target;

  @UiThread
  public AbsBasePublishActivity_ViewBinding(AbsBasePublishActivity target, View source) {
    this.target = target;

    target.mImageListView = Utils.findRequiredViewAsType(source, R.id.abs_base_publish_images,
        "field 'mImageListView'", RecyclerView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.abs_base_publish_images_layout,
        "field 'mImageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsBasePublishActivity target = this.target;
    // The first unbind() nulls target, so any second call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageListView = null;
    target.mImageLayout = null;
  }
}
