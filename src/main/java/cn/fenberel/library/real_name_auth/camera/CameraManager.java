/*
 * Holds one process-wide camera session: init must run before getInstance returns non-null, then
 * openCamera binds the first camera with the requested facing to a surface, and startPreview
 * starts frames plus a repeating auto-focus loop. In that loop, setAutoFocus arms
 * AutoFocusCallbackHandler, each focus result comes back to FocusHandler as message 10010 two
 * seconds later, and FocusHandler starts the next focus and re-arms while enabled. takePicture
 * decodes the JPEG, stops preview, reports the bitmap, then restarts preview without a frame
 * callback.
 */
package cn.fenberel.library.real_name_auth.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import cn.fenberel.library.real_name_auth.RealNameAuth;

// Singleton wrapper around the legacy Camera API.
public class CameraManager {

  static final String TAG = RealNameAuth.class.getSimpleName();

  private static CameraManager instance;

  public enum CameraFacing {

    /**
     * Values match the CameraInfo.facing constants: back is 0 and front is 1.
     */
    FRONT(1), BACK(0);

    private final int facing;

    CameraFacing(final int facing) {
      this.facing = facing;
    }
  }

  public interface OpenCallback {

    void onCameraOpened(final Camera c);
  }

  private Camera camera;
  private boolean previewing;
  private BitmapPreviewCallback previewCallback;
  private final AutoFocusCallbackHandler autoFocusCallback;
  private final FocusHandler focusHandler;
  /**
   * FocusHandler reads this after each cycle to decide whether to re-arm the focus callback.
   */
  private boolean autoFocusEnabled = false;

  private CameraManager(Context context) {
    context = context.getApplicationContext();
    autoFocusCallback = new AutoFocusCallbackHandler();
    focusHandler = new FocusHandler();
  }

  public static CameraManager getInstance() {
    return instance;
  }

  public int getPictureWidth() {
    // Each size getter reads fresh parameters from the camera and returns 0 when no camera is
    // open.
    return camera == null ? 0 : camera.getParameters().getPictureSize().width;
  }

  public int getPreviewHeight() {
    return camera == null ? 0 : camera.getParameters().getPreviewSize().height;
  }

  public int getPreviewWidth() {
    return camera == null ? 0 : camera.getParameters().getPreviewSize().width;
  }

  public int getPictureHeight() {
    return camera == null ? 0 : camera.getParameters().getPictureSize().height;
  }

  public Camera getCamera() {
    return camera;
  }

  public boolean isPreviewing() {
    return previewing;
  }

  public void clearPreviewCallback() {
    // startPreview acts only when not previewing, so this restarts a stopped preview with no frame
    // callback and does nothing while a preview is running.
    startPreview(null);
  }

  public void stopPreview() {
    if (camera != null && previewing) {
      camera.stopPreview();
      previewing = false;
      // previewing is cleared before focus is disabled, so a focus message already queued finds
      // previewing false and does nothing.
      setAutoFocus(false);
    }
    if (previewCallback != null) {
      previewCallback.cancelTask();
    }
  }

  public static void init(Context context) {
    if (instance == null) {
      instance = new CameraManager(context);
    }
  }

  public void openCamera(final SurfaceHolder holder, final CameraFacing cameraFacing, final OpenCallback callback)
      throws Exception {
    final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    final int count = Camera.getNumberOfCameras();
    Log.i(TAG, "Camera count: " + count);
    for (int i = 0; i < count; i++) {
      Camera.getCameraInfo(i, cameraInfo);
      if (cameraInfo.facing == cameraFacing.facing) {
        try {
          camera = Camera.open(i);
        } catch (Exception e) {
          Log.e(TAG, "Camera failed to open: " + e.getMessage());
          throw e;
        }
        break;
      }
    }
    camera.setPreviewDisplay(holder);
    if (callback != null) {
      callback.onCameraOpened(camera);
    }
  }

  public void startPreview(BitmapPreviewCallback previewCallback) {
    if (camera != null && !previewing) {
      camera.startPreview();
      this.previewCallback = previewCallback;
      // The new callback replaces any previous one; with null, the preview runs but no frames are
      // delivered.
      camera.setPreviewCallback(previewCallback);
      previewing = true;
      setAutoFocus(true);
    }
  }

  public void releaseCamera() {
    if (camera != null) {
      camera.setPreviewCallback(null);
      camera.stopPreview();
      this.camera.release();
      this.camera = null;
      previewing = false;
    }
  }

  Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

    @Override
    public void onShutter() {
    }
  };

  Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

    }
  };

  public void takePicture(final CaptureCallback captureCallback) {
    if (camera != null && isPreviewing()) {
      // Only the JPEG stage does work; the raw-stage callback ignores its data.
      this.camera.takePicture(shutterCallback, pictureCallback, new PictureTakenCallback(captureCallback));
    }
  }

  private class PictureTakenCallback implements Camera.PictureCallback {

    private CaptureCallback callback;

    public PictureTakenCallback(final CaptureCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
      Bitmap img = BitmapFactory.decodeByteArray(data, 0, data.length);
      instance.stopPreview();
      if (callback != null) {
        callback.onPictureReady(img, false);
      }
      try {
        // Preview restarts 500 ms after the result is reported, on the thread running this
        // callback.
        Thread.sleep(500);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      // 重新开始预览（不带预览回调）
      instance.clearPreviewCallback();
    }
  }

  public void setAutoFocus(boolean enabled) {
    autoFocusEnabled = enabled;
    if (autoFocusEnabled) {
      if (camera == null || !isPreviewing()) {
        return;
      }
      camera.cancelAutoFocus();
      // The handler is armed before autoFocus so that the result callback has somewhere to post.
      autoFocusCallback.setHandler(focusHandler, 10010);
      camera.autoFocus(autoFocusCallback);
    } else {
      // Disabling only disarms the callback; a focus already under way still completes, but its
      // result is only logged.
      autoFocusCallback.setHandler(null, 10010);
    }
  }

  /**
   * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
   * created this CameraManager.
   */
  private class FocusHandler extends Handler {

    @Override
    public void handleMessage(@NonNull Message msg) {
      // Each message starts a new focus while previewing; a camera error is logged, and the
      // callback is still re-armed if focus is enabled.
      if (msg.what == 10010) {
        if (camera != null && previewing) {
          try {
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
          } catch (Exception e) {
            Log.e(TAG, "自动对焦失败", e);
          }
          if (autoFocusEnabled) {
            autoFocusCallback.setHandler(focusHandler, 10010);
          }
        }
      } else {
        super.handleMessage(msg);
      }
    }
  }
}
