/*
 * Logs in with a stored phone number, opens the pay password screen and submits the two password
 * fields. Each submit waits for a toast before the test asserts anything. A mismatch or a
 * five-digit password is refused with its own message and no code dialog. Two equal six-digit
 * passwords lead to the code dialog while the screen stays open.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActPayPwd;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The SMS code dialog of the pay password screen opens only once the SMS service has sent a code; that service
 * (Mob SMSSDK) is not reachable here, so what runs is the screen's checks before it and the refusal.
 */
public class SmsCodeDialogTest extends AppTestBase {
  private ActPayPwd screen;

  @Before
  public void open() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.phone = "13800000000";
    UserProfileManager.setProfile(profile);
    screen = Robolectric.buildActivity(ActPayPwd.class).setup().get();
  }

  private void submit(String pwd, String again) throws InterruptedException {
    ((EditText) screen.findViewById(R.id.pay_pwd_edit1)).setText(pwd);
    ((EditText) screen.findViewById(R.id.pay_pwd_edit2)).setText(again);
    screen.findViewById(R.id.pay_pwd_submit).performClick();
    // Blocks until some toast exists; the tests then read only the latest toast's text.
    waitFor(() -> ShadowToast.getLatestToast() != null);
  }

  private static boolean smsDialogShown() {
    // Looks at every shown dialog rather than only the latest one, so any SmsCodeDialog shown
    // during the submit counts.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d instanceof SmsCodeDialog) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void differentPasswords_sayWhy_andSendNoCode() throws Exception {
    submit("123456", "654321");
    assertEquals("支付密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
    assertFalse(smsDialogShown());
  }

  @Test
  public void shortPassword_isRefused() throws Exception {
    // Equal passwords still fail when shorter than six digits, so the length check is separate
    // from the match check.
    submit("12345", "12345");
    assertEquals("支付密码长度必须是6位数", ShadowToast.getTextOfLatestToast());
    assertFalse(smsDialogShown());
  }

  @Test
  public void codeSent_opensTheCodeDialog() throws Exception {
    submit("123456", "123456");
    assertTrue(smsDialogShown());
    // The screen stays open while the code dialog is up.
    assertFalse(screen.isFinishing());
  }
}
