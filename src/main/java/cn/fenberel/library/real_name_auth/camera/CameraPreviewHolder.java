/*
 * Ties a SurfaceView's lifecycle to the shared CameraManager: setupSurface keeps the screen on and
 * registers a PreviewSurfaceCallback, whose constructor makes sure the singleton exists. When the
 * surface is created it runs startPreview once per surface lifetime and shows an exit dialog on
 * failure. When the surface is destroyed it stops the preview but leaves the camera open.
 */
package cn.fenberel.library.real_name_auth.camera;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.fenberel.library.real_name_auth.RealNameAuth;
import cn.fenberel.library.real_name_auth.activity.BaseActivity;

public class CameraPreviewHolder {

  static final String TAG = RealNameAuth.class.getSimpleName();

  SurfaceHolder holder;

  public void setupSurface(BaseActivity activity, SurfaceView previewView, PreviewSurfaceCallback callback) {
    holder = previewView.getHolder();
    holder.setKeepScreenOn(true);
    holder.addCallback(callback);
    holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
  }

  public static class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    private boolean initialized;
    private BaseActivity hostActivity;

    public PreviewSurfaceCallback(BaseActivity activity) {
      hostActivity = activity;
      CameraManager.init(activity);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
      // The flag stops repeated creation events from starting the camera twice, until
      // surfaceDestroyed resets it.
      if (!initialized) {
        initialized = true;

        try {
          startPreview(holder);
          Log.i(TAG, "surfaceCreated");
        } catch (Exception e) {
          Log.e(TAG, "surfaceCreated fail", e);
          hostActivity.showDialogAndExit("初始化摄像头失败", "我知道了");
        }
      }
    }

    protected void startPreview(SurfaceHolder holder) throws Exception {
      // The base version always throws, so surfaceCreated shows the failure dialog unless a
      // subclass overrides this method.
      throw new NullPointerException();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
      initialized = false;
      CameraManager.getInstance().stopPreview();
    }

  }
}
