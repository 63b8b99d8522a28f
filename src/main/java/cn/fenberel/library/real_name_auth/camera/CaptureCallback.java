/*
 * Receives the bitmap decoded from a still capture, plus a flag.
 */
package cn.fenberel.library.real_name_auth.camera;

import android.graphics.Bitmap;

public interface CaptureCallback {

  /**
   * 拍照完成后回调解码出的图片
   */
  void onPictureReady(Bitmap bitmap, boolean needHandled);
}
