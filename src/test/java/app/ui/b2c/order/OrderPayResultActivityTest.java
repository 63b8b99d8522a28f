/*
 * Tests the payment-result screen in both of its modes, each chosen by the intent factory used to
 * build it. The success intent shows the success block and asks the backend whether VIP was
 * bought; the VIP block appears only when `isPayVip` is "1". Its "go to order" button opens the
 * order detail for the same order id and sets `RESULT_OK`. The fail intent shows the passed
 * reason, sends no request, and its back button closes the screen.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

public class OrderPayResultActivityTest extends AppTestBase {
  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Reads a `TextView`'s text as a plain `String`, so assertions can compare it directly with
   * literals.
   */
  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void paid_showsTheVipBlock_andGoesToTheOrder() throws Exception {
    // `isPayVip` "1" turns the VIP block on, and `context1` is the text expected in its date
    // field.
    backend.put("/order/app/userOrderPay/orderSuccess", "{\"isPayVip\":\"1\",\"context1\":\"VIP有效期至2027-12-15\","
        + "\"context2\":\"已开通VIP\"}");
    Intent intent = OrderPayResultActivity.createPaySuccessIntent(RuntimeEnvironment.getApplication(), 5, "9", 39f);
    OrderPayResultActivity activity = Robolectric.buildActivity(OrderPayResultActivity.class, intent).setup().get();
    // Which block is shown depends only on the intent, so it is already set when `setup()`
    // returns, before any response arrives.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_order_pay_success).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_order_pay_fail).getVisibility());
    // The VIP block depends on the response, so this polls until it becomes visible.
    assertTrue(waitFor(() -> activity.findViewById(R.id.b2c_order_pay_success_open_vip_layout).getVisibility() == View.VISIBLE));
    assertEquals("VIP有效期至2027-12-15", text(activity, R.id.b2c_order_pay_success_open_vip_date));

    activity.findViewById(R.id.b2c_order_pay_go_order_btn).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(B2COrderDetailActivity.class.getName(), next.getComponent().getClassName());
    // The order id 5 given to `createPaySuccessIntent` reaches the detail screen as the `order_id`
    // extra.
    assertEquals(5, next.getIntExtra("order_id", 0));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }

  @Test
  public void paidWithoutVip_keepsTheBlockHidden() throws Exception {
    backend.put("/order/app/userOrderPay/orderSuccess", "{\"isPayVip\":\"0\"}");
    Intent intent = OrderPayResultActivity.createPaySuccessIntent(RuntimeEnvironment.getApplication(), 5, "9", 39f);
    OrderPayResultActivity activity = Robolectric.buildActivity(OrderPayResultActivity.class, intent).setup().get();
    // First waits until the request has been recorded.
    assertTrue(waitFor(() -> backend.last("/order/app/userOrderPay/orderSuccess") != null));
    // Then lets a full wait run out, with its result ignored, so the response has time to be
    // applied before checking that the block stays hidden.
    waitFor(() -> false);
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_order_pay_success_open_vip_layout).getVisibility());
  }

  @Test
  public void failed_showsWhyAndAsksNothing() {
    // The fail intent carries the reason text itself. Nothing is fetched, which `assertNull`
    // confirms below.
    Intent intent = OrderPayResultActivity.createPayFailIntent(RuntimeEnvironment.getApplication(), 5, "余额不足");
    OrderPayResultActivity activity = Robolectric.buildActivity(OrderPayResultActivity.class, intent).setup().get();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_order_pay_fail).getVisibility());
    assertEquals("余额不足", text(activity, R.id.b2c_order_pay_error_text));
    assertNull(backend.last("/order/app/userOrderPay/orderSuccess"));
    activity.findViewById(R.id.b2c_order_pay_go_back_btn).performClick();
    assertTrue(activity.isFinishing());
  }
}
