/*
 * Tests the screen shown to a user whose profile already holds an id card number. It loads the
 * stored record with the login token and shows the name with a masked number. When the backend
 * answers 500, it shows a failure toast and leaves the name empty.
 */
package app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RealNameAuthSuccessActivityTest extends AppTestBase {
  /**
   * Sets token "t1" and a profile with both user id and card number; the token is later checked as
   * the request's "token" header.
   */
  @Before
  public void verifiedUser() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    profile.idcardId = "110101199001011234";
    UserProfileManager.setProfile(profile);
  }

  private RealNameAuthSuccessActivity open() {
    // as ActMyWallet, ActMyProfile and ActWeb.goAuth start it for a user with an id card
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The factory is called as the wallet and profile screens call it, and the host's recorded
    // intent is what opens the screen under test.
    RealNameAuthSuccessActivity.createIntent(host).start();
    Intent intent = shadowOf(host).getNextStartedActivity();
    return Robolectric.buildActivity(RealNameAuthSuccessActivity.class, intent).setup().get();
  }

  private static String text(Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void storedRecord_showsTheNameAndAMaskedNumber() throws Exception {
    backend.put("/v2/user-profile/real", "{\"realname\":\"张三\",\"shenfenzheng\":\"110101199001011234\"}");
    RealNameAuthSuccessActivity page = open();
    assertTrue(waitFor(() -> "张三".equals(text(page, R.id.real_name_auth_input_cer_name))));
    // Masking keeps only the first and last characters: the 18-character "110101199001011234"
    // becomes "1", sixteen asterisks and "4", still 18 characters long.
    assertEquals("1****************4", text(page, R.id.real_name_auth_input_cer_code));
    // Proves the record request carries the login token from the setup in its header.
    assertEquals("t1", backend.last("/v2/user-profile/real").header("token"));
    // The third background button is hidden only after loading finishes, so its visibility is
    // polled rather than read once.
    assertTrue(waitFor(() -> page.findViewById(R.id.real_name_auth_bg_3_btn).getVisibility() == View.GONE));
  }

  @Test
  public void refusedRecord_saysSo() throws Exception {
    // A 500 on the record endpoint is the refusal case; no body is configured.
    backend.code("/v2/user-profile/real", 500);
    RealNameAuthSuccessActivity page = open();
    assertTrue(waitFor(() -> "获取实名信息失败".equals(ShadowToast.getTextOfLatestToast())));
    // On failure the name field stays empty rather than showing stale or partial text.
    assertEquals("", text(page, R.id.real_name_auth_input_cer_name));
  }
}
