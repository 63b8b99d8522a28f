/*
 * Opens the single-video preview with a title, a local path or a video id, and a cover, as chat
 * and other screens do. With only an id, it fetches the play address from /v2/video/get-play-info
 * under the login token. With a path, it plays the file without any request. A refused fetch shows
 * an error toast.
 */
package app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The single-video preview (a shared video in chat, a publisher's video, an ad's video). */
public class VideoPlayerActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private VideoPlayerActivity open(String path, String vid) {
    Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
    VideoPlayerActivity.newIntent(chat, "视频预览", path, vid, "c.png").start();
    Intent intent = shadowOf(chat).getNextStartedActivity();
    return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
  }

  @Test
  public void aVideoById_asksForItsPlayAddress() throws Exception {
    backend.put("/v2/video/get-play-info", "{\"PlayInfoList\":{\"PlayInfo\":[{\"PlayURL\":\"https://example.invalid/v.mp4\"}]}}");
    VideoPlayerActivity activity = open(null, "v1");
    // The first newIntent argument becomes the activity's title.
    assertEquals("视频预览", activity.getTitle().toString());
    assertTrue(waitFor(() -> backend.last("/v2/video/get-play-info") != null));
    assertEquals("t1", backend.last("/v2/video/get-play-info").header("token"));
    // The condition never holds, so this only lets time pass for any late toast to appear before
    // the check below.
    waitFor(() -> false);
    assertNull(ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aLocalFile_isPlayedWithoutAsking() throws Exception {
    open("/sdcard/v.mp4", null);
    // Lets any pending request go out before asserting that none was made for the local file.
    waitFor(() -> false);
    assertNull(backend.last("/v2/video/get-play-info"));
  }

  @Test
  public void refusedPlayAddress_saysSo() throws Exception {
    backend.code("/v2/video/get-play-info", 500);
    open(null, "v1");
    assertTrue(waitFor(() -> "加载视频出错".equals(ShadowToast.getTextOfLatestToast())));
  }
}
