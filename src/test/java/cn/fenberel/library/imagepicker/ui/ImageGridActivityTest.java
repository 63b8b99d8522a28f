/*
 * Fakes the device gallery with two files and a MediaStore provider, then drives ImageGridActivity
 * through its flows. These are the avatar screen's pick, which goes on to a 360 x 360 crop and
 * returns the cropped path; the permission answer on first open; single choice; the selection
 * limit; an empty confirm and back; and confirming from the preview. The grid shows a camera tile
 * at position 0 unless it is turned off, which shifts picture positions by one. SelectionManager
 * is shared across screens and tests, so it is cleared after each test.
 */
package cn.fenberel.library.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.ui.ActMyAvatar;
import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.imagepicker.ImagePicker;
import cn.fenberel.library.imagepicker.manager.SelectionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The gallery pick: ImagePicker's grid over the device's pictures, its preview and the crop after it. */
public class ImageGridActivityTest extends AppTestBase {
  private String first;
  private String second;

  /** The device's pictures as MediaStore lists them: two files in DCIM, the newer first. */
  @Before
  public void gallery() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Both permissions are granted up front, so the grid can list pictures without asking; the
    // first-open test overrides this.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    File dir = new File(app.getCacheDir(), "DCIM");
    dir.mkdirs();
    first = picture(dir, "a.jpg");
    second = picture(dir, "b.jpg");
    // Answers MediaStore queries: only the external images URI returns rows, and any other query
    // gets an empty cursor with the asked-for columns.
    ContentProvider media = new ContentProvider() {
      @Override public boolean onCreate() { return true; }
      @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
          // Values fill the caller's projection by position, so the picker's query has to ask for
          // exactly three columns in the order these values assume.
          cursor.addRow(new Object[] {first, 200L, "image/jpeg"});
          cursor.addRow(new Object[] {second, 100L, "image/jpeg"});
        }
        return cursor;
      }
      @Override public String getType(Uri uri) { return null; }
      @Override public Uri insert(Uri uri, ContentValues values) { return null; }
      @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
      @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    };
    // Registered under MediaStore.AUTHORITY, so the picker's ContentResolver queries reach this
    // provider.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
  }

  @After
  public void clearSelection() {
    SelectionManager.getInstance().clear();
  }

  private static String picture(File dir, String name) throws Exception {
    File file = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Three bytes, not a decodable image: these flows only need files that exist, and the one
      // crop among them is answered with a made-up result.
      out.write(new byte[] {1, 2, 3});
    }
    return file.getAbsolutePath();
  }

  private ImageGridActivity openGrid(Intent intent) throws InterruptedException {
    ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
    RecyclerView list = grid.findViewById(R.id.image_grid_list);
    // Not asserted: it waits for at least two items and a bound holder at position 1, and each
    // test asserts counts itself where they matter.
    waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
    return grid;
  }

  /** The check mark of a cell (position 0 is the camera tile). */
  private static void tapCheck(ImageGridActivity grid, int position) throws InterruptedException {
    RecyclerView list = grid.findViewById(R.id.image_grid_list);
    // Pending adapter updates could leave the position pointing at a stale or missing holder, so
    // the tap waits for them to settle.
    waitFor(() -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
    ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(3).performClick();
  }

  private static void tapCell(ImageGridActivity grid, int position) {
    RecyclerView list = grid.findViewById(R.id.image_grid_list);
    // Tapping the cell body, unlike its check mark, either returns at once in single choice or
    // opens the preview.
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  @Test
  public void avatarUpload_picksCropsAndReturnsThePicture() throws Exception {
    ActMyAvatar avatar = Robolectric.buildActivity(ActMyAvatar.class,
        ActMyAvatar.createIntent(RuntimeEnvironment.getApplication(), "old.png")).setup().get();
    // The upload button starts the picker for a result, and the test builds the grid from that
    // same intent.
    avatar.findViewById(R.id.my_avatar_upload).performClick();
    Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
    assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());

    ImageGridActivity grid = openGrid(pick);
    RecyclerView list = grid.findViewById(R.id.image_grid_list);
    assertEquals(3, list.getAdapter().getItemCount()); // the camera tile and the two pictures
    assertEquals("全部图片", ((TextView) grid.findViewById(R.id.image_grid_folder)).getText().toString());
    TextView confirm = grid.findViewById(R.id.image_title_right);
    assertEquals("下一步", confirm.getText().toString());

    // Position 1 is the first picture because the camera tile holds position 0.
    tapCheck(grid, 1);
    assertEquals(Arrays.asList(first), SelectionManager.getInstance().getSelectedPaths());
    // One chosen out of a limit of 9; with nothing chosen, the same button reads 下一步.
    assertEquals("完成(1/9)", confirm.getText().toString());

    // Because crop is on in this pick, confirming starts ImageCropActivity for the chosen picture
    // instead of returning.
    confirm.performClick();
    Intent cropIntent = shadowOf(grid).getNextStartedActivityForResult().intent;
    assertEquals(ImageCropActivity.class.getName(), cropIntent.getComponent().getClassName());
    ImageCropIntent crop = ImageCropIntent.fromIntent(cropIntent);
    assertEquals(first, crop.getSource());
    assertEquals(360, crop.getCropWidth());
    assertEquals(360, crop.getCropHeight());

    // A made-up crop result: the grid passes this path on as its only selected item without
    // reading the file.
    Intent cropped = new Intent().putExtra("crop_image", "/cache/crop_1.jpg");
    shadowOf(grid).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
    assertTrue(grid.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
    Intent picked = shadowOf(grid).getResultIntent();
    assertEquals(new ArrayList<>(Arrays.asList("/cache/crop_1.jpg")), picked.getStringArrayListExtra("selectItems"));

    // Feeding the grid's result back to the avatar screen closes the loop that the upload click
    // opened.
    shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, picked);
    assertTrue(avatar.isFinishing());
    Intent result = shadowOf(avatar).getResultIntent();
    assertEquals("/cache/crop_1.jpg", result.getStringExtra("data"));
    assertTrue(result.getBooleanExtra("local", false));
  }

  /** Android 13+: the storage permission is refused without asking, the camera is granted. */
  @Test
  public void firstOpen_cameraGrantedStorageRefused_showsThePictures() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Both are denied, so opening the grid triggers a permission request, which the test answers
    // by hand.
    shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class,
        ImagePicker.getInstance().buildIntent(app)).setup().get();
    ShadowActivity.PermissionsRequest asked = shadowOf(grid).getLastRequestedPermission();
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    // The results follow the test's assumed request order, camera granted and storage denied; the
    // grid must still list the camera tile and both pictures and stay open.
    grid.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    RecyclerView list = grid.findViewById(R.id.image_grid_list);
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
    assertTrue(!grid.isFinishing());
  }

  @Test
  public void singleChoice_tapReturnsThePictureAtOnce() throws Exception {
    // With no camera tile, positions start at the pictures, so position 1 is the second picture.
    Intent intent = ImagePicker.getInstance().setMultiMode(false).setShowCamera(false)
        .buildIntent(RuntimeEnvironment.getApplication());
    ImageGridActivity grid = openGrid(intent);
    tapCell(grid, 1);
    assertTrue(grid.isFinishing());
    assertEquals(Arrays.asList(second), shadowOf(grid).getResultIntent().getStringArrayListExtra("selectItems"));
  }

  @Test
  public void limitReached_refusesAnotherPicture() throws Exception {
    // With a limit of 1, the second check must leave the first selection untouched and only show a
    // toast.
    Intent intent = ImagePicker.getInstance().setSelectLimit(1).buildIntent(RuntimeEnvironment.getApplication());
    ImageGridActivity grid = openGrid(intent);
    tapCheck(grid, 1);
    tapCheck(grid, 2);
    assertEquals(Arrays.asList(first), SelectionManager.getInstance().getSelectedPaths());
    assertEquals("最多只能选择1张", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void nothingChosen_confirmDoesNothing_backCancels() throws Exception {
    ImageGridActivity grid = openGrid(ImagePicker.getInstance().buildIntent(RuntimeEnvironment.getApplication()));
    TextView confirm = grid.findViewById(R.id.image_title_right);
    assertTrue(!confirm.isEnabled());
    // Even a forced click on the disabled button leaves the grid open.
    confirm.performClick();
    assertTrue(!grid.isFinishing());
    grid.findViewById(R.id.image_title_left).performClick();
    assertTrue(grid.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(grid).getResultCode());
  }

  @Test
  public void preview_confirmWithoutCheck_picksTheShownPicture() throws Exception {
    ImageGridActivity grid = openGrid(ImagePicker.getInstance().buildIntent(RuntimeEnvironment.getApplication()));
    // Position 2 is the second picture; the preview gets its index among pictures only, 2 - 1 = 1,
    // and shows it as 2 of 2.
    tapCell(grid, 2);
    Intent previewIntent = shadowOf(grid).getNextStartedActivityForResult().intent;
    assertEquals(ImagePrePickActivity.class.getName(), previewIntent.getComponent().getClassName());
    assertEquals(1, previewIntent.getIntExtra("image-position", -1));

    ImagePrePickActivity preview = Robolectric.buildActivity(ImagePrePickActivity.class, previewIntent).setup().get();
    assertEquals("2/2", ((TextView) preview.findViewById(R.id.image_title_center)).getText().toString());
    // Nothing was checked before this, so the result can only come from the picture on show.
    preview.findViewById(R.id.image_title_right).performClick();
    assertTrue(preview.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

    // Returning the preview's result to the grid finishes the grid with that picture as the sole
    // selection.
    shadowOf(grid).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
    assertEquals(Arrays.asList(second), shadowOf(grid).getResultIntent().getStringArrayListExtra("selectItems"));
  }
}
