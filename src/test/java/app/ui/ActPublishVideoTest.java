/*
 * Robolectric tests of the video publisher opened from a draft. Each test resets the app-wide
 * click throttle and logs in. `open()` then builds the screen from a draft JSON under "draftsItem"
 * and ticks the agreement box if the layout has one. A draft with `link_video` is released
 * straight away; one without it is refused with a toast and sends no release.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.ClickThrottle;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video publisher, as the drafts list reopens a video draft in it. */
public class ActPublishVideoTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // `ClickThrottle.lastClickTime` is static, so a tap from an earlier test could otherwise
    // swallow this test's submit.
    ClickThrottle.lastClickTime = 0;
  }

  /**
   * The draft is passed as a raw JSON string, with type "xsp" and a nested `content` object.
   */
  private ActPublishVideo open(String draft) {
    // DraftsActivity's openDraft: the draft as JSON under "draftsItem"
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPublishVideo.class).putExtra("draftsItem", draft);
    ActPublishVideo activity = Robolectric.buildActivity(ActPublishVideo.class, intent).setup().get();
    CompoundButton agree = activity.findViewById(R.id.publish_agree);
    // Not every layout has the agreement box; when it is missing, nothing is ticked.
    if (agree != null) {
      agree.setChecked(true);
    }
    return activity;
  }

  @Test
  public void aVideoDraft_isReleasedWithItsVideo() throws Exception {
    // The draft has both `link_video` and a remote `pics` URL, so no local file needs uploading.
    ActPublishVideo activity = open("{\"id\":6,\"type\":\"xsp\",\"content\":{\"content\":\"我的视频\",\"link_video\":\"vid1\","
        + "\"pics\":\"https://example.invalid/c.jpg\"}}");
    // The draft's inner `content` text is restored into the editor.
    assertEquals("我的视频", ((TextView) activity.findViewById(R.id.publish_content)).getText().toString());
    activity.findViewById(R.id.publish_submit).performClick();
    // the video is already on the server and its cover online: nothing to upload first
    assertTrue(waitFor(() -> backend.last("/v2/xiaoshijie/release") != null));
    assertEquals("t1", backend.last("/v2/xiaoshijie/release").header("token"));
  }

  @Test
  public void withoutAVideo_asksForOne() throws Exception {
    // This draft has no `link_video`.
    ActPublishVideo activity = open("{\"id\":6,\"type\":\"xsp\",\"content\":{\"content\":\"我的视频\"}}");
    activity.findViewById(R.id.publish_submit).performClick();
    // The toast is read right after the click, so this check is synchronous.
    assertEquals("请添加视频", ShadowToast.getTextOfLatestToast());
    // The condition is never true, so `waitFor` spends its whole wait. Any asynchronous release
    // would have time to appear before the null check.
    waitFor(() -> false);
    assertNull(backend.last("/v2/xiaoshijie/release"));
  }
}
