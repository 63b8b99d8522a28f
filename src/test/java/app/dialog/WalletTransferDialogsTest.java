/*
 * Drives the wallet screen's transfer dialogs and its tax notice under Robolectric against a
 * stubbed backend. Setup stores a login token, gives the profile a pay password and stubs the
 * profit counter. It then waits until the screen shows the counter's cashout figure, so every test
 * starts from loaded balances. Tests open a dialog from a wallet button, enter amounts through
 * send, and read the toasts, the pay-password dialog found by payDialog, and the requests the
 * backend recorded. counterLoads counts counter requests, which shows whether the wallet reloaded
 * after a transfer.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActMyWallet;
import app.util.ClickThrottle;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet's transfers (balance to rice, rice or balance to the ad budget) and its tax notice. */
public class WalletTransferDialogsTest extends AppTestBase {
  /**
   * Counter path whose stubbed body gives the figures the dialogs show: balance 30.00, rice 8,
   * transferable 20.00 and cashout 5.00.
   */
  static final String COUNTER = "/v3/wallet/profit-counter";
  private ActMyWallet wallet;

  @Before
  public void openWallet() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    // Gives the profile a pay password, so a valid transfer can reach the pay-password step.
    profile.passwordPay = "1";
    UserProfileManager.setProfile(profile);
    backend.put(COUNTER, "{\"counter\":{\"money\":\"30.00\",\"money_rice\":\"8\",\"can_trans_rice_money\":\"20.00\","
        + "\"money_cashout\":\"5.00\"}}");
    wallet = Robolectric.buildActivity(ActMyWallet.class, new Intent(RuntimeEnvironment.getApplication(), ActMyWallet.class))
        .setup().get();
    // The cashout text only becomes 5.00 once the counter response has been applied, so later
    // dialogs read loaded values rather than defaults.
    waitFor(() -> "5.00".equals(((TextView) wallet.findViewById(R.id.wallet_cash_withdrawal_money)).getText().toString()));
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  /**
   * The three transfer dialogs use the same amount field and send label ids, so one helper serves
   * all of them.
   */
  private static void send(Dialog dialog, String amount) {
    ((EditText) dialog.findViewById(R.id.etPublicShareNotice)).setText(amount);
    dialog.findViewById(R.id.tvPublicShareSend).performClick();
  }

  /**
   * Scans every dialog Robolectric saw and returns the first PayPasswordDialog still showing, or
   * null; the isShowing check skips any that were already dismissed.
   */
  private static PayPasswordDialog payDialog() {
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d instanceof PayPasswordDialog && d.isShowing()) {
        return (PayPasswordDialog) d;
      }
    }
    return null;
  }

  /**
   * The setup load is included in this count, so tests compare against a snapshot instead of a
   * fixed number.
   */
  private long counterLoads() {
    return backend.requests().stream().filter(r -> r.path.equals(COUNTER)).count();
  }

  @Test
  public void balanceToRice_checksTheAmount_thenSendsItWithThePassword_andReloads() throws Exception {
    wallet.findViewById(R.id.tvBillBm).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("当前余额: 30.00", text(dialog, R.id.tvbalance));
    assertEquals("可转入包米金额: 20.00", text(dialog, R.id.tvUserbalance));

    // The empty amount and 25 (above the 20.00 transferable) are each rejected with a toast, and
    // no pay-password dialog opens.
    send(dialog, "");
    assertEquals("请输入转入包米的金额", ShadowToast.getTextOfLatestToast());
    send(dialog, "25");
    assertEquals("超过最大转账数", ShadowToast.getTextOfLatestToast());
    assertNull(payDialog());

    send(dialog, "20");
    PayPasswordDialog pay = payDialog();
    // The pay dialog echoes the amount as typed, so "20" shows as "¥ 20", not 20.00.
    assertEquals("¥ 20", pay.messageView.getText().toString());
    // Snapshot taken before paying, so a reload caused by the transfer can be told apart from
    // earlier loads.
    long loads = counterLoads();
    backend.put("/v3/wallet/money-to-rice", "{}");
    // Entering six digits submits the password; no separate confirm tap is needed.
    pay.editLayout.getEdit().setText("123456");
    waitFor(() -> !dialog.isShowing());
    assertFalse(dialog.isShowing());
    assertEquals("t1", backend.last("/v3/wallet/money-to-rice").header("token"));
    waitFor(() -> counterLoads() > loads);
    // Exactly one extra counter load: the wallet reloads once after a successful transfer.
    assertEquals(loads + 1, counterLoads());
  }

  @Test
  public void riceToAds_asksToConfirm_refusedTransferKeepsTheDialog() throws Exception {
    wallet.findViewById(R.id.tvbmtransfer).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The limit here comes from money_rice (8), so 9 is refused and 8 passes.
    assertEquals("可转入包米金额: 8", text(dialog, R.id.tvUserbalance));
    send(dialog, "");
    assertEquals("请输入转入推广费用的包米", ShadowToast.getTextOfLatestToast());
    send(dialog, "9");
    assertEquals("超过最大转账数", ShadowToast.getTextOfLatestToast());

    send(dialog, "8");
    Dialog confirm = ShadowDialog.getLatestDialog();
    // Rice-to-ads asks for confirmation in a CouponOpenVipDialog; its tvOpen label confirms and
    // leads to the pay-password dialog.
    assertTrue(confirm instanceof CouponOpenVipDialog);
    assertEquals("转入推广费的金额不可再次退回，确定转入吗？", text(confirm, R.id.tvCouponContent));
    confirm.findViewById(R.id.tvOpen).performClick();
    PayPasswordDialog pay = payDialog();
    assertNotNull(pay);
    // The backend answers the transfer with HTTP 500.
    backend.code("/v3/wallet/trans-to-ads-money", 500);
    pay.editLayout.getEdit().setText("123456");
    // Waits until the request was sent and some toast other than the earlier limit toast appears,
    // which marks the failure as handled.
    waitFor(() -> backend.last("/v3/wallet/trans-to-ads-money") != null && ShadowToast.getTextOfLatestToast() != null
        && !ShadowToast.getTextOfLatestToast().equals("超过最大转账数"));
    // A failed transfer leaves the transfer dialog open.
    assertTrue(dialog.isShowing());
  }

  @Test
  public void balanceToAds_cancelledConfirmSendsNothing() {
    wallet.findViewById(R.id.tvyetransfer).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Balance-to-ads is limited by money (30.00), not by the rice-transfer figure.
    assertEquals("可转入余额: 30.00", text(dialog, R.id.tvUserbalance));
    send(dialog, "");
    assertEquals("请输入转入推广费用的金额", ShadowToast.getTextOfLatestToast());
    send(dialog, "10");
    Dialog confirm = ShadowDialog.getLatestDialog();
    // tvCancer cancels the confirmation; idling the main looper runs any posted work before the
    // test checks that nothing was sent.
    confirm.findViewById(R.id.tvCancer).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(payDialog());
    assertNull(backend.last("/v3/wallet/trans-to-ads-money"));
  }

  @Test
  public void taxNotice_showsThePageTheServerGives() throws Exception {
    backend.put("/v2/page/index", "{\"content\":\"提现需缴纳个人所得税\"}");
    ClickThrottle.lastClickTime = 0; // one stamp for the whole app, left by an earlier test in this JVM
    wallet.findViewById(R.id.wallet_money_tax_introduction).performClick();
    // The page is fetched asynchronously, so the test waits for the TaxTipDialog instead of
    // checking right after the click.
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof TaxTipDialog);
    Dialog tax = ShadowDialog.getLatestDialog();
    assertTrue(tax instanceof TaxTipDialog);
    assertTrue(text(tax, R.id.tvContent).contains("提现需缴纳个人所得税"));
    // tvSure dismisses the notice.
    tax.findViewById(R.id.tvSure).performClick();
    assertFalse(tax.isShowing());
  }
}
