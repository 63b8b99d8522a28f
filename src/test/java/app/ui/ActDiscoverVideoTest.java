/*
 * Opens the video pager through newIntent from a plain host activity, passing a JSON list of feed
 * videos. The tests check what the first page shows and that the next page is fetched from
 * xiaoshijie/index with the login token. An empty list makes the screen finish during setup.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The full-screen video pager a feed's video opens, paging on through the feed's list. */
public class ActDiscoverVideoTest extends AppTestBase {
  /**
   * Template for one video item. Its three %d slots fill id, detail_id and the content suffix, so
   * format(VIDEO, 1, 1, 1) gives id 1 with content 视频1.
   */
  static final String VIDEO = "{\"id\":%d,\"detail_id\":\"%d\",\"type\":\"2\",\"video\":true,\"content\":\"视频%d\","
      + "\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"video_data\":{}}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private ActDiscoverVideo open(String items) {
    Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
    // as a friend-circle feed row starts it: the feed's videos, the feed's size, type 3 (one user's posts)
    ActDiscoverVideo.newIntent(feed, items, "1", "3", "0", "9").start();
    Intent intent = shadowOf(feed).getNextStartedActivity();
    return Robolectric.buildActivity(ActDiscoverVideo.class, intent).setup().get();
  }

  @Test
  public void showsThePassedVideo_andLoadsTheNext() throws Exception {
    backend.put("/v2/xiaoshijie/index", "[" + String.format(VIDEO, 2, 2, 2) + "]");
    ActDiscoverVideo activity = open("[" + String.format(VIDEO, 1, 1, 1) + "]");
    ViewPager2 pager = activity.findViewById(R.id.dv_pages);
    // Two pages are expected: the one passed in plus the one loaded from xiaoshijie/index.
    assertTrue(waitFor(() -> pager.getAdapter().getItemCount() == 2));
    // dv_content sits in a page view that may not exist yet, hence the null check inside the wait.
    assertTrue(waitFor(() -> activity.findViewById(R.id.dv_content) != null
        && "视频1".equals(((TextView) activity.findViewById(R.id.dv_content)).getText().toString())));
    assertEquals("阿花", ((TextView) activity.findViewById(R.id.dv_user_name)).getText().toString());
    assertEquals("t1", backend.last("/v2/xiaoshijie/index").header("token"));
  }

  @Test
  public void noVideos_closes() {
    // An empty JSON array leaves nothing to show, and the screen is already finishing once setup
    // returns.
    ActDiscoverVideo activity = open("[]");
    assertTrue(activity.isFinishing());
  }
}
