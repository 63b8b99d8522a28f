package app.ui.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.AppTestBase;

import java.time.Duration;
import app.model2.Login;
import app.util.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdvDetailActivityTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  @Test
  public void opensById_andLoadsTheAd() throws Exception {
    backend.put("/v2/ads/view", "{}");
    AdvDetailActivity act = Robolectric.buildActivity(AdvDetailActivity.class,
        AdvDetailActivity.createIntentFromId(RuntimeEnvironment.getApplication(), "88")).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/ads/view") != null));
    assertEquals("t1", backend.last("/v2/ads/view").header("token"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(!act.isDestroyed());
  }
}
