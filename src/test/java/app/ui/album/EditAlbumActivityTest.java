/*
 * Tests EditAlbumActivity for an existing album with id 3. Renaming saves through the publish
 * endpoint and returns the new name. Deleting returns a delete flag and the album id when the
 * server answers code "0". Code "4001" keeps the screen open and asks a question about pictures
 * still in the album. Each case is driven by the stubbed response to the same tap.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import app.AppTestBase;
import app.model2.Album;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditAlbumActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened as an album's page opens its settings. */
  private EditAlbumActivity open() {
    // Album 3, titled "旅行", public (type 1). The form is expected to be prefilled from these
    // values.
    Album.AlbumItem album = new Album.AlbumItem();
    album.id = 3;
    album.title = "旅行";
    album.album_type = 1;
    Activity details = Robolectric.buildActivity(Activity.class).setup().get();
    EditAlbumActivity.newIntent(details, album).start();
    Intent intent = shadowOf(details).getNextStartedActivity();
    return Robolectric.buildActivity(EditAlbumActivity.class, intent).setup().get();
  }

  @Test
  public void renaming_savesTheAlbum() throws Exception {
    // The save answer carries the new title. The result's album_name is expected to match it.
    backend.put("/v2/album/publish", "{\"id\":3,\"title\":\"远行\"}");
    EditAlbumActivity activity = open();
    EditText name = activity.findViewById(R.id.album_edit_name);
    assertEquals("旅行", name.getText().toString());
    name.setText("远行");
    activity.findViewById(R.id.album_edit_submit).performClick();
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("相册设置成功", ShadowToast.getTextOfLatestToast());
    assertEquals("远行", shadowOf(activity).getResultIntent().getStringExtra("album_name"));
  }

  @Test
  public void deleting_returnsTheDeletedAlbum() throws Exception {
    backend.put("/v2/album/delete-album", "{\"code\":\"0\"}");
    EditAlbumActivity activity = open();
    // button1 is the delete action. It sends the delete request without a confirm step first.
    activity.findViewById(android.R.id.button1).performClick();
    assertTrue(waitFor(activity::isFinishing));
    Intent data = shadowOf(activity).getResultIntent();
    assertTrue(data.getBooleanExtra("delete_album", false));
    // The album id comes back as the string "3", although the album's id field was set as a
    // number.
    assertEquals("3", data.getStringExtra("album_id"));
  }

  @Test
  public void deletingAnAlbumWithPictures_asksToEmptyItFirst() throws Exception {
    // Code "4001" is the answer for an album that still has pictures in it. This case keeps the
    // screen open instead of finishing.
    backend.put("/v2/album/delete-album", "{\"code\":\"4001\"}");
    EditAlbumActivity activity = open();
    activity.findViewById(android.R.id.button1).performClick();
    // the wait dialog of the request shows first: wait for the one with the question
    assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm_title) != null));
    // The screen stays open while the question is shown. Nothing has been returned yet.
    assertFalse(activity.isFinishing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("相册里还有照片/视频",
        ((android.widget.TextView) dialog.findViewById(R.id.dialog_alert_confirm_title)).getText().toString());
  }
}
