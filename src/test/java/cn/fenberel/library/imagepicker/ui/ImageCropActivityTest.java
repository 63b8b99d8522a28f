package cn.fenberel.library.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.AppTestBase;
import cn.fenberel.library.imagepicker.ImageCropIntent;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The crop after a pick: the picture handed to uCrop, its output returned under "crop_image". */
public class ImageCropActivityTest extends AppTestBase {

  private static ImageCropIntent request(String source) {
    ImageCropIntent crop = new ImageCropIntent();
    crop.setCropSize(360, 180);
    crop.setSource(source);
    crop.setContext(RuntimeEnvironment.getApplication());
    return crop;
  }

  @Test
  public void cropsThroughUCrop_andAnswersTheCroppedPath() throws Exception {
    File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      out.write(new byte[] {1});
    }
    ImageCropActivity screen = Robolectric.buildActivity(ImageCropActivity.class, request(picture.getAbsolutePath()))
        .setup().get();
    Intent ucrop = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(UCropActivity.class.getName(), ucrop.getComponent().getClassName());
    assertEquals(Uri.fromFile(picture), ucrop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    assertEquals(2f, ucrop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / ucrop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1), 0.001);
    assertEquals(360, ucrop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));

    Uri output = ucrop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    shadowOf(screen).receiveResult(ucrop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals(output.getPath(), shadowOf(screen).getResultIntent().getStringExtra("crop_image"));
  }

  @Test
  public void missingPicture_cancelsWithoutCropping() {
    ImageCropActivity screen = Robolectric.buildActivity(ImageCropActivity.class, request("/nowhere/x.jpg")).setup().get();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
  }
}
