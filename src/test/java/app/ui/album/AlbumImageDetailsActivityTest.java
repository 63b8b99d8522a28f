/*
 * Drives the picture viewer, opened through createIntent with a picture list, a start index of 0
 * and a flag for whether the pictures are mine. For my picture it checks forwarding, deleting the
 * only picture into the bin, and moving it to another album through a popup. For someone else's
 * picture it checks the like heart, and an empty list must close at once. moveList scans every
 * window root because a popup's views live in their own window, not under the activity's.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Album;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The picture viewer an album page opens: my picture (delete, forward) or someone's (like). */
public class AlbumImageDetailsActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * Picture 7 of album 3. With isLike 2, the like test expects the heart to start unfilled.
   */
  private static Album.ImageItem picture() {
    Album.ImageItem picture = new Album.ImageItem();
    picture.id = 7;
    picture.album_id = 3;
    picture.type = 1;
    picture.url = "p.png";
    picture.isLike = 2;
    return picture;
  }

  private AlbumImageDetailsActivity open(List<Album.ImageItem> pictures, boolean mine) {
    Activity album = Robolectric.buildActivity(Activity.class).setup().get();
    AlbumImageDetailsActivity.createIntent(album, pictures, 0, mine).start();
    Intent intent = shadowOf(album).getNextStartedActivity();
    return Robolectric.buildActivity(AlbumImageDetailsActivity.class, intent).setup().get();
  }

  @Test
  public void deletingMyOnlyPicture_movesItToTheBin_andCloses() throws Exception {
    AlbumImageDetailsActivity activity = open(new ArrayList<>(Collections.singletonList(picture())), true);
    // My own picture shows the download action's label.
    assertEquals("下载原图", ((TextView) activity.findViewById(R.id.album_image_details_func_download)).getText().toString());
    activity.findViewById(R.id.album_image_details_func_forward).performClick();
    assertEquals(ShareAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Drained so the delete click that follows is not dropped as a second click in the same frame.
    shadowOf(android.os.Looper.getMainLooper()).idle();

    activity.findViewById(R.id.album_image_details_func_delete).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("确认删除照片吗？", ((TextView) dialog.findViewById(R.id.dialog_alert_confirm_content)).getText().toString());
    // the left button says 确认删除
    dialog.findViewById(R.id.dialog_alert_confirm_cancel).performClick();
    // Delete recycles the picture through batch-recycle, and with no pictures left the viewer
    // finishes.
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("t1", backend.last("/v2/album/batch-recycle").header("token"));
    assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void likingSomeonesPicture_sendsTheLike_andFillsTheHeart() throws Exception {
    AlbumImageDetailsActivity activity = open(new ArrayList<>(Collections.singletonList(picture())), false);
    ImageView heart = activity.findViewById(R.id.other_album_image_do_like);
    // someone's picture: no delete / move / labels, the heart instead
    assertEquals(android.view.View.GONE, activity.findViewById(R.id.album_image_details_func_layout).getVisibility());
    // getCreatedFromResId tells which mipmap the heart was set from; before the tap it is the
    // empty heart.
    assertEquals(R.mipmap.album_icon_love, shadowOf(heart.getDrawable()).getCreatedFromResId());
    heart.performClick();
    // The like goes out asynchronously, so the test waits for the request and the filled heart
    // together.
    assertTrue(waitFor(() -> backend.last("/v2/good/api") != null
        && shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.album_icon_love_heart));
    assertEquals("t1", backend.last("/v2/good/api").header("token"));
    // Viewing someone's picture also reports a visit.
    assertTrue(backend.last("/v2/album/visit") != null);
  }

  @Test
  public void noPictures_saysSo_andCloses() {
    AlbumImageDetailsActivity activity = open(new ArrayList<>(), false);
    // An empty list is refused while the screen is created: a toast, a finish, and no image-detail
    // request.
    assertEquals("无可用查看照片", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
    assertNull(backend.last("/v2/album/image-detail"));
  }

  /** The album list of the "move to" popup, while it shows. */
  private static RecyclerView moveList() {
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    for (String name : windows.getViewRootNames()) {
      View list = windows.getRootView(name).findViewById(R.id.album_details_bat_popup_list);
      // isShown skips roots that hold the list while it is hidden.
      if (list != null && list.isShown()) {
        return (RecyclerView) list;
      }
    }
    // Null means the popup is not showing yet; the caller's waitFor retries.
    return null;
  }

  @Test
  public void movingMyPicture_toAnotherAlbum() throws Exception {
    // Albums 3 and 4, minus the picture's own album 3, plus the new-album row, give the two rows
    // waited on below, with album 4 first.
    backend.put("/v2/album/list", "{\"list\":[{\"id\":3,\"title\":\"旅行\"},{\"id\":4,\"title\":\"美食\"}]}");
    AlbumImageDetailsActivity activity = open(new ArrayList<>(Collections.singletonList(picture())), true);
    activity.findViewById(R.id.album_image_details_func_move).performClick();
    // the picture's own album is left out; a "new album" row is added
    assertTrue(waitFor(() -> moveList() != null && moveList().getAdapter() != null && moveList().getAdapter().getItemCount() == 2));
    RecyclerView albums = moveList();
    View root = albums.getRootView();
    // Popup rows become children only after the popup's root is measured and laid out.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    assertEquals("美食", ((TextView) albums.getChildAt(0).findViewById(R.id.album_details_bat_popup_title)).getText().toString());
    // Tapping album 4 moves the picture with batch-move and closes the viewer.
    albums.getChildAt(0).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/album/batch-move") != null && activity.isFinishing()));
    assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
  }
}
