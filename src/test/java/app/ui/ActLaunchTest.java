/*
 * Tests the launch screen's routing. On a first run it shows a consent dialog and starts nothing
 * until consent is given; agreeing stores KEY_AGREED as 1, and refusing finishes the screen. With
 * consent stored and a login present, the profile request decides the next screen. A complete
 * profile goes home, or to the start ad when one is returned; an incomplete profile goes to the
 * profile form, and a failed request goes to login.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;


import app.AppTestBase;
import app.model2.Login;
import app.ui.userInfo.EditPersonalInformationActivity;
import app.util.LoginManager;
import app.util.PrefManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ActLaunchTest extends AppTestBase {
  /**
   * A profile with nickname, picture, sex, birthday and city counts as complete; a profile with
   * only user_id and nickname opens the profile form instead.
   */
  static final String COMPLETE_PROFILE = "{\"user_id\":\"7\",\"nickname\":\"小明\",\"pic\":\"a.png\",\"sex\":\"1\","
      + "\"time_birthday\":\"1990-01-01\",\"city_id\":\"110100\",\"interest_labels\":[]}";

  private Intent launch() throws InterruptedException {
    ActLaunch activity = Robolectric.buildActivity(ActLaunch.class).setup().get();
    Intent[] next = new Intent[1];
    // The array carries the intent out of the lambda, and the wait ends on the first started
    // activity.
    waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    return next[0];
  }

  private void agreed() {
    // Storing consent ahead of time makes launch skip the dialog.
    new PrefManager(RuntimeEnvironment.getApplication()).put(ActLaunch.KEY_AGREED, "1").apply();
  }

  private void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  @Test
  public void firstRun_asksConsent_thenOpensLoginWhenLoggedOut() throws Exception {
    ActLaunch activity = Robolectric.buildActivity(ActLaunch.class).setup().get();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Nothing is started while the dialog is open.
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
    dialog.findViewById(R.id.agree).performClick();
    assertEquals(ActLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Agreeing stores the consent flag for later launches.
    assertEquals("1", new PrefManager(activity).getString(ActLaunch.KEY_AGREED, null));
  }

  @Test
  public void refusingConsent_closesTheApp() {
    ActLaunch activity = Robolectric.buildActivity(ActLaunch.class).setup().get();
    ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void loggedIn_completeProfile_noAd_opensHome() throws Exception {
    agreed();
    loggedIn();
    backend.put("/v2/user/profile", COMPLETE_PROFILE);
    Intent next = launch();
    assertEquals(ActHome.class.getName(), next.getComponent().getClassName());
    assertEquals("t1", backend.last("/v2/user/profile").header("token"));
    // The start-ad request is made even when no answer for it is stubbed.
    assertNotNull(backend.last("/v2/start-ads/get-start-ads"));
    // ActHome reads the flag on start; a profile without it gets the stored or default value
    assertEquals("0", UserProfileManager.getProfile().toolbar_show_redbag);
  }

  @Test
  public void loggedIn_withStartAd_opensTheAd() throws Exception {
    agreed();
    loggedIn();
    backend.put("/v2/user/profile", COMPLETE_PROFILE);
    backend.put("/v2/start-ads/get-start-ads", "{\"id\":\"3\",\"source_type\":\"1\",\"show_time\":\"3\",\"img\":\"a.png\"}");
    Intent next = launch();
    assertEquals(LaunchAdvActivity.class.getName(), next.getComponent().getClassName());
    // The type extra of 1 matches the ad's source_type.
    assertEquals("1", next.getStringExtra("type"));
  }

  @Test
  public void loggedIn_incompleteProfile_opensProfileForm() throws Exception {
    agreed();
    loggedIn();
    backend.put("/v2/user/profile", "{\"user_id\":\"7\",\"nickname\":\"小明\"}");
    Intent next = launch();
    assertEquals(EditPersonalInformationActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void profileRefused_opensLogin() throws Exception {
    agreed();
    loggedIn();
    // With the profile refused, login is opened even though a token is stored.
    backend.code("/v2/user/profile", 500);
    Intent next = launch();
    assertEquals(ActLogin.class.getName(), next.getComponent().getClassName());
    assertFalse(next.hasCategory(ActLogin.class.getName()));
  }
}
