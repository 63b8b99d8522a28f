/*
 * Drives the real-name verification screen under Robolectric for a logged-in user. Each test first
 * opens the screen the way other screens do, through the intent its own factory starts. One test
 * checks that a record already under review comes back from the backend filled in and locked. The
 * other checks the order in which a new submission is validated: the card photos first, then the
 * name. No verify request may be sent while either is missing.
 */
package app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;
import cn.fenberel.library.real_name_auth.IdCardScanBuilder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RealNameAuthActivityTest extends AppTestBase {
  /**
   * Runs before each test so the screen finds the login token "t1" and a profile whose user id is
   * 7; the profile is parsed with Gson from a one-field JSON object.
   */
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new com.google.gson.Gson().fromJson("{\"user_id\":\"7\"}", UserProfile.class));
  }

  private RealNameAuthActivity open() {
    // as ActMyProfile, ActMyWallet and ActWeb.goAuth start it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The factory starts the screen from the host, and the resulting intent is taken from the
    // started-activity record so the screen can be built with exactly that intent.
    RealNameAuthActivity.createIntent(host).start();
    Intent intent = shadowOf(host).getNextStartedActivity();
    // The intent is looked for on the host first, then on the application, so the helper works
    // whichever context recorded the start.
    if (intent == null) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return Robolectric.buildActivity(RealNameAuthActivity.class, intent).setup().get();
  }

  private static String text(Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void cardUnderReview_isShownReadOnly() throws Exception {
    // A record with status "0" and a note is the case treated as under review: the screen must
    // copy the name, number and note into its fields and lock them.
    backend.put("/v2/user-profile/real", "{\"realname\":\"张三\",\"shenfenzheng\":\"11010119900101123X\","
        + "\"pic_sfz\":\"http://img/a.png\",\"pic_sfz_bg\":\"http://img/b.png\",\"status\":\"0\",\"note\":\"审核中\"}");
    RealNameAuthActivity page = open();
    // The record arrives asynchronously, so the name is polled; once it shows, the other fields
    // are already filled and are read directly.
    assertTrue(waitFor(() -> "张三".equals(text(page, R.id.real_name_auth_input_cer_name))));
    assertEquals("11010119900101123X", text(page, R.id.real_name_auth_input_cer_code));
    assertEquals("审核中", text(page, R.id.real_name_auth_note));
    // Read-only means the name input is disabled and the submit button is gone entirely, not just
    // disabled.
    assertFalse(page.findViewById(R.id.real_name_auth_input_cer_name).isEnabled());
    assertEquals(View.GONE, page.findViewById(R.id.real_name_auth_submit_btn).getVisibility());
  }

  @Test
  public void newCard_submitAsksForThePhotosFirst_thenTheName() throws Exception {
    RealNameAuthActivity page = open();
    // Waits until the screen has asked for an existing record, so the empty answer is handled
    // before submit is clicked.
    assertTrue(waitFor(() -> backend.last("/v2/user-profile/real") != null));
    // With no photos chosen, submit stops at the first check and toasts a request for the card's
    // front photo.
    page.findViewById(R.id.real_name_auth_submit_btn).performClick();
    assertEquals("请上传身份证头像面", ShadowToast.getTextOfLatestToast());

    // the scan (libraries part) hands back both sides; the name field is left empty
    Intent front = new Intent().putExtra("image_path", "/sdcard/front.jpg")
        .putExtra("scan_type", IdCardScanBuilder.ScanType.HEAD_INFO)
        .putExtra("id_card_number", "110101199001011234");
    // Request code 110 feeds the scan result back; the front side carries the card number, which
    // the screen copies into the number field.
    page.onActivityResult(110, Activity.RESULT_OK, front);
    page.onActivityResult(110, Activity.RESULT_OK, new Intent().putExtra("image_path", "/sdcard/back.jpg")
        .putExtra("scan_type", IdCardScanBuilder.ScanType.NATIONAL_EMBLEM));
    assertEquals("110101199001011234", ((EditText) page.findViewById(R.id.real_name_auth_input_cer_code)).getText().toString());
    // Drains tasks the two results posted to the main looper, so the second click sees the state
    // they left.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    page.findViewById(R.id.real_name_auth_submit_btn).performClick();
    assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
    // A missing name must stop submission before any verify request reaches the backend.
    assertNull(backend.last("/v2/user-profile/user-verify"));
  }
}
