/*
 * Tests the crop screen of a new post using real JPEG files that picture() writes to the cache
 * directory. The first test loads two pictures starting on the second, pages back, and applies the
 * first ratio entry to the uCrop view. The second test, under native graphics, confirms a single
 * picture and decodes the saved crop from the activity result. The remaining tests check
 * CropInfo's 4:3 recognition under a German locale and the toast shown for an empty list.
 */
package app.ui.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.util.ResultCallback;
import app.util.crop.CropInfo;
import app.util.upload.UploadItem;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.app.R;

import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The crop screen of a new post (ActPublishWorld's preview): uCrop's view per picture, pages and the ratio list. */
public class WorldImageCropActivity2Test extends AppTestBase {

  /**
   * Writes a 400 x 300 ARGB bitmap as a JPEG into the app's cache directory and returns its path,
   * giving each test a real file whose size the crop result can be checked against.
   */
  private static String picture(String name) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file.getPath();
  }

  @Test
  public void picturesLoadInUCropViews_andTheRatioAppliesToThem() throws Exception {
    // The index 1 passed to createIntent makes the second of the two pictures the first one shown,
    // hence the 2/2 label awaited below.
    WorldImageCropActivity2 act = Robolectric.buildActivity(WorldImageCropActivity2.class,
        WorldImageCropActivity2.createIntent(RuntimeEnvironment.getApplication(),
            Arrays.asList(new UploadItem(picture("a.jpg")), new UploadItem(picture("b.jpg"))), 1)).setup().get();
    TextView nav = act.findViewById(R.id.world_image_crop_nav_text);
    assertTrue(waitFor(() -> "2/2".equals(nav.getText().toString())));
    UCropView crop = act.findViewById(R.id.world_image_crop_viewpager_cropimageview);
    assertNotNull(crop);
    // A drawable on the crop image view shows that the file was actually decoded into uCrop, not
    // just that the view exists.
    assertNotNull(crop.getCropImageView().getDrawable());

    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    // Going back from 2/2 gives 1/2, and the label is checked right after the click with no wait.
    act.findViewById(R.id.world_image_crop_nav_pre).performClick();
    assertEquals("1/2", nav.getText().toString());

    // the ratio list: 9:16 for every page
    shadowOf(Looper.getMainLooper()).idle();
    act.findViewById(R.id.world_image_crop_icon_ratio).performClick();
    RecyclerView ratios = act.findViewById(R.id.world_image_crop_recycler_view);
    assertEquals(View.VISIBLE, act.findViewById(R.id.world_image_crop_recycler_view_layout).getVisibility());
    // The ratio list is not laid out in the test window, so it is measured at 1080 x 300 and laid
    // out by hand; without this, findViewHolderForAdapterPosition(0) returns null.
    ratios.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    ratios.layout(0, 0, 1080, 300);
    ratios.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals(View.GONE, act.findViewById(R.id.world_image_crop_recycler_view_layout).getVisibility());
    // The first ratio entry is 9:16, which is 0.5625, and the 0.01 delta allows for float
    // rounding.
    assertEquals(9f / 16f, crop.getCropImageView().getTargetAspectRatio(), 0.01f);
  }

  /**
   * Native graphics mode makes the bitmap really decode, crop and save, so the pixel size of the
   * saved crop can be read back.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void confirm_savesTheSquareCropAndHandsItBack() throws Exception {
    WorldImageCropActivity2 act = Robolectric.buildActivity(WorldImageCropActivity2.class,
        WorldImageCropActivity2.createIntent(RuntimeEnvironment.getApplication(),
            Arrays.asList(new UploadItem(picture("c.jpg"))), 0)).setup().get();
    // Confirm is tapped only once the drawable is set and the overlay has a non-empty crop
    // rectangle, because before that there is no area to crop.
    assertTrue(waitFor(() -> {
      UCropView crop = act.findViewById(R.id.world_image_crop_viewpager_cropimageview);
      return crop != null && crop.getCropImageView().getDrawable() != null
          && !crop.getOverlayView().getCropViewRect().isEmpty();
    }));

    act.findViewById(R.id.world_image_crop_icon_complete).performClick();
    assertTrue(waitFor(act::isFinishing));
    assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    // The anonymous ResultCallback subclass captures the generic List<UploadItem> type so Gson can
    // parse the JSON list from the result extra.
    List<UploadItem> items = GsonUtils.fromJsonWithType(
        shadowOf(act).getResultIntent().getStringExtra("image_corp_items"), new ResultCallback<List<UploadItem>>() {
        });
    // The tag comes back as a generically parsed object, so it is serialised again and parsed as
    // CropInfo to read its fields.
    CropInfo info = GsonUtils.fromJson(GsonUtils.toJson(items.get(0).getTag()), CropInfo.class);
    assertEquals(1f, info.ratio, 0.001f); // the default 1:1
    // With a 1:1 ratio over a 400 x 300 picture, the largest square is 300 x 300, so both sides
    // must be 300 and CropInfo's width must agree.
    Bitmap cropped = BitmapFactory.decodeFile(info.label); // the 400 x 300 picture's square
    assertEquals(300, cropped.getHeight());
    assertEquals(300, cropped.getWidth());
    assertEquals(info.width, cropped.getWidth());
  }

  @Test
  public void aFourByThreeRatio_isRecognisedUnderACommaDecimalLocale() {
    // The default locale is global to the JVM, so it is saved here and restored in finally to keep
    // other tests unaffected.
    java.util.Locale saved = java.util.Locale.getDefault();
    java.util.Locale.setDefault(java.util.Locale.GERMANY); // formats 1.3333 as "1,33"
    try {
      CropInfo info = new CropInfo();
      // 400 / 300 gives 1.3333..., the 4:3 case, and type 1 must still be recognised when the
      // locale formats the number with a comma.
      info.ratio = 400 / 300f;
      assertEquals(1, info.getRatioType());
    } finally {
      java.util.Locale.setDefault(saved);
    }
  }

  @Test
  public void withoutPictures_saysThereIsNothing() {
    Robolectric.buildActivity(WorldImageCropActivity2.class,
        WorldImageCropActivity2.createIntent(RuntimeEnvironment.getApplication(), Arrays.asList(), 0)).setup();
    // The toast is raised during setup itself, so it is read with no wait.
    assertEquals("暂无数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }
}
