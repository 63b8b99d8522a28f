/*
 * Reaches LaunchAdvActivity through the real launch path. ActLaunch, with the agreement stored, a
 * complete profile and an ad answered by the backend, starts the ad screen, and that recorded
 * intent builds the activity under test. The main looper is advanced by hand to drive the skip
 * countdown, which makes the timing deterministic. The picture area, video area, skip button and
 * click reporting to /v2/start-ads/click-ads are each checked, and each scenario ends with the
 * activity finishing.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.ClickThrottle;
import app.util.LoginManager;
import app.util.PrefManager;
import cn.fenberel.app.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LaunchAdvActivityTest extends AppTestBase {
  /**
   * A picture ad (source_type "1") shown for 3 seconds; the skip text starts at "3".
   */
  static final String AD = "{\"id\":\"3\",\"source_type\":\"1\",\"show_time\":\"3\",\"img\":\"a.png\"}";

  @Before
  public void agreedAndLoggedIn() {
    // Stored before ActLaunch is built so the launch runs with the agreement already given.
    new PrefManager(RuntimeEnvironment.getApplication()).put(ActLaunch.KEY_AGREED, "1").apply();
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // a tap on the ad counts once per 1.5 s of wall-clock time, app-wide
    ClickThrottle.lastClickTime = 0;
  }

  /** The ad as the launcher opens it: start-ads answered with the given ad. */
  private LaunchAdvActivity open(String ad) throws Exception {
    backend.put("/v2/user/profile", ActLaunchTest.COMPLETE_PROFILE);
    backend.put("/v2/start-ads/get-start-ads", ad);
    ActLaunch launch = Robolectric.buildActivity(ActLaunch.class).setup().get();
    Intent[] next = new Intent[1];
    // The one-element array lets the lambda keep the intent it found. The poll stops at the first
    // activity ActLaunch starts, which is then built as the ad screen.
    waitFor(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
    return Robolectric.buildActivity(LaunchAdvActivity.class, next[0]).setup().get();
  }

  @Test
  public void pictureAd_countsDown_thenOpensHome() throws Exception {
    LaunchAdvActivity ad = open(AD);
    TextView skip = ad.findViewById(R.id.tvLanchAdvSkip);
    assertEquals("3", skip.getText().toString());
    // 1000 ms of looper time turns "3" into "2 跳过". The further 2000 ms bring the total to 3 s,
    // the ad's show_time, and ActHome is started.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals("2 跳过", skip.getText().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    assertEquals(ActHome.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    assertTrue(ad.isFinishing());
  }

  @Test
  public void skip_opensHomeAtOnce() throws Exception {
    LaunchAdvActivity ad = open(AD);
    ad.findViewById(R.id.tvLanchAdvSkip).performClick();
    assertEquals(ActHome.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    assertTrue(ad.isFinishing());
  }

  @Test
  public void tappingThePicture_reportsTheClick_andCloses() throws Exception {
    LaunchAdvActivity ad = open(AD);
    ad.findViewById(R.id.ivLanchAdvBg).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/start-ads/click-ads") != null));
    assertEquals("t1", backend.last("/v2/start-ads/click-ads").header("token"));
    assertTrue(ad.isFinishing());
  }

  @Test
  public void withoutAnAd_saysDataError_andCloses() {
    // A bare intent carries no ad, so the screen shows "数据错误" and finishes during setup.
    LaunchAdvActivity ad = Robolectric.buildActivity(LaunchAdvActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), LaunchAdvActivity.class)).setup().get();
    assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    assertTrue(ad.isFinishing());
  }

  @Test
  public void videoAd_playsInTheVideoArea_andATapReportsTheClick() throws Exception {
    // a video ad with no size: the sizes become 1 x 1
    LaunchAdvActivity ad = open("{\"id\":\"4\",\"source_type\":\"2\",\"show_time\":\"3\","
        + "\"video_info\":{\"url\":\"https://example.invalid/ad.mp4\",\"cover\":\"c.png\"}}");
    // source_type "2" shows the video area and hides the picture area; the tap goes to
    // rlVideoClick rather than the picture.
    assertEquals(View.VISIBLE, ad.findViewById(R.id.rlLanchAdvVideo).getVisibility());
    assertEquals(View.GONE, ad.findViewById(R.id.rlLanchAdvPic).getVisibility());
    ad.findViewById(R.id.rlVideoClick).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/start-ads/click-ads") != null));
    assertTrue(ad.isFinishing());
  }
}
