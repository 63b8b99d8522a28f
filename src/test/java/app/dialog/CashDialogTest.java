/*
 * Logs in, stubs the profile, ban status and cash-out form responses, and opens the cash-out
 * screen as the wallet screen does. Setup waits until the form's cash-out time shows, so the sheet
 * opened by tvUnlock reads loaded data. The test checks each sheet field against the form's two
 * tip objects. It also checks that the invite button closes the sheet and starts the web screen.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActCashOut;
import app.ui.ActWeb;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cash-out conditions sheet: what unlocks a lower minimum and more cash-outs, and the invitation page. */
public class CashDialogTest extends AppTestBase {
  private ActCashOut cash;

  @Before
  public void openCashOut() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
    backend.put("/v2/user/profile", "{\"user_id\":\"7\",\"nickname\":\"小明\",\"money_allow\":\"350.00\"}");
    backend.put("/v2/ban-list/ban-status", "{\"status\":\"2\"}");
    backend.put("/v2/user-cashout/apply-form", "{\"cashout_min_money\":\"100\",\"cashout_time\":\"T+1\",\"cashout_desc\":\"说明\","
        + "\"user_invite_num\":\"3\",\"share_url\":\"http://h5/invite\","
        + "\"min_money_tips\":{\"title\":\"邀请5人\",\"sub_title\":\"最低提现降至1元\",\"status\":\"未解锁\",\"status_sub_title\":\"\"},"
        + "\"cashout_count_tips\":{\"title\":\"每日提现次数\",\"sub_title\":\"邀请越多次数越多\",\"count\":\"1次\",\"is_outof_num\":\"今日次数已用完\"}}");
    // as ActMyWallet starts it
    cash = Robolectric.buildActivity(ActCashOut.class, new Intent(RuntimeEnvironment.getApplication(), ActCashOut.class))
        .setup().get();
    // T+1 comes only from the form response, so seeing it means the form has loaded.
    waitFor(() -> "T+1".equals(((TextView) cash.findViewById(R.id.tvCashTime)).getText().toString()));
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void conditionsSheet_showsBothRules_inviteOpensTheSharePage() {
    cash.findViewById(R.id.tvUnlock).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    // The invite count comes from user_invite_num.
    assertEquals("3", text(sheet, R.id.tvInvateNumber));
    assertEquals("邀请5人", text(sheet, R.id.tvCashTextName));
    assertEquals("未解锁", text(sheet, R.id.tvStatus));
    // With status_sub_title empty, its line is hidden.
    assertEquals(View.GONE, sheet.findViewById(R.id.tvCashTextLimite).getVisibility());
    assertEquals("1次", text(sheet, R.id.tvStatus1));
    // The count and the out-of-count notice come from cashout_count_tips.
    assertEquals("今日次数已用完", text(sheet, R.id.tvCashTextNumberLimite));

    sheet.findViewById(R.id.tvSub).performClick();
    assertFalse(sheet.isShowing());
    Intent web = shadowOf(cash).getNextStartedActivity();
    // The start may be recorded on the screen or on the application, depending on the context
    // used, so both are checked.
    if (web == null) {
      web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertEquals(ActWeb.class.getName(), web.getComponent().getClassName());
  }
}
