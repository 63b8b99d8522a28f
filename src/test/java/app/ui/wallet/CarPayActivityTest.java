/*
 * Covers both ways into the bank-transfer screen. One way is the dialog the pay screen shows for a
 * disabled method; the other is submitting the pay screen with the bank method picked. The intent
 * ActPay records is replayed into CarPayActivity. That screen's pay request either fills the
 * account fields and allows copying the order number, or is refused and leaves nothing to copy.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

public class CarPayActivityTest extends AppTestBase {
  /**
   * Pay response for the transfer screen. The mobile 13812345678 is expected back masked as
   * 138****5678, keeping the first three and last four digits.
   */
  static final String BANK = "{\"money\":\"10.00\",\"order_no\":\"NO1\",\"bank_trading_tips\":\"转账时请备注订单号\","
      + "\"user\":{\"username\":\"小明\",\"mobile\":\"13812345678\"},"
      + "\"bank_account_company\":{\"account_name\":\"示例公司\",\"account_number\":\"6222000011112222\","
      + "\"opening_bank\":\"招商银行\"}}";
  private ActPay pay;
  private RecyclerView list;

  @Before
  public void login() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  /**
   * Position 1 of the stubbed method list is the bank entry. bankEnabled is written into its
   * enable flag, and its title and contact strings are the ones the disabled-method dialog shows.
   */
  private void openPay(boolean bankEnabled) throws Exception {
    backend.put("/v2/user/profile", "{\"money\":\"100.00\"}");
    backend.put("/v2/pay/paytype", "[{\"name\":\"支付宝\",\"value\":\"alipay\",\"enable\":true},"
        + "{\"name\":\"对公转账\",\"value\":\"bank\",\"enable\":" + bankEnabled + ",\"title\":\"暂不支持\","
        + "\"content\":\"请用卡券支付\",\"contact\":\"客服微信 kf01\"}]");
    PayOrder order = new PayOrder();
    order.orderNo = "NO1";
    order.money = "10.00";
    pay = Robolectric.buildActivity(ActPay.class, ActPay.createIntent(RuntimeEnvironment.getApplication(), order))
        .setup().get();
    list = pay.findViewById(R.id.pay_types);
    waitFor(() -> list.getAdapter() != null);
    // Lays the list out by hand so findViewHolderForAdapterPosition has holders to return.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
  }

  private static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void fromPayMethodDialog_showsTheCompanyAccount_andCopiesTheOrderNumber() throws Exception {
    openPay(false);
    // a disabled method opens PayMethodDialog; its card-pay row starts the bank-transfer screen
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("暂不支持", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
    assertEquals("客服微信 kf01", ((TextView) dialog.findViewById(R.id.tvWx)).getText().toString());
    assertEquals("卡券支付", ((TextView) dialog.findViewById(R.id.tvSubCardPay)).getText().toString());
    // Tapping the card-pay row must dismiss the dialog and record a start of CarPayActivity on the
    // pay screen.
    dialog.findViewById(R.id.tvSubCardPay).performClick();
    assertFalse(dialog.isShowing());
    Intent next = shadowOf(pay).getNextStartedActivity();
    assertEquals(CarPayActivity.class.getName(), next.getComponent().getClassName());

    // Stubbed before the screen is built, so the pay request it sends gets this body.
    backend.put("/v2/pay/pay", BANK);
    CarPayActivity car = Robolectric.buildActivity(CarPayActivity.class, next).setup().get();
    assertTrue(waitFor(() -> "招商银行".equals(text(car, R.id.tvBankName))));
    assertEquals("t1", backend.last("/v2/pay/pay").header("token"));
    assertEquals("示例公司", text(car, R.id.tvBankUserName));
    assertEquals("6222000011112222", text(car, R.id.tvBankUserNumber));
    assertEquals("10.00", text(car, R.id.tvBankUserNameMoney));
    assertEquals("小明", text(car, R.id.tvName));
    assertEquals("138****5678", text(car, R.id.tvOrderContactName));
    assertEquals("转账时请备注订单号", text(car, R.id.tvTips));

    // Tapping the order number copies it; both the toast and the clipboard's first item are
    // checked.
    car.findViewById(R.id.tvOrderNo).performClick();
    assertEquals("订单编号已复制", ShadowToast.getTextOfLatestToast());
    ClipboardManager clipboard = (ClipboardManager) car.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("NO1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void fromActPayBankType_refusedRequest_showsTheMessageAndNothingToCopy() throws Exception {
    openPay(true);
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    pay.findViewById(R.id.pay_submit).performClick();
    // Runs the main looper's pending work so the submit's start of the transfer screen is recorded
    // before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(pay).getNextStartedActivity();
    assertEquals(CarPayActivity.class.getName(), next.getComponent().getClassName());

    backend.code("/v2/pay/pay", 500);
    CarPayActivity car = Robolectric.buildActivity(CarPayActivity.class, next).setup().get();
    // The refused request ends in a toast and leaves the bank name empty.
    assertTrue(waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("", text(car, R.id.tvBankName));
    // Clears earlier toasts so the null check sees only what the order-number tap produced.
    ShadowToast.reset();
    car.findViewById(R.id.tvOrderNo).performClick();
    assertNull(ShadowToast.getLatestToast());
  }
}
