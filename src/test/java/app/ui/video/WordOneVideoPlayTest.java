/*
 * Opens the single-post video player with a one-item JSON list, as a post detail does, and checks
 * that it shows that one item without paging further. The pager holds exactly one page and shows
 * the item's content. The comment button shows its no-comment text when count_comment is 0. No
 * feed request to /v2/xiaoshijie/index is made.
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

/** One post's video full screen, as a post detail or a shared-video chat message opens it. */
public class WordOneVideoPlayTest extends AppTestBase {
  /**
   * count_comment 0 is what makes the comment button show its invitation text instead of a count.
   */
  static final String VIDEO = "[{\"id\":6,\"detail_id\":\"6\",\"type\":\"2\",\"video\":true,\"content\":\"海边视频\","
      + "\"count_comment\":0,\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"video_data\":{}}]";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  @Test
  public void showsTheOneVideo_withoutPaging() throws Exception {
    Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
    WordOneVideoPlay.newIntent(detail, VIDEO, "1", "1", "0", "").start();
    Intent intent = shadowOf(detail).getNextStartedActivity();
    WordOneVideoPlay activity = Robolectric.buildActivity(WordOneVideoPlay.class, intent).setup().get();
    ViewPager2 pager = activity.findViewById(R.id.dv_pages);
    assertEquals(1, pager.getAdapter().getItemCount());
    assertTrue(waitFor(() -> activity.findViewById(R.id.dv_content) != null
        && "海边视频".equals(((TextView) activity.findViewById(R.id.dv_content)).getText().toString())));
    // no comments yet: the comment button invites one
    assertEquals("wow!", ((TextView) activity.findViewById(R.id.dv_comment)).getText().toString());
    // A wait that never succeeds, so a feed request would have time to appear before the null
    // check below.
    waitFor(() -> false);
    assertEquals(null, backend.last("/v2/xiaoshijie/index"));
  }
}
