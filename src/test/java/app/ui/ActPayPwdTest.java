/*
 * Drives setting a payment password end to end. The test logs in, stores a profile with a phone
 * number, enters the same six digits twice and submits. The submit leads to an `SmsCodeDialog`,
 * whose fields the test reads and fills directly. Submitting the code must send the password
 * request with the token, finish the screen and return `RESULT_OK`.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.AppTestBase;
import app.dialog.SmsCodeDialog;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ActPayPwdTest extends AppTestBase {
  @Test
  public void passwordTwice_thenTheSmsCode_setsIt() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    // The dialog is expected to show this stored number, as checked below.
    profile.phone = "13800000000";
    UserProfileManager.setProfile(profile);
    // as settings and ActPayPwd.checkPayPwd's prompt start it
    ActPayPwd screen = Robolectric.buildActivity(ActPayPwd.class,
        new Intent(RuntimeEnvironment.getApplication(), ActPayPwd.class)).setup().get();
    ((EditText) screen.findViewById(R.id.pay_pwd_edit1)).setText("123456");
    ((EditText) screen.findViewById(R.id.pay_pwd_edit2)).setText("123456");
    // Both fields hold the same value, so the submit goes on to the SMS step.
    screen.findViewById(R.id.pay_pwd_submit).performClick();
    assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SmsCodeDialog));
    SmsCodeDialog dialog = (SmsCodeDialog) ShadowDialog.getLatestDialog();
    // Reads the dialog's `phoneText`, `codeEdit` and `submitText` fields directly rather than
    // looking them up by id.
    assertEquals("13800000000", dialog.phoneText.getText().toString());
    dialog.codeEdit.setText("1357");
    dialog.submitText.performClick();
    // Finishing is asynchronous after the code is sent, so the test polls for it.
    assertTrue(waitFor(screen::isFinishing));
    assertEquals("t1", backend.last("/v2/user/password-pay").header("token"));
    // The caller receives `RESULT_OK` once the password is set.
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
  }
}
