/*
 * Opens the all-pictures screen through its createIntent, as a caller would. It checks that the
 * screen loads my pictures with the login token, then switches to month groups when the month tab
 * is tapped. layout measures the window at 1080 by 1920 so that the first row exists as a child
 * view to read.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** All my pictures, and the same pictures grouped by month. */
public class AlbumAllImagesActivityTest extends AppTestBase {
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

  @Test
  public void showsAllPictures_thenByMonth() throws Exception {
    // Two items, a picture and a video with a cover, so the flat list reaches two rows.
    backend.put("/v2/album/my-images", "[{\"id\":1,\"type\":1,\"thumbnail_url\":\"a.png\",\"create_date\":\"2026-11-02\"},"
        + "{\"id\":2,\"type\":2,\"video_cover\":\"b.png\",\"create_date\":\"2026-11-03\"}]");
    // One group holding one picture, so the month view shows exactly one row, titled with the
    // group's title.
    backend.put("/v2/album/search-group", "[{\"year\":\"2026\",\"month\":\"11\",\"title\":\"2026年11月\","
        + "\"images\":[{\"id\":1,\"type\":1,\"thumbnail_url\":\"a.png\",\"create_date\":\"2026-11-02\"}]}]");
    Activity albums = Robolectric.buildActivity(Activity.class).setup().get();
    AlbumAllImagesActivity.createIntent(albums).start();
    Intent intent = shadowOf(albums).getNextStartedActivity();
    AlbumAllImagesActivity activity = Robolectric.buildActivity(AlbumAllImagesActivity.class, intent).setup().get();
    // the list asks for the next page as soon as it scrolls to its end: the stand-in's same reply is appended
    assertTrue(waitFor(() -> {
      RecyclerView list = activity.findViewById(R.id.album_fragment_images_all_list);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2;
    }));
    // The pictures request must carry the token set in loggedIn.
    assertEquals("t1", backend.last("/v2/album/my-images").header("token"));

    // The month tab refills the same RecyclerView with the grouped reply from search-group.
    activity.findViewById(R.id.album_all_images_type_month).performClick();
    assertTrue(waitFor(() -> {
      RecyclerView list = activity.findViewById(R.id.album_fragment_images_all_list);
      return backend.last("/v2/album/search-group") != null && list.getAdapter() != null
          && list.getAdapter().getItemCount() == 1 && list.getAdapter() != null;
    }));
    // Rows become children only after a layout pass, and without it getChildAt(0) below would be
    // null.
    layout(activity.getWindow().getDecorView());
    RecyclerView months = activity.findViewById(R.id.album_fragment_images_all_list);
    // Row 0's month_year label must show the group title as sent.
    assertEquals("2026年11月",
        ((TextView) months.getChildAt(0).findViewById(R.id.album_details_album_image_item_month_year)).getText().toString());
  }
}
