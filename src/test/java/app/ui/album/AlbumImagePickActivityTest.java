/*
 * Checks that AlbumImagePickActivity, opened for an album through its own buildIntent, blocks a
 * preview when nothing is selected. Tapping preview shows a toast asking for a photo, and no
 * activity starts. Each test first logs in with a token and grants the camera and storage
 * permissions.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import app.AppTestBase;
import app.model2.Album;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The album's picture picker (the device gallery is empty here): nothing picked, nothing to preview. */
public class AlbumImagePickActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    // The login is stored before any activity is built, so the picker starts as a logged-in user.
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // These permissions are granted before the picker is created, so it sees them as already held
    // when it starts.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  @Test
  public void previewWithoutAPick_asksForOne() {
    Album.AlbumItem album = new Album.AlbumItem();
    album.id = 3;
    album.title = "旅行";
    Activity details = Robolectric.buildActivity(Activity.class).setup().get();
    // The shadow records the started intent instead of launching anything, so the intent is read
    // back and used to build the picker.
    AlbumImagePickActivity.buildIntent(details, album).start();
    Intent intent = shadowOf(details).getNextStartedActivity();
    AlbumImagePickActivity activity = Robolectric.buildActivity(AlbumImagePickActivity.class, intent).setup().get();
    // The device gallery is empty here, so the selection is empty when preview is tapped.
    activity.findViewById(R.id.album_image_picker_preview).performClick();
    assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
    // Null means the empty selection stopped navigation to any preview screen.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
