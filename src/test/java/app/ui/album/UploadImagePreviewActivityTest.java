/*
 * Tests UploadImagePreviewActivity, opened with a list of picked file paths and no album. Tapping
 * the album button loads the user's albums into a drop-down popup. Picking one closes the popup
 * and shows the album's title on the button. Complete then returns RESULT_OK with that album's id.
 * An empty path list shows a toast, and the screen finishes right away.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The preview of picked pictures before they are uploaded, with the album they go to. */
public class UploadImagePreviewActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  /** The album list of the drop-down popup, while it shows. */
  private static RecyclerView popupList() {
    // The popup is drawn in its own window, not in the activity's view tree. So every window root
    // is searched for the popup's list.
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    for (String name : windows.getViewRootNames()) {
      View list = windows.getRootView(name).findViewById(R.id.album_drop_down_popup_album_list);
      if (list != null) {
        return (RecyclerView) list;
      }
    }
    return null;
  }

  private UploadImagePreviewActivity open(ArrayList<String> paths) {
    Activity pick = Robolectric.buildActivity(Activity.class).setup().get();
    // The album argument is null, so no album is chosen at first and one must be picked from the
    // popup.
    UploadImagePreviewActivity.newIntent(pick, null, paths).start();
    Intent intent = shadowOf(pick).getNextStartedActivity();
    return Robolectric.buildActivity(UploadImagePreviewActivity.class, intent).setup().get();
  }

  @Test
  public void pickingAnAlbum_returnsIt() throws Exception {
    // The popup is filled from the album list endpoint. One album with id 3 is given here.
    backend.put("/v2/album/list", "{\"list\":[{\"id\":3,\"title\":\"旅行\"}]}");
    UploadImagePreviewActivity activity = open(new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
    activity.findViewById(R.id.album_upload_preview_add_album).performClick();
    // The popup list appears only once the album request has been answered.
    assertTrue(waitFor(() -> popupList() != null));
    RecyclerView albums = popupList();
    // The popup's own root view is laid out, because the activity's decor view does not contain
    // it.
    layout(albums.getRootView());
    assertEquals("旅行", ((TextView) albums.getChildAt(0).findViewById(R.id.album_drop_down_popup_album_item_text)).getText().toString());
    albums.getChildAt(0).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    // After the pick and a looper idle, no window holds the list, so the popup has closed.
    assertEquals(null, popupList());
    assertEquals("旅行", ((TextView) activity.findViewById(R.id.album_upload_preview_add_album)).getText().toString());
    // Runs the remaining main-looper work before complete is tapped, so the chosen album is in
    // place.
    shadowOf(android.os.Looper.getMainLooper()).idle();

    activity.findViewById(R.id.album_upload_preview_complete).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The returned id is 3, the id of the picked album.
    assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("album_id", -1));
  }

  @Test
  public void noPictures_saysSo_andCloses() {
    UploadImagePreviewActivity activity = open(new ArrayList<>());
    // With no paths there is nothing to preview, so this toast shows during setup.
    assertEquals("不存在可预览图片", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }
}
