/*
 * Robolectric tests of the payment screen for a 10.00 order. Setup logs in, stubs a profile
 * holding 100.00 and three enabled pay types, builds `ActPay` from `ActPay.createIntent`, and lays
 * out the type list. One test switches to alipay and checks that the screen shows the server's
 * message and stays open. The other submits with balance selected and expects a dialog and no
 * payment request.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.PayOrder;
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

public class ActPayTest extends AppTestBase {
  /**
   * The three enabled types appear in this order, so list positions 0, 1 and 2 are balance, alipay
   * and wechat.
   */
  static final String TYPES = "[{\"name\":\"余额\",\"value\":\"balance\",\"enable\":true},"
      + "{\"name\":\"支付宝\",\"value\":\"alipay\",\"enable\":true},"
      + "{\"name\":\"微信\",\"value\":\"wechat\",\"enable\":true}]";
  private ActPay pay;
  private RecyclerView list;

  @Before
  public void openPay() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
    // A balance of 100.00 covers the 10.00 order, which is why balance is expected to be
    // preselected.
    backend.put("/v2/user/profile", "{\"user_id\":\"7\",\"nickname\":\"小明\",\"money\":\"100.00\"}");
    backend.put("/v2/pay/paytype", TYPES);
    PayOrder order = new PayOrder();
    order.orderNo = "NO1";
    order.money = "10.00";
    // as PayManager.payOrder starts it
    pay = Robolectric.buildActivity(ActPay.class, ActPay.createIntent(RuntimeEnvironment.getApplication(), order))
        .setup().get();
    list = pay.findViewById(R.id.pay_types);
    // The wait is only for an adapter; the layout below creates the row holders that the tests
    // click.
    waitFor(() -> list.getAdapter() != null);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
  }

  @Test
  public void showsTheMoneyAndTypes_balanceFirstWhenItCovers_alipayAnswersUnpaid() throws Exception {
    assertEquals("10.00", ((TextView) pay.findViewById(R.id.pay_money)).getText().toString());
    assertEquals(3, list.getAdapter().getItemCount());
    // Reads the activity's `selectedType` field directly.
    assertEquals("balance", pay.selectedType.value);
    // Position 1 is alipay in `TYPES`.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals("alipay", pay.selectedType.value);
    pay.findViewById(R.id.pay_submit).performClick();
    // billing gives no payment data here: the order stays unpaid and the server's message ("ok") is shown
    waitFor(() -> backend.last("/v2/pay/pay") != null && ShadowToast.getLatestToast() != null);
    // "ok" here is the message from the stubbed payment response, as the comment above explains.
    assertEquals("ok", ShadowToast.getTextOfLatestToast());
    assertFalse(pay.isFinishing());
    assertEquals("t1", backend.last("/v2/pay/pay").header("token"));
  }

  @Test
  public void balanceWithoutPayPassword_asksToSetOneFirst() {
    // Balance is still selected, and the stubbed profile carries no pay-password field. Submitting
    // is expected to show a dialog before any payment request is sent.
    pay.findViewById(R.id.pay_submit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // If no dialog was shown this is null, and the next line throws.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertNull(backend.last("/v2/pay/pay"));
  }
}
