/*
 * Drives the service agent's order detail screen against the stubbed backend. Each test stubs or
 * fails the agent order-detail endpoint, builds the activity through newIntent, and then checks
 * the texts, the started activities or that the screen finishes. SHIPPED is the shared status-30
 * response, and the countdown test turns it into an unpaid order by replacing text. The After hook
 * drains the main looper so that tasks posted during a test run before the next test starts.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The service agent's view of a buyer's order, opened from an order card in the chat. */
public class B2CChatOrderDetailActivityTest extends AppTestBase {
  /**
   * The countdown test's replace calls match the exact "orderStatus":"30" and "orderPayRestTime":0
   * substrings, so reformatting this JSON breaks that test. canViewDelivery 1 and refundId 8 are
   * what the first test expects to drive the logistics button and the refund extra.
   */
  static final String SHIPPED = "{\"orderInfo\":{\"id\":5,\"orderNo\":\"N5\",\"orderStatus\":\"30\","
      + "\"orderStatusName\":\"待收货\",\"orderRealName\":\"张三\",\"orderMobile\":\"13800000000\","
      + "\"orderRevAddr\":\"北京市朝阳区1号\",\"orderPayMoney\":39.0,\"orderTotalMoney\":39.0,\"canViewDelivery\":1,"
      + "\"canRefund\":0,\"refundId\":8,\"refundStatusName\":\"退款中\",\"isVip\":\"1\",\"orderPayRestTime\":0},"
      + "\"productList\":[{\"orderProductId\":21,\"orderProductName\":\"保温杯\",\"orderProductNum\":1,"
      + "\"orderProductSellPrice\":39.0}]}";

  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Goes through newIntent so the extras carry the keys the activity reads. setup() runs create,
   * start and resume, and the detail load starts during these.
   */
  private static B2CChatOrderDetailActivity open(int orderId) {
    Intent intent = B2CChatOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), orderId, "u7");
    return Robolectric.buildActivity(B2CChatOrderDetailActivity.class, intent).setup().get();
  }

  private static String text(B2CChatOrderDetailActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheBuyersOrder_andOpensItsLogisticsAndRefund() throws Exception {
    backend.put("/order/order/kefuUserOrderDetail", SHIPPED);
    B2CChatOrderDetailActivity activity = open(5);
    // The status text is filled only once the response arrives, so the test waits on it before
    // reading the other fields.
    assertTrue(waitFor(() -> "待收货".equals(text(activity, R.id.b2c_order_detail_status))));
    assertNotNull(backend.last("/order/order/kefuUserOrderDetail"));
    assertEquals("张三", text(activity, R.id.b2c_order_detail_addr_name));
    assertEquals("实付款", text(activity, R.id.b2c_order_detail_pay_amount_text));
    assertEquals("退款中", text(activity, R.id.b2c_order_detail_refund_btn));

    activity.findViewById(R.id.b2c_order_detail_btn_wl).performClick();
    assertEquals(OrderLogisticsInfoActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // getNextStartedActivity removed the logistics intent, so the next call returns the intent
    // from the refund tap.
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.b2c_order_detail_refund_btn).performClick();
    Intent refund = shadowOf(activity).getNextStartedActivity();
    assertEquals(OrderRefundDetailActivity.class.getName(), refund.getComponent().getClassName());
    // 8 is SHIPPED's refundId. The button label checked above comes from refundStatusName even
    // though canRefund is 0.
    assertEquals(8, refund.getIntExtra("refund_id", 0));
  }

  @Test
  public void unpaidOrder_countsDownToTheClose() throws Exception {
    backend.put("/order/order/kefuUserOrderDetail", SHIPPED.replace("\"orderStatus\":\"30\"", "\"orderStatus\":\"10\"")
        .replace("\"orderPayRestTime\":0", "\"orderPayRestTime\":3725"));
    B2CChatOrderDetailActivity activity = open(5);
    // 3725 seconds is 1 h 2 min 5 s. The expected tip carries only the 1 and the 2, so the seconds
    // are not shown.
    assertTrue(waitFor(() -> "剩1时2分自动关闭订单".equals(text(activity, R.id.b2c_order_detail_status_tips))));
    assertEquals("需付款", text(activity, R.id.b2c_order_detail_pay_amount_text));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_order_detail_status_tips).getVisibility());
  }

  @Test
  public void refused_closesThePage() throws Exception {
    // The detail request is answered with status 500, and the screen is expected to close rather
    // than stay empty.
    backend.code("/order/order/kefuUserOrderDetail", 500);
    B2CChatOrderDetailActivity activity = open(5);
    assertTrue(waitFor(activity::isFinishing));
  }

  @Test
  public void noOrderId_closesWithoutLoading() {
    // An id of 0 counts as missing: the activity is already finishing right after setup, and no
    // detail request is recorded.
    B2CChatOrderDetailActivity activity = open(0);
    assertTrue(activity.isFinishing());
    assertNull(backend.last("/order/order/kefuUserOrderDetail"));
  }
}
