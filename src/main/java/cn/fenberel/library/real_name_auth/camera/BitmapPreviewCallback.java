/*
 * Turns camera preview frames into Bitmaps by handing each frame to a background conversion task,
 * keeping at most one task live and passing each decoded result to the subclass.
 */
package cn.fenberel.library.real_name_auth.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

public abstract class BitmapPreviewCallback implements Camera.PreviewCallback {

  private YuvConvertTask convertTask;

  public final void cancelTask() {
    if (convertTask != null) {
      convertTask.cancel(false);
    }
  }

  @Override
  public final void onPreviewFrame(byte[] data, Camera camera) {
    if (convertTask != null) {
      switch (convertTask.getStatus()) {
      // Frames that arrive while a conversion is running are dropped.
      case RUNNING:
        return;
      case PENDING:
        convertTask.cancel(false);
        break;
      default:
        break;
      }
    }
    convertTask = new YuvConvertTask(data, camera, this);
    convertTask.execute();
  }

  protected abstract void onFrameDecoded(Bitmap bitmap);
}
