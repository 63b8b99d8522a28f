/*
 * Tests how IDCardScanActivity handles camera preview frames, with a fake back camera registered
 * in Robolectric and the preview size forced to 1600 by 1600. Frames are pushed by building the
 * activity's private PreviewFrameHandler by reflection and calling onFrameDecoded on it. The
 * private captureCount field is read or set the same way. For each scan side, the first test waits
 * for a fresh wall-clock second and sends three frames within it, expecting only one to be
 * counted. The second starts SaveImageTask with a name and number already in resultIntent, then
 * sends a failing frame, and expects the finished result to keep them.
 */
package cn.fenberel.library.real_name_auth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.AsyncTask;

import app.AppTestBase;
import cn.fenberel.library.real_name_auth.IdCardScanBuilder.ScanType;
import cn.fenberel.library.real_name_auth.camera.BitmapPreviewCallback;
import cn.fenberel.library.real_name_auth.camera.CameraManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

public class IDCardScanActivityTest extends AppTestBase {

  @Test
  public void framesWithinTheSameSecond_areRecognisedOnce_onBothSides() throws Exception {
    // Declaring the camera feature and registering a back-facing camera at index 0 lets the
    // activity and CameraManager find a camera to open.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", true);
    Camera.CameraInfo back = new Camera.CameraInfo();
    back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, back);
    // Runs once for each ScanType value, passing its code as the scanType extra.
    for (ScanType side : ScanType.values()) {
      IDCardScanActivity act = Robolectric.buildActivity(IDCardScanActivity.class, new Intent(
          RuntimeEnvironment.getApplication(), IDCardScanActivity.class).putExtra("scanType", side.getCode())).setup().get();
      // The camera is opened directly rather than waiting for the surface callback to open it.
      CameraManager.getInstance().openCamera(act.surfaceView.getHolder(), CameraManager.CameraFacing.BACK, null);
      Camera.Parameters preview = CameraManager.getInstance().getCamera().getParameters();
      // The preview size is set to the same 1600 by 1600 as the bitmaps sent below.
      preview.setPreviewSize(1600, 1600);
      CameraManager.getInstance().getCamera().setParameters(preview);
      // the camera's preview callback, as the surface's start hands it over
      Constructor<?> make = Class.forName(IDCardScanActivity.class.getName() + "$PreviewFrameHandler").getDeclaredConstructor(IDCardScanActivity.class);
      // PreviewFrameHandler is a private inner class whose constructor takes the activity, so it
      // is made accessible and built directly.
      make.setAccessible(true);
      BitmapPreviewCallback frames = (BitmapPreviewCallback) make.newInstance(act);
      // onFrameDecoded is declared on BitmapPreviewCallback, so it is looked up there and then
      // called on the handler.
      Method decoded = BitmapPreviewCallback.class.getDeclaredMethod("onFrameDecoded", Bitmap.class);
      decoded.setAccessible(true);
      Bitmap frame = Bitmap.createBitmap(1600, 1600, Bitmap.Config.RGB_565);
      // three frames at the start of one wall-clock second
      for (long second = System.currentTimeMillis() / 1000; System.currentTimeMillis() / 1000 == second; ) {
        // Spins until the wall-clock second changes, so that the three frames below fall inside
        // one fresh second rather than across a boundary.
        Thread.sleep(1);
      }
      for (int i = 0; i < 3; i++) {
        decoded.invoke(frames, frame);
      }
      java.lang.reflect.Field count = IDCardScanActivity.class.getDeclaredField("captureCount");
      count.setAccessible(true);
      // Three frames within one second must leave captureCount at 1 for this side. The side's name
      // labels any failure.
      assertEquals(side.name(), 1, count.getInt(act));
      // CameraManager is shared through getInstance, so its camera is released to let the next
      // side open it again.
      CameraManager.getInstance().releaseCamera();
    }
  }

  @Test
  @SuppressWarnings("unchecked")
  public void aLaterFrameFailing_whileTheRecognisedOneSaves_keepsItsNameAndNumber() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", true);
    Camera.CameraInfo back = new Camera.CameraInfo();
    back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, back);
    // No scanType extra is passed here.
    IDCardScanActivity act = Robolectric.buildActivity(IDCardScanActivity.class, new Intent(
        RuntimeEnvironment.getApplication(), IDCardScanActivity.class)).setup().get();
    CameraManager.getInstance().openCamera(act.surfaceView.getHolder(), CameraManager.CameraFacing.BACK, null);
    Camera.Parameters preview = CameraManager.getInstance().getCamera().getParameters();
    preview.setPreviewSize(1600, 1600);
    CameraManager.getInstance().getCamera().setParameters(preview);
    // a frame recognised (the OCR service is not reachable here, so as its callback does): name and number, then the save
    act.resultIntent.putExtra("id_card_name", "张三").putExtra("id_card_number", "110101199001011234");
    // SaveImageTask is an inner AsyncTask built by reflection and executed on a small 40 by 26
    // bitmap after the name and number have been put into resultIntent.
    Constructor<?> save = Class.forName(IDCardScanActivity.class.getName() + "$SaveImageTask").getDeclaredConstructor(IDCardScanActivity.class);
    save.setAccessible(true);
    ((AsyncTask<Bitmap, Void, String>) save.newInstance(act)).execute(Bitmap.createBitmap(40, 26, Bitmap.Config.RGB_565));
    // the next frame, past the face check, fails to be recognised before the save is done
    java.lang.reflect.Field count = IDCardScanActivity.class.getDeclaredField("captureCount");
    count.setAccessible(true);
    // captureCount is set directly to 11 so that the frame below is handled as a later capture.
    count.setInt(act, 11);
    Constructor<?> make = Class.forName(IDCardScanActivity.class.getName() + "$PreviewFrameHandler").getDeclaredConstructor(IDCardScanActivity.class);
    make.setAccessible(true);
    Method decoded = BitmapPreviewCallback.class.getDeclaredMethod("onFrameDecoded", Bitmap.class);
    decoded.setAccessible(true);
    // A fresh handler receives one frame, whose failure must not wipe out what the save will
    // return.
    decoded.invoke(make.newInstance(act), Bitmap.createBitmap(1600, 1600, Bitmap.Config.RGB_565));
    // The activity finishes once the save completes. Its result intent must still hold the name
    // and number put in before the save.
    assertTrue(waitFor(act::isFinishing));
    assertEquals("张三", shadowOf(act).getResultIntent().getStringExtra("id_card_name"));
    assertEquals("110101199001011234", shadowOf(act).getResultIntent().getStringExtra("id_card_number"));
    // Releases the shared camera so that later tests can open it.
    CameraManager.getInstance().releaseCamera();
  }
}
