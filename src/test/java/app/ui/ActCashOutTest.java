/*
 * Drives the cash-out screen under Robolectric against the stubbed backend. The setup logs in,
 * seeds the profile, bank card, ban status and apply-form responses, builds the activity, and
 * waits until the form's payout time is shown. The tests then read the balance and card label,
 * fill in the amount, and take submit through the tax notice dialog and the pay-password pad to
 * the create request. They check that the screen finishes and starts the cash-out log. Other tests
 * cover a failed profile load and the amount limits.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.AppTestBase;
import app.component.BitsLayout;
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

public class ActCashOutTest extends AppTestBase {
  /**
   * The activity built in setup, whose views every test reads.
   */
  private ActCashOut cash;

  @Before
  public void openCashOut() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
    // money_allow 350.00 becomes the shown balance, and the limits test shows that amounts above
    // it, such as 350.01, keep submit disabled.
    backend.put("/v2/user/profile", "{\"user_id\":\"7\",\"nickname\":\"小明\",\"money_allow\":\"350.00\",\"password_pay\":\"1\"}");
    backend.put("/v2/card-bag-record", "[{\"id\":\"1\",\"name\":\"招商银行\",\"no_star\":\"1234\"}]");
    backend.put("/v2/ban-list/ban-status", "{\"status\":\"2\"}");
    // cashout_min_money 100 is the lower limit: 99.99 leaves submit disabled and 100 enables it.
    // cashout_time T+1 is the value setup waits to see on screen.
    backend.put("/v2/user-cashout/apply-form", "{\"cashout_min_money\":\"100\",\"cashout_time\":\"T+1\",\"cashout_desc\":\"说明\"}");
    // as ActMyWallet starts it
    cash = Robolectric.buildActivity(ActCashOut.class, new Intent(RuntimeEnvironment.getApplication(), ActCashOut.class))
        .setup().get();
    // Waiting for both the apply-form request and its payout time in the view ensures the form's
    // response has been applied before any test relies on the limits.
    waitFor(() -> backend.last("/v2/user-cashout/apply-form") != null && "T+1".equals(text(R.id.tvCashTime)));
  }

  private String text(int id) {
    return ((TextView) cash.findViewById(id)).getText().toString();
  }

  private void click(int id) {
    cash.findViewById(id).performClick();
    // Idling the main looper runs whatever the click posted, so any toast or dialog it raises
    // exists by the time the next line checks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void cashOut_throughTaxNoticeAndPayPassword_opensTheLog() throws Exception {
    assertEquals("350.00", text(R.id.cash_out_money_sum));
    assertEquals("招商银行(1234)", text(R.id.cash_account_name));
    // The all-amount button fills in the balance of 350.00, which lies within 100 to 350.00, so
    // submit becomes enabled.
    click(R.id.cash_out_all);
    assertTrue(cash.findViewById(R.id.cash_out_submit).isEnabled());
    ((CompoundButton) cash.findViewById(R.id.cash_out_agree)).setChecked(true);
    // popup-info is stubbed only here because only the agreed submit path asks for it; the limits
    // test checks that it stays unrequested without agreement.
    backend.put("/v2/user-cashout/popup-info", "{\"title\":\"扣税说明\",\"buttonText\":\"确定\"}");
    click(R.id.cash_out_submit);
    // The tax notice arrives asynchronously, so the wait ends only once the newest dialog holds
    // the tvSure button.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvSure) != null);
    Dialog tax = ShadowDialog.getLatestDialog();
    tax.findViewById(R.id.tvSure).performClick();
    // Confirming the notice shows the pay-password dialog, which is now the latest dialog.
    Dialog password = ShadowDialog.getLatestDialog();
    BitsLayout pad = password.findViewById(R.id.dialog_edit);
    backend.put("/v2/user-cashout/create", "{}");
    // Filling the pad to its max length completes the entry, and the following wait expects the
    // create request without any further tap.
    pad.getEdit().setText("123456".substring(0, pad.getMaxLength()));
    waitFor(() -> backend.last("/v2/user-cashout/create") != null && cash.isFinishing());
    assertTrue(cash.isFinishing());
    // The log screen may be started through the application context or through the activity, so
    // both shadows are checked.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next == null) {
      next = shadowOf(cash).getNextStartedActivity();
    }
    assertEquals(ActCashLog.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void walletRefused_dropsTheLoading() throws Exception {
    // The profile request answers 500 with a null body; all that matters is that the loading
    // dialog closes after the request is seen.
    backend.put("/v2/user/profile", "null").code("/v2/user/profile", 500);
    Robolectric.buildActivity(ActCashOut.class, new Intent(RuntimeEnvironment.getApplication(), ActCashOut.class)).setup();
    // The latest dialog right after setup is taken to be the loading indicator.
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(waitFor(() -> backend.last("/v2/user/profile") != null && !loading.isShowing()));
  }

  @Test
  public void amountOutsideTheLimits_keepsSubmitOff_andTheRulesMustBeAgreed() {
    ((TextView) cash.findViewById(R.id.cash_out_money)).setText("99.99");
    assertFalse(cash.findViewById(R.id.cash_out_submit).isEnabled());
    ((TextView) cash.findViewById(R.id.cash_out_money)).setText("350.01");
    assertFalse(cash.findViewById(R.id.cash_out_submit).isEnabled());
    ((TextView) cash.findViewById(R.id.cash_out_money)).setText("100");
    assertTrue(cash.findViewById(R.id.cash_out_submit).isEnabled());
    // At 100 the amount is valid but the rules box is still unchecked, so submit only shows the
    // agree-first toast and never asks for the tax notice.
    click(R.id.cash_out_submit);
    assertEquals("请先阅读并同意提现规则", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/user-cashout/popup-info"));
  }
}
