/*
 * Starts the notice video player with one item's JSON. It checks that the pager holds just that
 * item and that its page shows the poster's nickname and the item's content text. The page's views
 * are bound after setup, so the test waits for them before reading.
 */
package app.ui.video;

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

/** The video a notice points at, full screen. */
public class NewsVideoActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  @Test
  public void showsTheNoticesVideo() throws Exception {
    Activity notices = Robolectric.buildActivity(Activity.class).setup().get();
    // The item's nickname 阿花 and its content are what the assertions below expect to see on the
    // page.
    NewsVideoActivity.createIntent(notices, "{\"id\":6,\"detail_id\":\"6\",\"type\":\"2\",\"video\":true,\"content\":\"评论了你的视频\","
        + "\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"video_data\":{}}").start();
    Intent intent = shadowOf(notices).getNextStartedActivity();
    NewsVideoActivity activity = Robolectric.buildActivity(NewsVideoActivity.class, intent).setup().get();
    ViewPager2 pager = activity.findViewById(R.id.dv_pages);
    assertEquals(1, pager.getAdapter().getItemCount());
    // findViewById can return null until the page's view exists, so the check guards against that
    // before reading the text.
    assertTrue(waitFor(() -> activity.findViewById(R.id.dv_user_name) != null
        && "阿花".equals(((TextView) activity.findViewById(R.id.dv_user_name)).getText().toString())));
    assertEquals("评论了你的视频", ((TextView) activity.findViewById(R.id.dv_content)).getText().toString());
  }
}
