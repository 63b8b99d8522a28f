/*
 * Tests the password screen that guards the private contacts, ActContactSecret. With no visit
 * password stored, the screen asks for a new one twice and sets it. With a password stored, it
 * ignores short entries, logs in, and finishes without opening anything when the login is refused.
 * A forgotten password goes through ActLoginSecretReset, whose result carries the sid used to open
 * the contacts. Each successful path passes the server's sid on as an extra.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.AppTestBase;
import app.component.BitsLayout;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.contact.ActContactSecret;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActLoginSecretTest extends AppTestBase {
  /**
   * The stored profile; tests set passwordVisit on it before opening the screen to choose between
   * set mode and login mode.
   */
  private UserProfile profile;

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    profile = new UserProfile();
    UserProfileManager.setProfile(profile);
  }

  /**
   * ActContactSecret is passed as the screen to open once the password passes.
   */
  private ActLoginSecret open() {
    // as ActContactBase opens the private contacts
    return Robolectric.buildActivity(ActLoginSecret.class,
        ActLoginSecret.newIntent(RuntimeEnvironment.getApplication(), null, ActContactSecret.class)).setup().get();
  }

  private static void fill(Activity page, int id) {
    BitsLayout pad = page.findViewById(id);
    // Fills the pad to its max length, at most the six digits given, which counts as a complete
    // entry.
    pad.getEdit().setText("123456".substring(0, pad.getMaxLength()));
  }

  private static void click(Activity page, int id) {
    page.findViewById(id).performClick();
    // Idling runs the work the click posted, so requests and starts happen before the next check.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void firstTime_setsThePassword_thenOpensThePrivateContacts() throws Exception {
    ActLoginSecret secret = open();
    // With no visit password stored, a second pad is shown for repeating the new password.
    assertTrue(secret.findViewById(R.id.password_pad_2) != null);
    fill(secret, R.id.password_pad_1);
    fill(secret, R.id.password_pad_2);
    // The sid in the set response is handed on to the contacts screen.
    backend.put("/v2/user-friend/password-visit-set", "{\"sid\":\"v1\"}");
    click(secret, R.id.login_secret_submit);
    waitFor(secret::isFinishing);
    Intent next = shadowOf(secret).getNextStartedActivity();
    assertEquals(ActContactSecret.class.getName(), next.getComponent().getClassName());
    assertEquals("v1", next.getStringExtra("sid"));
    assertEquals("t1", backend.last("/v2/user-friend/password-visit-set").header("token"));
  }

  @Test
  public void withAPassword_shortEntryIsIgnored_andARefusalCloses() throws Exception {
    // A stored visit password switches the screen to login with a single pad.
    profile.passwordVisit = "x";
    ActLoginSecret secret = open();
    ((BitsLayout) secret.findViewById(R.id.password_pad_1)).getEdit().setText("12");
    click(secret, R.id.login_secret_submit);
    assertNull(backend.last("/v2/user-friend/password-visit-login"));
    assertFalse(secret.isFinishing());
    fill(secret, R.id.password_pad_1);
    // A 400 on login closes the screen without opening the contacts.
    backend.code("/v2/user-friend/password-visit-login", 400);
    click(secret, R.id.login_secret_submit);
    waitFor(secret::isFinishing);
    assertTrue(secret.isFinishing());
    assertNull(shadowOf(secret).getNextStartedActivity());
  }

  @Test
  public void forgotten_resetReturnsTheSid_andTheContactsOpen() throws Exception {
    profile.passwordVisit = "x";
    ActLoginSecret secret = open();
    click(secret, R.id.login_secret_reset);
    // The reset link opens ActLoginSecretReset.
    Intent intent = shadowOf(secret).getNextStartedActivity();
    assertEquals(ActLoginSecretReset.class.getName(), intent.getComponent().getClassName());
    ActLoginSecretReset reset = Robolectric.buildActivity(ActLoginSecretReset.class, intent).setup().get();
    ((TextView) reset.findViewById(R.id.login_phone)).setText("13800000000");
    ((TextView) reset.findViewById(R.id.login_sms)).setText("1234");
    ((TextView) reset.findViewById(R.id.login_pwd)).setText("123456");
    // Phone, code and password are filled in but the repeat is not, so nothing is sent.
    click(reset, R.id.login_submit);
    // the repeated password is missing: nothing is sent
    assertNull(backend.last("/v2/user-friend/password-visit-set"));
    ((TextView) reset.findViewById(R.id.login_pwd2)).setText("123456");
    backend.put("/v2/user-friend/password-visit-set", "{\"sid\":\"v2\"}");
    click(reset, R.id.login_submit);
    waitFor(reset::isFinishing);
    assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    // The reset's result intent is fed back to the password screen as the result of the start it
    // made, and the screen then opens the contacts with the new sid.
    shadowOf(secret).receiveResult(intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
    Intent next = shadowOf(secret).getNextStartedActivity();
    assertEquals(ActContactSecret.class.getName(), next.getComponent().getClassName());
    assertEquals("v2", next.getStringExtra("sid"));
  }
}
