/*
 * Checks the older crop screen's memory use. Glide is initialised with a known LRU memory cache,
 * and a 400 x 300 JPEG marked as already compressed is passed in as JSON. Once the screen shows
 * 1/1, the cache size must equal the decoded full bitmap. Glide.init configures a process-wide
 * singleton, so the @After teardown gives each test a fresh Glide.
 */
package app.ui.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import app.AppTestBase;
import app.util.upload.UploadItem;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The older crop screen: pictures already compressed or online are loaded through Glide. */
public class WorldImageCropActivityTest extends AppTestBase {

  @After
  public void freshGlide() {
    Glide.tearDown();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aCompressedPictureLoadedForTheScreen_goesBackToGlide() throws Exception {
    // Ten megabytes is far above the 480,000 bytes of one 400 x 300 ARGB_8888 bitmap, so nothing
    // is evicted before the size is read.
    LruResourceCache cache = new LruResourceCache(10 * 1024 * 1024);
    Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setMemoryCache(cache));
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "w.jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    UploadItem item = new UploadItem(file.getPath());
    // Setting compressedPath puts the item in the already-compressed case that this test covers.
    item.compressedPath = file.getPath();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorldImageCropActivity.class)
        .putExtra("image_corp_items", GsonUtils.toJson(Arrays.asList(item)));
    WorldImageCropActivity act = Robolectric.buildActivity(WorldImageCropActivity.class, intent).setup().get();
    TextView nav = act.findViewById(R.id.world_image_crop_nav_text);
    // Once the label reads 1/1 the load is done, and the cache must then hold exactly 400 * 300 *
    // 4 = 480,000 bytes, at four bytes per pixel.
    assertTrue(waitFor(() -> "1/1".equals(nav.getText().toString())));
    // the full 400 x 300 picture is in Glide's memory cache, no longer held by the load
    assertEquals(400 * 300 * 4, cache.getCurrentSize());
  }
}
