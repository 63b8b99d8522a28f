/*
 * Exercises the buyer's order detail screen: it loads from the stubbed detail endpoint, and a tap
 * on the pay button starts the pay flow. openUnpaid stubs the detail, payment-type and
 * orderability endpoints and waits for the unpaid status. payWithTheFirstType then confirms the
 * payment-type sheet. Each pay test checks the branch picked by the payment type id and the user
 * profile: the password dialog, a prompt to set a password, the web payment page, or a failure
 * toast. Dialogs are found with OrderConfirmActivityTest's public helpers, because they sit
 * outside the activity's own views.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.component.BitsLayout;
import app.model2.UserProfile;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class B2COrderDetailActivityTest extends AppTestBase {
  /**
   * canPay 1 with canDelete and canFinish 0 is what the first test expects to leave only the pay
   * button visible. productList is empty, and orderPayRestTime 0 gives no countdown value.
   */
  static final String UNPAID = "{\"orderInfo\":{\"id\":5,\"orderNo\":\"N5\",\"orderStatus\":\"10\","
      + "\"orderStatusName\":\"待付款\",\"orderRealName\":\"张三\",\"orderMobile\":\"13800000000\","
      + "\"orderRevAddr\":\"北京市朝阳区1号\",\"orderPayMoney\":39.0,\"orderTotalMoney\":39.0,\"canPay\":1,"
      + "\"canDelete\":0,\"canFinish\":0,\"isVip\":\"1\",\"orderPayRestTime\":0},\"productList\":[]}";

  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(B2COrderDetailActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void unpaidOrder_showsWhatIsOwedAndThePayButton() throws Exception {
    backend.put("/order/order/userOrderDetail", UNPAID);
    Intent intent = B2COrderDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), 5);
    B2COrderDetailActivity activity = Robolectric.buildActivity(B2COrderDetailActivity.class, intent).setup().get();
    assertTrue(waitFor(() -> "待付款".equals(text(activity, R.id.b2c_order_detail_status))));
    assertEquals("N5", text(activity, R.id.b2c_order_detail_no));
    assertEquals("张三", text(activity, R.id.b2c_order_detail_addr_name));
    assertEquals("需付款", text(activity, R.id.b2c_order_detail_pay_amount_text));
    // Button visibility follows the response's can* flags: pay is shown, while delete and confirm
    // receipt are gone.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_order_detail_btn_pay).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_order_detail_btn_delete).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_order_detail_btn_confirm).getVisibility());
  }

  private B2COrderDetailActivity openUnpaid(String paymentTypes) throws Exception {
    backend.put("/order/order/userOrderDetail", UNPAID);
    // The pay sheet's choices come from this list. Each test passes a single entry, so the first
    // type is the one under test.
    backend.put("/order/app/orderUserCart/selectPayConfigList", paymentTypes);
    // canOrder 1 lets payment go ahead. In the list test, canOrder 4 opens an invite share instead
    // of the sheet.
    backend.put("/order/app/orderUserCart/canOrder", "{\"canOrder\":1}");
    Intent intent = B2COrderDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), 5);
    B2COrderDetailActivity activity = Robolectric.buildActivity(B2COrderDetailActivity.class, intent).setup().get();
    assertTrue(waitFor(() -> "待付款".equals(text(activity, R.id.b2c_order_detail_status))));
    // Runs what the load posted to the main looper before a test taps pay.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** Taps pay and confirms the first payment type of the sheet. */
  private static void payWithTheFirstType(B2COrderDetailActivity activity) throws Exception {
    activity.findViewById(R.id.b2c_order_detail_btn_pay).performClick();
    // The payment sheet is a dialog, so it is looked up among the shown dialogs by its OK button.
    assertTrue(waitFor(() -> OrderConfirmActivityTest.showing(R.id.b2c_select_payment_type_dialog_ok_btn) != null));
    OrderConfirmActivityTest.showing(R.id.b2c_select_payment_type_dialog_ok_btn)
        .findViewById(R.id.b2c_select_payment_type_dialog_ok_btn).performClick();
  }

  @Test
  public void paysFromTheWallet_withThePayPassword() throws Exception {
    UserProfile profile = new UserProfile();
    // With passwordPay "1", paying from the wallet goes to the password dialog. The test that uses
    // a fresh UserProfile gets the set-password prompt instead.
    profile.passwordPay = "1";
    UserProfileManager.setProfile(profile);
    backend.put("/order/app/userOrderPay/orderPay", "{\"payRecordId\":\"9\"}");
    B2COrderDetailActivity activity = openUnpaid("[{\"id\":6,\"paymentName\":\"余额支付\",\"status\":\"1\"}]");
    payWithTheFirstType(activity);
    Dialog password = OrderConfirmActivityTest.showing(R.id.dialog_edit);
    // The dialog shows the order's orderPayMoney of 39.0 with a currency sign.
    assertEquals("¥ 39.0", ((TextView) password.findViewById(R.id.dialog_message)).getText().toString());
    BitsLayout digits = password.findViewById(R.id.dialog_edit);
    // The text is cut to getMaxLength digits. Filling every digit is enough to send the payment;
    // no extra tap follows in this test.
    digits.getEdit().setText("123456".substring(0, digits.getMaxLength()));
    assertTrue(waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last("/order/app/userOrderPay/orderPay"));
    // paid: the order is asked again
    assertTrue(waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("/order/order/userOrderDetail")).count() == 2));
  }

  @Test
  public void walletWithoutAPayPassword_asksToSetOne() throws Exception {
    UserProfileManager.setProfile(new UserProfile());
    B2COrderDetailActivity activity = openUnpaid("[{\"id\":6,\"paymentName\":\"余额支付\",\"status\":\"1\"}]");
    payWithTheFirstType(activity);
    shadowOf(Looper.getMainLooper()).idle();
    // The prompt is found by its text in the latest dialog's view tree. Without a password, no
    // orderPay request may be sent.
    assertTrue(OrderConfirmActivityTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没设置支付密码哦！"));
    assertNull(backend.last("/order/app/userOrderPay/orderPay"));
  }

  @Test
  public void webGateway_opensThePaymentPage() throws Exception {
    // For type 3, cuPayPullData.pay_url is expected to reach PayWebView as its pay_url extra.
    backend.put("/order/app/userOrderPay/orderPay", "{\"payRecordId\":\"9\",\"cuPayPullData\":{\"pay_url\":"
        + "\"https://pay.local/gate?t=1\"}}");
    B2COrderDetailActivity activity = openUnpaid("[{\"id\":3,\"paymentName\":\"银联支付\",\"status\":\"1\"}]");
    payWithTheFirstType(activity);
    Intent[] next = new Intent[1];
    // getNextStartedActivity removes what it returns, so the array keeps the popped intent for the
    // assertions below.
    assertTrue(waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
    assertEquals(app.ui.b2c.PayWebView.class.getName(), next[0].getComponent().getClassName());
    assertEquals("https://pay.local/gate?t=1", next[0].getStringExtra("pay_url"));
  }

  @Test
  public void noPaymentRoute_saysSo() throws Exception {
    backend.put("/order/app/userOrderPay/orderPay", "{\"payRecordId\":\"9\"}");
    // The orderPay response holds only payRecordId with no pull data, so for type 1 the expected
    // failure toast appears.
    B2COrderDetailActivity activity = openUnpaid("[{\"id\":1,\"paymentName\":\"微信支付\",\"status\":\"1\"}]");
    payWithTheFirstType(activity);
    assertTrue(waitFor(() -> "获取支付数据失败".equals(ShadowToast.getTextOfLatestToast())));
  }

  @Test
  public void noOrderId_closesWithoutLoading() {
    // Order id 0: the screen finishes during setup and sends no detail request.
    Intent intent = B2COrderDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), 0);
    B2COrderDetailActivity activity = Robolectric.buildActivity(B2COrderDetailActivity.class, intent).setup().get();
    assertTrue(activity.isFinishing());
    assertNull(backend.last("/order/order/userOrderDetail"));
  }
}
