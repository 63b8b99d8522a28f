/*
 * Converts one raw preview frame into a Bitmap on a worker thread: it wraps the frame as a
 * YuvImage, compresses the full frame to JPEG at quality 100, and decodes that JPEG back.
 */
package cn.fenberel.library.real_name_auth.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;

import cn.fenberel.library.real_name_auth.RealNameAuth;

public class YuvConvertTask extends AsyncTask<Object, String, Object> {

  static final String TAG = RealNameAuth.class.getSimpleName();

  private byte[] frameData;
  private Camera camera;
  private BitmapPreviewCallback listener;

  YuvConvertTask(byte[] data, Camera camera, BitmapPreviewCallback listener) {
    this.frameData = data;
    this.camera = camera;
    this.listener = listener;
  }

  @Override
  protected Object doInBackground(Object[] objects) {

    ByteArrayOutputStream baos = null;

    try {
      // Format and size are read from the camera when the task runs, not when the frame arrived,
      // so they are assumed to still describe this buffer.
      Camera.Parameters parameters = camera.getParameters();
      int imageFormat = parameters.getPreviewFormat();
      int w = parameters.getPreviewSize().width;
      int h = parameters.getPreviewSize().height;
      Rect rect = new Rect(0, 0, w, h);
      YuvImage yuvImg = new YuvImage(frameData, imageFormat, w, h, null);

      baos = new ByteArrayOutputStream();
      yuvImg.compressToJpeg(rect, 100, baos);

      Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
      if (listener != null) {
        // The listener is called on the worker thread, not in onPostExecute, so receivers must
        // move any UI work themselves; after any exception it is not called at all.
        listener.onFrameDecoded(bitmap);
      }
    } catch (Exception e) {
      Log.e(TAG, "onPreviewFrame: 获取相机实时数据失败" + e.getLocalizedMessage());
    } finally {
      if (baos != null)
        try {
          baos.close();
        } catch (Exception e) {
        }
    }
    return null;
  }
}
