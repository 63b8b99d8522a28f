/*
 * Tests the refund-detail screen: it loads one refund by id and fills in the status, number and
 * amount, plus a log list with one row per `refundLogs` entry. With `refundStatus` "10" the
 * customer-service button is shown and the result section hidden. With "20" it is the other way
 * round, and the result section shows the refunded total and the pay type. An id of 0 closes the
 * screen without a request.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OrderRefundDetailActivityTest extends AppTestBase {
  /**
   * A refund waiting on the seller: status "10", amount 39.0, and one log entry.
   */
  static final String WAITING = "{\"refundInfo\":{\"id\":8,\"refundNo\":\"R8\",\"refundStatus\":\"10\","
      + "\"refundStatusName\":\"等待商家处理\",\"refundTypeName\":\"仅退款\",\"refundMoney\":39.0,"
      + "\"refundReasonType\":\"不想要了\",\"refundProdStatusName\":\"未收到货\",\"refundAddtime\":\"2026-12-14\"},"
      + "\"refundLogs\":[{\"title\":\"提交申请\",\"time\":\"2026-12-14\",\"subTitle\":\"等待处理\"}],"
      + "\"productList\":[{\"orderProductId\":21,\"orderProductName\":\"保温杯\",\"orderProductNum\":1,"
      + "\"orderProductSellPrice\":39.0}]}";

  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * `start` returns the intent rather than launching it, so Robolectric can build the activity
   * from it.
   */
  private static OrderRefundDetailActivity open(int refundId) {
    return Robolectric.buildActivity(OrderRefundDetailActivity.class,
        OrderRefundDetailActivity.start(RuntimeEnvironment.getApplication(), refundId)).setup().get();
  }

  private static String text(OrderRefundDetailActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheProgress_withTheServiceButtonWhileOpen() throws Exception {
    backend.put("/order/orderUserRefund/userOrderRefunddetail", WAITING);
    OrderRefundDetailActivity activity = open(8);
    // The status text is set only once the response arrives, so waiting for it shows that the
    // detail has loaded.
    assertTrue(waitFor(() -> "等待商家处理".equals(text(activity, R.id.b2c_order_refund_detail_status))));
    assertEquals("R8", text(activity, R.id.b2c_order_refund_detail_no));
    // `refundMoney` 39.0 is shown with two decimals, as "39.00".
    assertEquals("39.00", text(activity, R.id.b2c_order_refund_detail_amount));
    RecyclerView log = activity.findViewById(R.id.b2c_order_refund_detail_log_list);
    assertTrue(waitFor(() -> log.getChildCount() == 1));
    assertEquals("提交申请", ((TextView) log.getChildAt(0).findViewById(R.id.order_list_refund_title)).getText().toString());
    // Status "10" counts as still open: the service button is shown and the result section stays
    // hidden.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_order_refund_detail_client_btn).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_order_refund_detail_result).getVisibility());
  }

  @Test
  public void refunded_showsTheResultAndTheAccount() throws Exception {
    // Changes the status to "20" and adds the pay type and finish time that the result section
    // shows.
    backend.put("/order/orderUserRefund/userOrderRefunddetail", WAITING.replace("\"refundStatus\":\"10\"",
        "\"refundStatus\":\"20\",\"refundPayType\":\"微信\",\"refundFinishtime\":\"2026-12-15\""));
    OrderRefundDetailActivity activity = open(8);
    // Waits on the refund number because the status text differs from the "10" case.
    assertTrue(waitFor(() -> "R8".equals(text(activity, R.id.b2c_order_refund_detail_no))));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_order_refund_detail_result).getVisibility());
    assertEquals("39.00", text(activity, R.id.b2c_order_refund_detail_all_amount));
    assertEquals("微信", text(activity, R.id.b2c_order_refund_detail_account));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_order_refund_detail_account_layout).getVisibility());
    // Once refunded, the service button is hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_order_refund_detail_client_btn).getVisibility());
  }

  @Test
  public void noRefundId_closesWithoutLoading() {
    // Id 0 makes the activity finish during `setup()`, and no detail request is recorded.
    OrderRefundDetailActivity activity = open(0);
    assertTrue(activity.isFinishing());
    assertNull(backend.last("/order/orderUserRefund/userOrderRefunddetail"));
  }
}
