package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

public class ActPublishWorldTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // the publish button takes one tap per 1.5 s of wall-clock time, app-wide
    ClickThrottle.lastClickTime = 0;
  }

  /** Opened as the world tab's publish button opens it. */
  private ActPublishWorld open() {
    return Robolectric.buildActivity(ActPublishWorld.class,
        new Intent(RuntimeEnvironment.getApplication(), ActPublishWorld.class)).setup().get();
  }

  private static void agree(ActPublishWorld activity) {
    CompoundButton agree = activity.findViewById(R.id.publish_agree);
    if (agree != null) {
      agree.setChecked(true);
    }
  }

  @Test
  public void textPost_isReleased() throws Exception {
    ActPublishWorld activity = open();
    agree(activity);
    ((TextView) activity.findViewById(R.id.publish_content)).setText("今天天气好");
    activity.findViewById(R.id.publish_submit).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/xiaoshijie/release") != null));
    assertEquals("t1", backend.last("/v2/xiaoshijie/release").header("token"));
    assertTrue(waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void emptyText_isRefused() throws Exception {
    ActPublishWorld activity = open();
    agree(activity);
    activity.findViewById(R.id.publish_submit).performClick();
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("说点什么吧！", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/xiaoshijie/release"));
    assertTrue(activity.findViewById(R.id.abs_base_publish_images) != null);
  }
}
