/*
 * Checks the payment screen, built from an intent whose orderNo extra is "7". The wait-pay reply
 * supplies the amount and the payment methods. Tapping pay calls the pay endpoint; with no WeChat
 * app present the screen shows a toast and stays open. An empty payment list closes the screen
 * with a toast.
 */
package app.ui.mall.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MallPayActivityTest extends AppTestBase {
  /**
   * One order of 25.50 with a single wechat payment method.
   */
  static final String WAIT_PAY = "{\"orderInfo\":{\"id\":\"7\",\"orderNo\":\"M7\",\"orderPayMoney\":\"25.50\"},"
      + "\"paymentList\":[{\"id\":\"1\",\"paymentName\":\"微信支付\",\"paymentType\":\"wechat\"}]}";

  private MallPayActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallPayActivity.class);
    // The order number travels in the orderNo extra; MallSubCarActivity sets it to the order id.
    intent.putExtra("orderNo", "7");
    return Robolectric.buildActivity(MallPayActivity.class, intent).setup().get();
  }

  @Test
  public void showsTheAmount_andWechatUnpaidLeavesTheOrderOpen() throws Exception {
    backend.put("/order/order/queryWaitPayList", WAIT_PAY);
    // A pay reply carrying the pull data for the wechat method, so the pay call itself succeeds.
    backend.put("/order/order/orderPay", "{\"payRecordId\":\"9\",\"payPullData\":{\"appid\":\"wx1\",\"prepay_id\":\"p1\","
        + "\"partnerId\":\"m1\",\"packageValue\":\"Sign=WXPay\",\"nonce_str\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}}");
    MallPayActivity activity = open();
    TextView money = activity.findViewById(R.id.tvPayMoney);
    // The amount is shown as the string from orderPayMoney, "25.50".
    assertTrue(waitFor(() -> "25.50".equals(money.getText().toString())));
    RecyclerView types = activity.findViewById(R.id.payTypes);
    assertTrue(waitFor(() -> types.getChildCount() == 1));
    assertEquals("微信支付", ((TextView) types.getChildAt(0).findViewById(R.id.pay_type_name)).getText().toString());

    activity.findViewById(R.id.paySubmit).performClick();
    // no WeChat app here: the payment is not started, the order stays unpaid and the screen stays
    assertTrue(waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
    // The pay request was made before the toast, yet no activity was started and the screen is
    // still open.
    assertNotNull(backend.last("/order/order/orderPay"));
    assertFalse(activity.isFinishing());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void noPaymentMethods_closesTheScreen() throws Exception {
    // An empty paymentList finishes the screen and toasts 暂无支付方式.
    backend.put("/order/order/queryWaitPayList", "{\"orderInfo\":{\"id\":\"7\",\"orderPayMoney\":\"25.50\"},\"paymentList\":[]}");
    MallPayActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("暂无支付方式", ShadowToast.getTextOfLatestToast());
  }
}
