package cn.fenberel.library.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.AppTestBase;
import cn.fenberel.library.imagepicker.ImageCropIntent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The crop after a pick. The crop itself runs in uCrop 2.2.0, the only uCrop Maven serves, whose screen extends the
 * pre-AndroidX support library that this build does not have: only the check before it runs here.
 */
public class ImageCropActivityTest extends AppTestBase {

  private static ImageCropIntent request(String source) {
    ImageCropIntent crop = new ImageCropIntent();
    crop.setOutputSize(360, 180);
    crop.setSource(source);
    crop.setContext(RuntimeEnvironment.getApplication());
    return crop;
  }

  @Test
  public void missingPicture_cancelsWithoutCropping() {
    ImageCropActivity screen = Robolectric.buildActivity(ImageCropActivity.class, request("/nowhere/x.jpg")).setup().get();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
  }
}
