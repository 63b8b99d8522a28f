/*
 * Starts the download screen through createIntent from a plain host activity. The tests check that
 * the screen closes both when the download is refused and when the data carry no video; in the
 * second case a parameter-error toast is shown.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.AppTestBase;
import app.model2.Download;
import app.model2.VideoPlay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Aliyun VOD download service is out of reach here: its stand-in refuses, and the screen closes. */
public class ActDownloadTest extends AppTestBase {
  /**
   * data is an Object: one test passes a Download, the other a JSON string.
   */
  private ActDownload open(Object data) {
    // as ActWeb.saveUp and the video detail start it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ActDownload.createIntent(host, data).start();
    Intent intent = shadowOf(host).getNextStartedActivity();
    // The start may go through the application context instead of the host, so that shadow is
    // tried next.
    if (intent == null) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return Robolectric.buildActivity(ActDownload.class, intent).setup().get();
  }

  @Test
  public void startsTheDownload_andClosesWhenTheServiceRefuses() throws Exception {
    Download download = new Download();
    download.video = new VideoPlay();
    // A video with an auth value is enough for the screen to try the download.
    download.video.auth = "auth";
    ActDownload page = open(download);
    assertTrue(waitFor(page::isFinishing));
  }

  @Test
  public void noVideo_saysSo_andCloses() throws Exception {
    // A JSON object with no video is treated as bad input, and the screen closes during setup.
    ActDownload page = open("{}");
    assertTrue(page.isFinishing());
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
  }
}
