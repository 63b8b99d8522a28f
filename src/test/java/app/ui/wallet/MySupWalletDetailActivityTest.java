/*
 * Opens the supreme red-packet detail through its launch method and checks it against a stubbed
 * detail response. The received money, the bill's name and the sender line fill the header, and a
 * refused request closes the page. The waits poll the money text or isFinishing, because the
 * response arrives after setup returns.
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

public class MySupWalletDetailActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  private MySupWalletDetailActivity open() {
    // as the supreme red-packet dialog opens it, through launch
    android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    // Launched with the arguments 99 and 1; the intent recorded on the host is replayed into the
    // real screen.
    MySupWalletDetailActivity.launch(host, "99", "1");
    Intent intent = shadowOf(host).getNextStartedActivity();
    return Robolectric.buildActivity(MySupWalletDetailActivity.class, intent).setup().get();
  }

  private static String text(MySupWalletDetailActivity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheSupremeRedPacketResult() throws Exception {
    backend.put("/v2/redbag/redbag/supreme-detail", "{\"msg\":\"大吉\",\"type_str\":\"至尊\",\"redbag_received_money\":\"8.88\","
        + "\"imgs\":{\"cover_url\":\"http://img/c.png\"},\"user_bill\":{\"name\":\"至尊红包\",\"from_user_nickname\":\"阿强\","
        + "\"time_create\":\"2026-12-01 10:00:00\",\"user_bill_url\":\"http://h5/bill\"}}");
    MySupWalletDetailActivity page = open();
    assertTrue(waitFor(() -> "8.88".equals(text(page, R.id.tvMoney))));
    assertEquals("至尊红包", text(page, R.id.tvTitle));
    // The sender line is a fixed prefix followed by the bill's from_user_nickname, here 阿强.
    assertEquals("铁粉:阿强", text(page, R.id.tvTitleDes));
    assertEquals("t1", backend.last("/v2/redbag/redbag/supreme-detail").header("token"));
  }

  @Test
  public void refused_closesThePage() throws Exception {
    // A 500 from the detail request must finish the page.
    backend.code("/v2/redbag/redbag/supreme-detail", 500);
    MySupWalletDetailActivity page = open();
    assertTrue(waitFor(page::isFinishing));
  }
}
