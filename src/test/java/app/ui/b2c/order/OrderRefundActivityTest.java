/*
 * Tests the refund form: loading it pre-fills the refundable amount from the paid amount. Product
 * status and reason are picked from dialogs, and the form is checked before the refund is posted.
 * `open` stubs the form and waits until it has loaded; `pick` drives a picker dialog; `submit`
 * taps the refund-only button. Checks are tested through their toasts: an amount above what was
 * paid, a missing product status, and the "other" reason with blank words. A refused form load
 * closes the screen.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderRefundActivityTest extends AppTestBase {
  /**
   * Paid amount 39.0, one product status, and two reasons, the second being "其他". That second
   * reason is the one that needs written words.
   */
  static final String FORM = "{\"orderInfo\":{\"id\":5,\"orderNo\":\"N5\",\"orderTotalMoney\":39.0,"
      + "\"orderPayMoney\":39.0,\"orderDeliveryFee\":0},\"prodStatusList\":[{\"id\":1,\"name\":\"未收到货\"}],"
      + "\"reasonList\":[{\"text\":\"不想要了\"},{\"text\":\"其他\"}],\"productList\":[{\"orderProductId\":21,"
      + "\"orderProductName\":\"保温杯\",\"orderProductNum\":1,\"orderProductSellPrice\":39.0}]}";

  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Waits until the money field is non-empty, which shows that the form response has been applied.
   * Every test that uses this starts from a loaded form.
   */
  private OrderRefundActivity open() throws Exception {
    backend.put("/order/orderUserRefund/userOrderRefundform", FORM);
    OrderRefundActivity activity = Robolectric.buildActivity(OrderRefundActivity.class,
        OrderRefundActivity.newIntent(RuntimeEnvironment.getApplication(), 5)).setup().get();
    EditText money = activity.findViewById(R.id.b2c_order_refund_input_money);
    assertTrue(waitFor(() -> money.getText().length() > 0));
    return activity;
  }

  /** Opens one of the pickers and taps the row at that position. */
  private static void pick(Activity activity, int pickerId, int position) {
    activity.findViewById(pickerId).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    RecyclerView list = dialog.findViewById(android.R.id.list);
    // Runs pending layout so the dialog's list has created its rows before `getChildAt` looks them
    // up.
    shadowOf(Looper.getMainLooper()).idle();
    list.getChildAt(position).performClick();
  }

  private static void submit(Activity activity) {
    // Resets the shared `ClickThrottle` time before each tap, so a submit in one test is not
    // affected by the click time left by an earlier tap.
    app.util.ClickThrottle.lastClickTime = 0;
    activity.findViewById(R.id.b2c_order_refund_btn_only_refund).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void fillsTheForm_andSendsTheRefund() throws Exception {
    // The post answers with an empty JSON string, and this test treats that as success.
    backend.put("/order/orderUserRefund/userOrderRefundpost", "\"\"");
    OrderRefundActivity activity = open();
    // `orderPayMoney` 39.0 is shown with two decimals, as "39.00".
    assertEquals("39.00", ((EditText) activity.findViewById(R.id.b2c_order_refund_input_money)).getText().toString());
    pick(activity, R.id.b2c_order_refund_product_status, 0);
    assertEquals("未收到货", ((TextView) activity.findViewById(R.id.b2c_order_refund_product_status_text)).getText().toString());
    pick(activity, R.id.b2c_order_refund_reason, 0);
    assertEquals("不想要了", ((TextView) activity.findViewById(R.id.b2c_order_refund_reason_text)).getText().toString());
    submit(activity);
    // Waits for the finish that follows a successful post, then checks the toast and the
    // `RESULT_OK` that come with it.
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertNotNull(backend.last("/order/orderUserRefund/userOrderRefundpost"));
  }

  @Test
  public void moreThanWasPaid_isRefused() throws Exception {
    OrderRefundActivity activity = open();
    ((EditText) activity.findViewById(R.id.b2c_order_refund_input_money)).setText("40");
    submit(activity);
    assertEquals("修改金额不能大于实付金额", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/order/orderUserRefund/userOrderRefundpost"));
  }

  @Test
  public void noProductStatus_isAskedFor() throws Exception {
    OrderRefundActivity activity = open();
    // No status has been picked, so the status check fires first.
    submit(activity);
    assertEquals("请先选择商品状态", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void otherReasonWithoutWords_asksForThem() throws Exception {
    OrderRefundActivity activity = open();
    pick(activity, R.id.b2c_order_refund_product_status, 0);
    // Position 1 is "其他". Whitespace-only text counts as no description.
    pick(activity, R.id.b2c_order_refund_reason, 1);
    ((EditText) activity.findViewById(R.id.b2c_order_refund_input_other_reason)).setText("  ");
    submit(activity);
    assertEquals("请描述具体退款原因", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/order/orderUserRefund/userOrderRefundpost"));
  }

  @Test
  public void formRefused_closesTheScreen() throws Exception {
    // With the form request failing, the screen closes on its own without any user action.
    backend.code("/order/orderUserRefund/userOrderRefundform", 500);
    OrderRefundActivity activity = Robolectric.buildActivity(OrderRefundActivity.class,
        OrderRefundActivity.newIntent(RuntimeEnvironment.getApplication(), 5)).setup().get();
    assertTrue(waitFor(activity::isFinishing));
  }
}
