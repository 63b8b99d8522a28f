/*
 * Launches ActVideoPlay the way a detail screen does, by calling createIntent(...).start() on a
 * blank activity and replaying the recorded intent. It then checks three behaviours the test
 * environment can observe. A video id triggers a /v2/video/get-play-auth request carrying the
 * login token. A reply with no PlayAuth surfaces a toast. Tapping the video view toggles the play
 * icon. The login stored in @Before supplies the t1 token.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Playing itself needs the device's player; here: the play authority request, its failure, pause by tap. */
public class ActVideoPlayTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * Either a path or a video id is given and the other is null. A null path with an id takes the
   * play-authority route, while a URL with no id is used for the tap test.
   */
  private ActVideoPlay open(String path, String videoId) {
    Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
    ActVideoPlay.createIntent(detail, "视频", path, videoId).start();
    Intent intent = shadowOf(detail).getNextStartedActivity();
    return Robolectric.buildActivity(ActVideoPlay.class, intent).setup().get();
  }

  @Test
  public void aVideoById_asksForItsPlayAuthority() throws Exception {
    backend.put("/v2/video/get-play-auth", "{\"PlayAuth\":\"auth1\",\"VideoMeta\":{}}");
    open(null, "v1");
    assertTrue(waitFor(() -> backend.last("/v2/video/get-play-auth") != null));
    assertEquals("t1", backend.last("/v2/video/get-play-auth").header("token"));
  }

  @Test
  public void noPlayAuthority_showsTheServersMessage() throws Exception {
    // a reply without PlayAuth: the server's message ("ok" from the stand-in), or 视频加载失败 without one
    open(null, "v1");
    assertTrue(waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
  }

  @Test
  public void tappingTheVideo_pausesAndResumes() {
    ActVideoPlay activity = open("https://example.invalid/a.mp4", null);
    View video = activity.findViewById(R.id.play_video_view);
    View play = activity.findViewById(R.id.play_video_play);
    // The icon's starting visibility is read rather than assumed, so the check holds whether it
    // starts shown or hidden. The first click must flip it and the second must restore it.
    int before = play.getVisibility();
    video.performClick();
    assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, play.getVisibility());
    video.performClick();
    assertEquals(before, play.getVisibility());
  }
}
