/*
 * Tests the app-update check that ActHome sends as a POST to /v2/version/up. A reply version of
 * 469 starts ActAppUpdate, and 468, which the tests treat as the installed version, starts
 * nothing. A version that is not a number also counts as no update. The static appUpdate, activity
 * and lastCheckMillis fields carry state between tests, so setup resets lastCheckMillis to 0 to
 * let a check through. Some tests also null appUpdate, so that checked() waits for this test's
 * reply.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActAppUpdate;
import app.ui.ActHome;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class UpdateCheckFragmentTest extends AppTestBase {
  static final String VERSION = "/v2/version/up";

  private ActivityController<ActHome> controller;
  /**
   * getNextStartedActivity consumes each intent, so starts are gathered here across calls instead
   * of being lost between polls.
   */
  private final List<String> started = new ArrayList<>();

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    UpdateCheckFragment.lastCheckMillis = 0; // the last check was long ago
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
  }

  @After
  public void closeHome() {
    if (controller != null) {
      controller.destroy();
    }
  }

  private void openHome() {
    controller = Robolectric.buildActivity(ActHome.class).setup();
  }

  /** Collects what the app started so far; true once it started the update screen. */
  private boolean updateStarted() {
    for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      if (next.getComponent() != null) {
        started.add(next.getComponent().getClassName());
      }
    }
    return started.contains(ActAppUpdate.class.getName());
  }

  /** Waits until the update check's reply has been handled. */
  private boolean checked() throws InterruptedException {
    // appUpdate becomes non-null only once the reply has been parsed, so a backend request alone
    // is not enough.
    return waitFor(() -> backend.last(VERSION) != null && UpdateCheckFragment.appUpdate != null);
  }

  @Test
  public void newerVersion_opensTheUpdateScreen() throws Exception {
    backend.put(VERSION, "{\"version\":\"469\",\"version_name\":\"3.3.7\",\"title\":\"新版本\",\"url\":\"http://127.0.0.1/a.apk\"}");
    UpdateCheckFragment.appUpdate = null;
    openHome();
    assertTrue(waitFor(this::updateStarted));
    assertEquals("POST", backend.last(VERSION).method);
    assertEquals("3.3.7", UpdateCheckFragment.getAppUpdate().versionName());
  }

  @Test
  public void sameVersion_468_opensNothing() throws Exception {
    backend.put(VERSION, "{\"version\":\"468\",\"version_name\":\"3.3.6\"}");
    UpdateCheckFragment.appUpdate = null;
    openHome();
    assertTrue(checked());
    assertFalse(updateStarted());
  }

  @Test
  public void versionThatIsNoNumber_countsAsNoUpdate() throws Exception {
    // answer[0] starts true, so assertFalse passes only if the callback really reported false.
    // answer[1] records that it ran.
    boolean[] answer = new boolean[] {true, false};
    // checkUpdate is called without the home screen, so its static activity must be set to a live
    // one first.
    UpdateCheckFragment.activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    backend.put(VERSION, "{\"version\":\"3.3.7\"}");
    UpdateCheckFragment.checkUpdate(isNew -> {
      answer[0] = isNew;
      answer[1] = true;
    });
    assertTrue(waitFor(() -> answer[1]));
    assertFalse(answer[0]);
    assertFalse(updateStarted());
  }

  @Test
  public void secondCheckWithinASecond_sendsNothing() throws Exception {
    boolean[] answer = new boolean[] {true, false};
    // A check stamped now falls inside the throttle window, so the callback runs synchronously
    // with false and no request is made.
    UpdateCheckFragment.lastCheckMillis = System.currentTimeMillis();
    UpdateCheckFragment.checkUpdateThrottled(isNew -> {
      answer[0] = isNew;
      answer[1] = true;
    });
    assertTrue(answer[1]);
    assertFalse(answer[0]);
    // Gives any request time to reach the backend before checking that none arrived.
    Thread.sleep(300);
    assertEquals(null, backend.last(VERSION));
  }
}
