/*
 * Opens the favourites player with a JSON list of favourite video items, as the favourites screen
 * hands them over. The given items fill the pager at once. The player then asks
 * /v2/collection/index for more, sending the login token. An empty list makes it finish during
 * setup.
 */
package app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Someone's favourite videos full screen, paging on through the favourites. */
public class CollectionVideoActivityTest extends AppTestBase {
  /**
   * Template for one video item. The three %d fill id, detail_id and the number in the content
   * text, so format(VIDEO, 1, 1, 1) gives id 1, detail "1" and content "视频1".
   */
  static final String VIDEO = "{\"id\":%d,\"detail_id\":\"%d\",\"type\":\"2\",\"video\":true,\"content\":\"视频%d\","
      + "\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"video_data\":{}}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private CollectionVideoActivity open(String items) {
    Activity favourites = Robolectric.buildActivity(Activity.class).setup().get();
    // The strings after the items are passed through as the favourites screen would pass them.
    // These tests rely only on the items.
    CollectionVideoActivity.createIntent(favourites, items, "1", "4", "0", "9").start();
    Intent intent = shadowOf(favourites).getNextStartedActivity();
    return Robolectric.buildActivity(CollectionVideoActivity.class, intent).setup().get();
  }

  @Test
  public void showsTheTappedFavourite_andAsksForMore() throws Exception {
    CollectionVideoActivity activity = open("[" + String.format(VIDEO, 1, 1, 1) + "]");
    ViewPager2 pager = activity.findViewById(R.id.dv_pages);
    assertEquals(1, pager.getAdapter().getItemCount());
    assertTrue(waitFor(() -> backend.last("/v2/collection/index") != null));
    assertEquals("t1", backend.last("/v2/collection/index").header("token"));
  }

  @Test
  public void noFavourites_closes() {
    // With no item to show, the player is already finishing when setup returns, so no wait is
    // needed.
    assertTrue(open("[]").isFinishing());
  }
}
