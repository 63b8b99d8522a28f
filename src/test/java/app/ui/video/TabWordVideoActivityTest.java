/*
 * Opens the full-screen feed from the world tab with no cached home videos, so the feed comes from
 * the stubbed /v2/xiaoshijie/index reply, requested with the login token. The tests check three
 * things: each video in the reply becomes a pager page, a recreated activity (as after a rotation)
 * rebuilds its pager with the same pages, and an empty reply shows a no-data toast.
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
import app.base.ApplicationCacheManager;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The video feed the world tab's strip opens full screen. */
public class TabWordVideoActivityTest extends AppTestBase {
  /**
   * Same item template as the other video tests: the three %d set id, detail_id and the content
   * number.
   */
  static final String VIDEO = "{\"id\":%d,\"detail_id\":\"%d\",\"type\":\"2\",\"video\":true,\"content\":\"视频%d\","
      + "\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"video_data\":{}}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // no videos cached by an earlier home screen
    ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.HOME_VIDEO, null);
  }

  /**
   * The activity is built from the intent that start() recorded, so it gets whatever extras
   * start() sets.
   */
  private TabWordVideoActivity open() {
    Activity world = Robolectric.buildActivity(Activity.class).setup().get();
    TabWordVideoActivity.start(world);
    Intent intent = shadowOf(world).getNextStartedActivity();
    return Robolectric.buildActivity(TabWordVideoActivity.class, intent).setup().get();
  }

  @Test
  public void loadsTheVideoFeed() throws Exception {
    backend.put("/v2/xiaoshijie/index", "[" + String.format(VIDEO, 1, 1, 1) + "," + String.format(VIDEO, 2, 2, 2) + "]");
    TabWordVideoActivity activity = open();
    ViewPager2 pager = activity.findViewById(R.id.dv_pager);
    // The adapter appears only after the reply arrives, so the wait checks for null before
    // counting. Two items in the reply give two pages.
    assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v2/xiaoshijie/index").header("token"));
  }

  @Test
  public void recreated_theRestoredVideoPagesOpenAgain() throws Exception {
    // the first page has its play info, so it plays at once
    backend.put("/v2/xiaoshijie/index", "[" + String.format(VIDEO, 1, 1, 1).replace("\"video_data\":{}",
        "\"video_data\":{},\"video_info\":{\"url\":\"file:///sdcard/v1.mp4\",\"w\":720,\"h\":1280}") + "]");
    Activity world = Robolectric.buildActivity(Activity.class).setup().get();
    TabWordVideoActivity.start(world);
    ActivityController<TabWordVideoActivity> controller =
        Robolectric.buildActivity(TabWordVideoActivity.class, shadowOf(world).getNextStartedActivity()).setup();
    ViewPager2 pager = controller.get().findViewById(R.id.dv_pager);
    // Waiting for the current fragment makes sure a page is attached and saved in the state that
    // recreate() passes on.
    assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1
        && controller.get().getCurrentFragment() != null));
    // rotation: the system rebuilds the page without its pager
    controller.recreate();
    // recreate() replaces the activity, so the pager is looked up again from the new instance
    // rather than reused.
    ViewPager2 again = controller.get().findViewById(R.id.dv_pager);
    assertTrue(waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1));
  }

  @Test
  public void anEmptyFeed_saysThereIsNone() throws Exception {
    backend.put("/v2/xiaoshijie/index", "[]");
    open();
    // An empty array gives the no-data toast instead of pages.
    assertTrue(waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
  }
}
