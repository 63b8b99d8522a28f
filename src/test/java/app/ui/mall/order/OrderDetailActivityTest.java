/*
 * Launches the order detail screen the way its start() helper does: start() fires an intent from a
 * blank caller, and the screen is built from that captured intent. Tests cover an order that is
 * shown and then cancelled after confirming, a refused detail request, and a missing order id. The
 * controller field holds the running screen so each test can destroy it at the end.
 */
package app.ui.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An order's detail, opened as the pay screen opens it after paying (start with the order id). */
public class OrderDetailActivityTest extends AppTestBase {
  private static final String DETAIL = "/order/order/userOrderDetail";
  /**
   * orderExceptFinishtime drives the expected arrival header. canCancel 1 and canPay 0 decide
   * which action buttons show.
   */
  static final String ORDER = "{\"orderInfo\":{\"id\":7,\"orderNo\":\"M7\",\"orderStatus\":\"30\",\"orderStatusName\":\"商家已接单\",\"orderExceptFinishtime\":\"12:30\","
      + "\"orderPayMoney\":25.5,\"canCancel\":1,\"canPay\":0,\"canRefund\":0,\"canComment\":0,\"showMap\":0,"
      + "\"orderRevAddr\":\"体育西路1号\"},\"shopInfo\":{\"id\":4,\"name\":\"小面馆\"},\"productList\":[]}";

  private ActivityController<OrderDetailActivity> controller;

  private OrderDetailActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    OrderDetailActivity.start(caller, 7);
    // getNextStartedActivity() returns the intent that start() just issued, so the screen receives
    // exactly the extras start() puts in.
    controller = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    return controller.get();
  }

  @Test
  public void showsTheOrder_andCancelsItAfterAsking() throws Exception {
    backend.put(DETAIL, ORDER);
    backend.put("/order/order/userOrderCancle", "\"ok\"");
    OrderDetailActivity activity = open();
    TextView status = activity.findViewById(R.id.order_detail_status_text);
    // The header wraps "12:30" in the expected arrival text. Waiting on it also waits for the
    // detail reply.
    assertTrue(waitFor(() -> "预计12:30送达".equals(status.getText().toString())));
    assertEquals("M7", ((TextView) activity.findViewById(R.id.order_detail_no)).getText().toString());
    assertEquals("体育西路1号", ((TextView) activity.findViewById(R.id.order_detail_delivery_address)).getText().toString());
    assertEquals(View.GONE, activity.findViewById(R.id.order_detail_btn_pay).getVisibility());

    activity.findViewById(R.id.order_detail_btn_cancel).performClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("确定要取消订单吗？", ((TextView) ask.findViewById(R.id.dialog_alert_confirm_content)).getText().toString());
    // Confirming sends the cancel request, after which the screen fetches the detail again.
    ask.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast())));
    // Exactly two detail fetches are expected: one when the screen starts and one reload after
    // cancelling.
    assertEquals(2, backend.requests().stream().filter(r -> DETAIL.equals(r.path)).count());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    controller.destroy();
  }

  @Test
  public void refused_closesTheScreen() throws Exception {
    // A 500 on the detail request should make the screen finish on its own.
    backend.code(DETAIL, 500);
    OrderDetailActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
    controller.destroy();
  }

  @Test
  public void withoutAnOrderId_closesAndIsDestroyed() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
    controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
    // Without an order id the screen is already finishing when setup() returns, so no wait is
    // needed.
    assertTrue(controller.get().isFinishing());
    controller.destroy();
  }
}
