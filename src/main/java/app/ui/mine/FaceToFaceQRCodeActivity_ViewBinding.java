/*
 * Generated Butter Knife binder that looks up the grid, the QR image and the bottom bar in the
 * given view, assigns them to the activity's fields, and clears them again on unbind.
 */
package app.ui.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Butter Knife 自动生成
 */
public class FaceToFaceQRCodeActivity_ViewBinding implements Unbinder {
  private FaceToFaceQRCodeActivity target;

  @UiThread
  public FaceToFaceQRCodeActivity_ViewBinding(FaceToFaceQRCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // and the quoted text names the field in that error.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mine_face_to_face_qr_code_grid_view, "field 'mGridView'", GridView.class);
    target.mQrCodeImageView = Utils.findRequiredViewAsType(source, R.id.mine_face_to_face_qr_code, "field 'mQrCodeImageView'", ImageView.class);
    target.rlbottom = Utils.findRequiredViewAsType(source, R.id.rlbottom, "field 'rlbottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceToFaceQRCodeActivity target = this.target;
    // The binder can be unbound once, because target is nulled before the fields are cleared and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mQrCodeImageView = null;
    target.rlbottom = null;
  }
}
