/*
 * Opens the pay screen for a 12.50 order with a 100.00 balance, taps pay and checks the dialog
 * that follows. openPay makes the stored profile and the backend's profile answer agree on whether
 * a pay password exists, then waits for the pay type list. submit taps pay, and payDialog finds
 * the shown password dialog. With a password, the dialog takes digits and pays at the sixth.
 * Without one, a prompt asks the user to set a password and nothing is paid.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.PayOrder;
import app.model2.UserProfile;
import app.ui.ActPay;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pay password dialog as the pay screen opens it for a balance payment. */
public class PayPasswordDialogTest extends AppTestBase {
  /**
   * Path of the pay request; backend.last on it stays null until a payment is sent.
   */
  static final String PAY = "/v2/pay/pay";

  @Before
  public void session() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private ActPay openPay(String passwordPay) throws InterruptedException {
    UserProfile profile = new UserProfile();
    profile.money = "100.00";
    profile.passwordPay = passwordPay;
    UserProfileManager.setProfile(profile);
    // The profile answer carries password_pay only when passwordPay is non-null, so the stored
    // profile and the answered one agree on whether a password is set.
    backend.put("/v2/user/profile", "{\"money\":\"100.00\"" + (passwordPay == null ? "" : ",\"password_pay\":\"1\"") + "}");
    backend.put("/v2/pay/paytype", "[{\"name\":\"余额支付\",\"value\":\"balance\",\"enable\":true},"
        + "{\"name\":\"支付宝\",\"value\":\"alipay\",\"enable\":true}]");
    PayOrder order = new PayOrder();
    order.orderNo = "N1";
    order.money = "12.50";
    ActPay pay = Robolectric.buildActivity(ActPay.class, ActPay.createIntent(RuntimeEnvironment.getApplication(), order))
        .setup().get();
    RecyclerView types = pay.findViewById(R.id.pay_types);
    // Submitting is only tried once the pay type list has its adapter.
    waitFor(() -> types.getAdapter() != null);
    return pay;
  }

  /** Taps pay; idling lets Butterknife's click debounce open again for the next tap. */
  private static void submit(ActPay pay) {
    pay.findViewById(R.id.pay_submit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static PayPasswordDialog payDialog() {
    PayPasswordDialog found = null;
    // Keeps the last PayPasswordDialog among all shown dialogs and fails the test when there is
    // none.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d instanceof PayPasswordDialog) {
        found = (PayPasswordDialog) d;
      }
    }
    assertNotNull("no pay password dialog", found);
    return found;
  }

  @Test
  public void balancePay_sixDigitsPayAndCloseThePayScreen() throws Exception {
    ActPay pay = openPay("1");
    submit(pay);
    PayPasswordDialog dialog = payDialog();
    assertTrue(dialog.isShowing());
    assertEquals("¥ 12.50", dialog.messageView.getText().toString());
    assertEquals(View.GONE, dialog.hintView.getVisibility());

    backend.put(PAY, "\"ok\"");
    // Five digits leave the dialog open and send nothing. The sixth digit closes it and sends the
    // pay request with the session token t1, after which the pay screen finishes.
    dialog.editLayout.getEdit().setText("12345");
    assertTrue(dialog.isShowing());
    assertNull(backend.last(PAY));
    dialog.editLayout.getEdit().setText("123456");
    assertFalse(dialog.isShowing());
    waitFor(pay::isFinishing);
    assertEquals("t1", backend.last(PAY).header("token"));
    assertTrue(pay.isFinishing());
  }

  @Test
  public void cancel_closesWithoutPaying() throws Exception {
    ActPay pay = openPay("1");
    submit(pay);
    PayPasswordDialog dialog = payDialog();
    dialog.cancelButton.performClick();
    assertFalse(dialog.isShowing());
    assertNull(backend.last(PAY));
    assertFalse(pay.isFinishing());
  }

  @Test
  public void noPayPassword_asksToSetOneFirst() throws Exception {
    ActPay pay = openPay(null);
    submit(pay);
    Dialog dialog = null;
    // Every shown dialog is checked: none may be the password dialog, and the last CommonDialog is
    // the one asserted on.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      assertFalse(d instanceof PayPasswordDialog);
      if (d instanceof CommonDialog) {
        dialog = d;
      }
    }
    assertTrue(dialog.isShowing());
    assertNotNull(dialog.findViewById(R.id.dialog_title));
    assertEquals("您还没设置支付密码哦！", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    assertNull(backend.last(PAY));
  }
}
