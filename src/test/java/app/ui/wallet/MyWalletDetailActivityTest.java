/*
 * Tests the ordinary red-packet detail screen. It is launched from a host with 88 and 2 and its
 * detail request is stubbed or refused. The test then checks the money, the activity title and the
 * message, or that the page finishes.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

public class MyWalletDetailActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  private MyWalletDetailActivity open() {
    // as the red-packet dialogs open it from their activity, through launch
    android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    MyWalletDetailActivity.launch(host, "88", "2");
    Intent intent = shadowOf(host).getNextStartedActivity();
    return Robolectric.buildActivity(MyWalletDetailActivity.class, intent).setup().get();
  }

  private static String text(MyWalletDetailActivity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheRedPacketResult() throws Exception {
    backend.put("/v2/redbag/redbag/detail", "{\"msg\":\"恭喜发财\",\"type_str\":\"小店\",\"redbag_received_money\":\"1.88\","
        + "\"activity\":{\"activity_title\":\"开业红包\",\"activity_received_num\":\"5\"}}");
    MyWalletDetailActivity page = open();
    // The wait's result is not asserted here; the assertions that follow fail instead if the money
    // never arrives.
    waitFor(() -> "1.88".equals(text(page, R.id.tvMoney)));
    assertEquals("1.88", text(page, R.id.tvMoney));
    // The title comes from the nested activity's activity_title, and tvs shows the top-level msg.
    assertEquals("开业红包", text(page, R.id.tvTitle));
    assertEquals("恭喜发财", text(page, R.id.tvs));
    assertEquals("t1", backend.last("/v2/redbag/redbag/detail").header("token"));
  }

  @Test
  public void refused_closesThePage() throws Exception {
    backend.code("/v2/redbag/redbag/detail", 500);
    MyWalletDetailActivity page = open();
    // The explicit isFinishing check after the wait is what fails the test if the refusal never
    // closes the page.
    waitFor(page::isFinishing);
    assertTrue(page.isFinishing());
  }
}
