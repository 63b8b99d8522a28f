/*
 * Writes a 1200 x 800 JPEG and opens ImageCropActivity with a 512 x 512 crop request for it. It
 * waits for uCrop's view to load the picture and lay out its frame, then taps the title's right
 * button and checks that the saved crop is square and at most 512 wide. A source path with no file
 * makes the screen finish at once with RESULT_CANCELED.
 */
package cn.fenberel.library.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;

import app.AppTestBase;
import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ImageCropIntent;

import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The crop after a pick or a photo: uCrop's crop view in the app's own screen, the result under "crop_image". */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropActivityTest extends AppTestBase {

  /** As EditGroupProfileActivity asks for a 512 x 512 crop of a photo. */
  private static ImageCropIntent request(String source) {
    ImageCropIntent crop = new ImageCropIntent();
    crop.setCrop(true);
    crop.setOutputSize(512, 512);
    crop.setSource(source);
    crop.setContext(RuntimeEnvironment.getApplication());
    return crop;
  }

  @Test
  public void photo_croppedToTheRequestedSquare() throws Exception {
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
    // A landscape source, so a square crop has to cut away part of its width.
    Bitmap source = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
    source.eraseColor(Color.BLUE);
    try (FileOutputStream out = new FileOutputStream(photo)) {
      source.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    ImageCropActivity screen = Robolectric.buildActivity(ImageCropActivity.class, request(photo.getAbsolutePath())).setup().get();
    UCropView cropView = screen.findViewById(R.id.image_crop_view);
    // Both the decoded picture and a non-empty frame are needed before the frame's shape can be
    // checked.
    assertTrue(waitFor(() -> cropView.getCropImageView().getDrawable() != null
        && !cropView.getOverlayView().getCropViewRect().isEmpty()));
    RectF frame = cropView.getOverlayView().getCropViewRect();
    assertEquals(frame.width(), frame.height(), 1f); // the frame in the 1:1 ratio asked for

    screen.findViewById(R.id.image_title_right).performClick();
    // Finishing may come after the click returns, so the test waits for it.
    assertTrue(waitFor(screen::isFinishing));
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    // crop_image holds the file path of the saved crop, which is decoded here to check its size.
    String cropped = shadowOf(screen).getResultIntent().getStringExtra("crop_image");
    Bitmap result = BitmapFactory.decodeFile(cropped);
    assertEquals(result.getWidth(), result.getHeight());
    // The output may be smaller than the 512 asked for, but never larger.
    assertTrue(result.getWidth() <= 512);
  }

  @Test
  public void missingPicture_cancelsWithoutCropping() {
    ImageCropActivity screen = Robolectric.buildActivity(ImageCropActivity.class, request("/nowhere/x.jpg")).setup().get();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
  }

}
