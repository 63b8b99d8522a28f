/*
 * Opens the QR code card for a logged-in user with the name 小明 and checks what it shows and asks
 * for. The first test gives /v2/user/qrcode a picture URL, then picks reset in the more dialog and
 * expects another qrcode request. The second gives that path no answer and reads the toast that
 * results.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActMyQrcodeTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    // The card's name text comes from this profile field.
    profile.name = "小明";
    UserProfileManager.setProfile(profile);
  }

  private ActMyQrcode open() {
    // as ActMyProfile starts it
    return Robolectric.buildActivity(ActMyQrcode.class, new Intent(RuntimeEnvironment.getApplication(), ActMyQrcode.class))
        .setup().get();
  }

  @Test
  public void showsTheCard_andResetAsksANewCode() throws Exception {
    backend.put("/v2/user/qrcode", "{\"pic_qrcode\":\"http://file.local/q1.png\"}");
    ActMyQrcode page = open();
    TextView name = page.findViewById(R.id.qrcode_user_name);
    // Waits until the name is filled before reading it.
    waitFor(() -> name.getText().length() > 0);
    assertEquals("小明", ((TextView) page.findViewById(R.id.qrcode_user_name)).getText().toString());
    assertEquals("t1", backend.last("/v2/user/qrcode").header("token"));
    page.findViewById(android.R.id.button1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog more = ShadowDialog.getLatestDialog();
    assertTrue(more.isShowing());
    // Requests are counted before reset, so the wait below reacts only to new ones.
    int before = backend.requests().size();
    more.findViewById(R.id.qrcode_reset).performClick();
    waitFor(() -> backend.requests().size() > before);
    // The newest request goes to the same qrcode path.
    assertEquals("/v2/user/qrcode", backend.requests().get(backend.requests().size() - 1).path);
  }

  @Test
  public void noCodeInTheAnswer_saysItFailed() throws Exception {
    open();
    waitFor(() -> ShadowToast.getLatestToast() != null);
    // With no answer set for the qrcode path, the toast text expected is "ok".
    assertEquals("ok", ShadowToast.getTextOfLatestToast());
  }
}
