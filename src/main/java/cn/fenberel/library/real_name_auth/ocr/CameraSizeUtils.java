/*
 * Fits the camera's preview and picture sizes to a SurfaceView. Each setter first tries the view's
 * exact dimensions. If the camera rejects them, it falls back to the supported size with the
 * nearest aspect ratio, and then to the current size. The return value is the chosen height
 * divided by the view height, or 1 when the exact size was accepted.
 */
package cn.fenberel.library.real_name_auth.ocr;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.fenberel.library.real_name_auth.RealNameAuth;

/**
 * 根据SurfaceView的size，设置Camera的预览大小和图片大小
 */
public class CameraSizeUtils {

  static final String TAG = RealNameAuth.class.getSimpleName();

  /**
   * @return 返回放大倍数
   */
  public static float setPreviewSize(Context ctx, Camera camera, SurfaceView surfaceView) {
    Camera.Parameters parameters = camera.getParameters();
    int width = surfaceView.getWidth();
    int height = surfaceView.getHeight();

    List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
    float scale = 1f;
    try {
      // If setParameters throws because the size is unsupported, the fallback branch runs.
      parameters.setPreviewSize(width, height);
      camera.setParameters(parameters);
    } catch (Exception ex) {
      Log.e(TAG, "parameters.setPreviewSize: " + width + "x" + height);
      Camera.Size size = findClosestSize(previewSizes, width, height);
      if (size == null)
        size = camera.getParameters().getPreviewSize();
      int scaledHeight;
      try {
        parameters.setPreviewSize(size.width, size.height);
        camera.setParameters(parameters);
        scaledHeight = size.height;
      } catch (Exception e) {
        Log.e(TAG, "parameters.setPreviewSize: " + size.width + "x" + size.height);
        scaledHeight = camera.getParameters().getPreviewSize().height;
      }
      // Example: a view 1080 pixels high given a size 720 high returns about 0.667.
      scale = (float) scaledHeight / height;
    }
    return scale;
  }

  /**
   * @return 返回放大倍数
   */
  public static float setPictureSize(Context ctx, Camera camera, SurfaceView surfaceView) {
    Camera.Parameters parameters = camera.getParameters();
    int width = surfaceView.getWidth();
    int height = surfaceView.getHeight();
    List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
    float scale = 1f;
    try {
      parameters.setPictureSize(width, height);
      camera.setParameters(parameters);
    } catch (Exception ex) {
      Log.e(TAG, "parameters.setPictureSize: " + width + "x" + height);
      Camera.Size size = findClosestSize(pictureSizes, width, height);
      // If no supported size is within 0.1 of the view's ratio, the camera's current size is kept.
      if (size == null)
        size = camera.getParameters().getPictureSize();
      int scaledHeight;
      try {
        parameters.setPictureSize(size.width, size.height);
        camera.setParameters(parameters);
        scaledHeight = size.height;
      } catch (Exception e) {
        Log.e(TAG, "parameters.setPictureSize: " + size.width + "x" + size.height);
        scaledHeight = camera.getParameters().getPictureSize().height;
      }
      scale = (float) scaledHeight / height;
    }
    return scale;
  }

  private static Camera.Size findClosestSize(List<Camera.Size> sizes, int width, int height) {
    if (sizes == null) {
      return null;
    }
    // The list is sorted in place by descending width, and only a strictly smaller gap replaces
    // the choice, so among sizes with an equal ratio gap the widest is kept.
    Collections.sort(sizes, new Comparator<Camera.Size>() {
      public int compare(Camera.Size s1, Camera.Size s2) {
        int w1 = s1.width;
        int w2 = s2.width;
        if (w1 > w2) {
          return -1;
        }
        if (w1 == w2) {
          return 0;
        }
        return 1;
      }
    });
    // 宽高比差值需小于0.1，取最接近的
    float sizeRatio = 0.1f;
    Camera.Size newSize = null;
    for (Camera.Size size : sizes) {
      // Example: for a 1920x1080 view, 1440x1080 differs by about 0.44 and is skipped, while
      // 1280x720 differs by about 0 and qualifies; a zero view height matches nothing and gives
      // null.
      final float curRatio = Math.abs((float) size.width / size.height - (float) width / height);
      if (curRatio < sizeRatio) {
        newSize = size;
        sizeRatio = curRatio;
      }
    }
    return newSize;
  }

  public static boolean hasCamera(Context ctx) {
    if (ctx.getPackageManager().hasSystemFeature("android.hardware.camera"))
      return true;
    else
      return false;
  }

}
