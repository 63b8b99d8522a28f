/*
 * Tests the album page opened through buildDetailsIntent for album 3 titled 旅行, the way the album
 * list opens one of my albums. It checks the header and the day-grouped pictures loaded from
 * simple-detail and my-images. It checks that the header and the empty view stay as passed when
 * simple-detail fails. It also checks the add-pictures button, which opens the picker, or a
 * membership dialog when no volume remains. Requests are expected to carry the token t1 set in
 * loggedIn.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** One album's page: its header and its pictures grouped by day. */
public class AlbumDetailsActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened as the album list opens one of my albums. */
  private AlbumDetailsActivity open() {
    Album.AlbumItem album = new Album.AlbumItem();
    album.id = 3;
    album.title = "旅行";
    Activity list = Robolectric.buildActivity(Activity.class).setup().get();
    AlbumDetailsActivity.buildDetailsIntent(list, album).start();
    Intent intent = shadowOf(list).getNextStartedActivity();
    return Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void showsTheAlbum_andItsPicturesByDay() throws Exception {
    // images_number 3 is what turns the title into the header 旅行(3).
    backend.put("/v2/album/simple-detail", "{\"id\":3,\"title\":\"旅行\",\"images_number\":3,\"album_type_text\":\"公开\"}");
    // Two pictures share a create date and the third has another, so grouping by day yields two
    // rows.
    backend.put("/v2/album/my-images", "[{\"id\":1,\"type\":1,\"thumbnail_url\":\"a.png\",\"create_date\":\"2026-11-02\"},"
        + "{\"id\":2,\"type\":1,\"thumbnail_url\":\"b.png\",\"create_date\":\"2026-11-02\"},"
        + "{\"id\":4,\"type\":1,\"thumbnail_url\":\"c.png\",\"create_date\":\"2026-10-05\"}]");
    AlbumDetailsActivity activity = open();
    TextView name = activity.findViewById(R.id.album_details_album_name);
    assertTrue(waitFor(() -> "旅行(3)".equals(name.getText().toString())));
    RecyclerView days = activity.findViewById(R.id.album_details_album_list);
    assertTrue(waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2));
    assertEquals(View.GONE, activity.findViewById(R.id.empty_content_view).getVisibility());
    layout(activity.getWindow().getDecorView());
    // Row 0 is the day of the first two pictures, with the day and the month in separate labels.
    assertEquals("2", ((TextView) days.getChildAt(0).findViewById(R.id.album_details_album_item_date_day)).getText().toString());
    assertEquals("11月", ((TextView) days.getChildAt(0).findViewById(R.id.album_details_album_item_date_month)).getText().toString());
    // Opening the page also reports a visit, sent with the token.
    assertEquals("t1", backend.last("/v2/album/visit").header("token"));
  }

  @Test
  public void refusedDetail_saysSo_andKeepsThePassedHeader() throws Exception {
    // With a 500 on simple-detail, the page toasts and keeps only what the intent carried.
    backend.code("/v2/album/simple-detail", 500);
    AlbumDetailsActivity activity = open();
    assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
    // the header keeps what the list passed
    assertEquals("旅行(0)", ((TextView) activity.findViewById(R.id.album_details_album_name)).getText().toString());
    // With no pictures loaded, the empty view stays shown.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_content_view).getVisibility());
  }

  private AlbumDetailsActivity openWithSpace(long remain) throws Exception {
    // Only remain_volume varies between the two add tests, so the button's choice rests on free
    // space alone.
    backend.put("/v2/album/simple-detail", "{\"id\":3,\"title\":\"旅行\",\"remain_volume\":" + remain + "}");
    AlbumDetailsActivity activity = open();
    assertTrue(waitFor(() -> backend.last("/v2/album/simple-detail") != null));
    // The condition never holds, so waitFor runs its whole wait and gives the detail reply time to
    // be applied. Its false result is ignored.
    waitFor(() -> false);
    return activity;
  }

  @Test
  public void addingPictures_opensThePicker() throws Exception {
    AlbumDetailsActivity activity = openWithSpace(1048576);
    activity.findViewById(R.id.album_details_add_images).performClick();
    // With 1048576 left, the button starts the picker directly.
    assertEquals(AlbumImagePickActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void addingPictures_toAFullDisk_offersMembershipInstead() throws Exception {
    AlbumDetailsActivity activity = openWithSpace(0);
    activity.findViewById(R.id.album_details_add_images).performClick();
    Dialog full = ShadowDialog.getLatestDialog();
    assertTrue(full.isShowing());
    assertEquals("开通会员", ((TextView) full.findViewById(R.id.dialog_alert_confirm_confirm)).getText().toString());
    // A full disk starts no screen; the dialog's confirm button offers membership instead.
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
  }
}
