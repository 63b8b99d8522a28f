/*
 * Tests the order confirm screen, which loads the cart's confirmation data. Submitting goes
 * through an address check, an orderability check, order posting and the payment-type sheet to the
 * payment call. For a free product, it instead goes through a confirm dialog to the buy-free call.
 * showing and findText are public so the other order tests can find dialogs and texts outside any
 * activity's views. Before each test the click throttle's static timestamp is reset, and after
 * each test the main looper is drained.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.AppTestBase;
import app.util.ClickThrottle;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderConfirmActivityTest extends AppTestBase {
  /**
   * An address, totals of 39.0, one cart item and a single payment type with id 1 and status "2".
   * The no-address test strips the address with a regex, which relies on the address object
   * holding no nested braces.
   */
  static final String CONFIRM = "{\"address\":{\"id\":3,\"address\":\"北京市朝阳区1号\",\"addrMobile\":\"13800000000\","
      + "\"addrRealName\":\"张三\"},\"total\":{\"totalSellingPrice\":39.0,\"payMoney\":39.0,\"totalNum\":1,"
      + "\"totalDeliveryFee\":0},\"paymentList\":[{\"id\":1,\"paymentName\":\"微信支付\",\"status\":\"2\"}],"
      + "\"cartProductList\":[{\"id\":21,\"productName\":\"保温杯\",\"skuName\":\"白\",\"productSellingPrice\":39.0,"
      + "\"cartNum\":1}]}";

  @Before
  public void allowClicks() {
    // lastClickTime is static and keeps its value between tests, so a click in an earlier test
    // could throttle the first click here. Setting it to 0 clears that.
    ClickThrottle.lastClickTime = 0;
  }

  /** Butterknife re-enables clicks from a posted task: run it before the looper is reset. */
  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private OrderConfirmActivity open() throws Exception {
    Intent intent = OrderConfirmActivity.buildIntent(RuntimeEnvironment.getApplication());
    OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
    // The result is not asserted: open returns once the confirm request is recorded and the count
    // has left "0", or when the wait gives up. Tests then check the fields themselves.
    waitFor(() -> backend.last("/order/app/orderUserCart/cartConfirmdata") != null
        && !"0".equals(text(activity, R.id.b2c_order_confirm_product_count)));
    return activity;
  }

  private static String text(OrderConfirmActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheOrder_submitsIt_andWechatUnpaidOpensTheFailure() throws Exception {
    backend.put("/order/app/orderUserCart/cartConfirmdata", CONFIRM);
    backend.put("/order/app/orderUserCart/canOrder", "{\"canOrder\":1}");
    backend.put("/order/app/userOrderPay/orderPostorder", "{\"orderInfo\":{\"id\":5,\"orderNo\":\"N5\",\"orderPayMoney\":39.0}}");
    // The pull data holds the fields an app payment needs. With no such app under Robolectric, the
    // payment cannot start, and the result screen opens for a result with a failure.
    backend.put("/order/app/userOrderPay/orderPay", "{\"payRecordId\":\"9\",\"payPullData\":{\"appid\":\"wx1\","
        + "\"prepay_id\":\"p1\",\"partnerId\":\"m1\",\"packageValue\":\"Sign=WXPay\",\"nonce_str\":\"n\","
        + "\"timeStamp\":\"1\",\"sign\":\"s\"}}");
    OrderConfirmActivity activity = open();
    assertEquals("张三", text(activity, R.id.b2c_order_confirm_addr_name));
    assertEquals("北京市朝阳区1号", text(activity, R.id.b2c_order_confirm_addr_detail));
    assertEquals("1", text(activity, R.id.b2c_order_confirm_product_count));

    activity.findViewById(R.id.b2c_order_confirm_submit_order).performClick();
    assertTrue(waitFor(() -> showing(R.id.b2c_select_payment_type_dialog_ok_btn) != null));
    assertNotNull(backend.last("/order/app/userOrderPay/orderPostorder"));
    Dialog picker = showing(R.id.b2c_select_payment_type_dialog_ok_btn);
    picker.findViewById(R.id.b2c_select_payment_type_dialog_ok_btn).performClick();

    // no WeChat app here: the payment is not started and the failure page opens
    Intent[] next = new Intent[1];
    // Peeks first so the lambda pops an intent only when one is there. The array keeps that intent
    // for the assertions.
    assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null
        && (next[0] = shadowOf(activity).getNextStartedActivityForResult().intent) != null));
    assertNotNull(backend.last("/order/app/userOrderPay/orderPay"));
    assertEquals(OrderPayResultActivity.class.getName(), next[0].getComponent().getClassName());
    assertFalse(next[0].getBooleanExtra("pay_result", true));
    assertEquals("唤起微信支付失败", next[0].getStringExtra("error_msg"));
  }

  @Test
  public void zeroPriceOrder_spendsTheActivityBalance_andOpensTheOrder() throws Exception {
    backend.put("/order/app/orderUserCart/cartConfirmdata", CONFIRM);
    backend.put("/order/app/userOrderPay/buyFree", "{\"id\":6}");
    // as ProductBuyDialog starts it for a free product
    Intent[] started = new Intent[1];
    // The wrapper captures the intent instead of starting it, so the test builds the activity from
    // exactly the intent start() makes for the free-product path with "1".
    OrderConfirmActivity.start(new android.content.ContextWrapper(RuntimeEnvironment.getApplication()) {
      @Override
      public void startActivity(Intent intent) {
        started[0] = intent;
      }
    }, "1");
    OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, started[0]).setup().get();
    assertTrue(waitFor(() -> "1".equals(text(activity, R.id.b2c_order_confirm_product_count))));
    activity.findViewById(R.id.b2c_order_confirm_submit_order).performClick();
    Dialog ask = showing(R.id.tvOpen);
    // The text names CONFIRM's 39.0. Confirming calls buyFree, never orderPostorder, then finishes
    // and opens the detail with order_id 6 from the buyFree response.
    assertEquals("购买商品将花费你39.0活动金额，确定要购买吗？", ((TextView) ask.findViewById(R.id.tvCouponContent)).getText().toString());
    ask.findViewById(R.id.tvOpen).performClick();
    assertTrue(waitFor(activity::isFinishing));
    assertNotNull(backend.last("/order/app/userOrderPay/buyFree"));
    assertNull(backend.last("/order/app/userOrderPay/orderPostorder"));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(B2COrderDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(6, next.getIntExtra("order_id", 0));
  }

  @Test
  public void noAddress_asksForOne() throws Exception {
    // The regex removes "address":{...} together with its trailing comma, so the JSON stays valid
    // without an address.
    backend.put("/order/app/orderUserCart/cartConfirmdata", CONFIRM.replaceFirst("\"address\":\\{[^}]*\\},", ""));
    OrderConfirmActivity activity = open();
    assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.b2c_order_confirm_addr_layout1).getVisibility());
    activity.findViewById(R.id.b2c_order_confirm_submit_order).performClick();
    // The address check comes before any request, so canOrder is never asked.
    assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/order/app/orderUserCart/canOrder"));
  }

  @Test
  public void notOrderable_showsTheTipsAndPostsNothing() throws Exception {
    backend.put("/order/app/orderUserCart/cartConfirmdata", CONFIRM);
    // canOrder 0 with tips: the tips appear in a dialog, and no order is posted.
    backend.put("/order/app/orderUserCart/canOrder", "{\"canOrder\":0,\"tips\":\"该商品限购\"}");
    OrderConfirmActivity activity = open();
    activity.findViewById(R.id.b2c_order_confirm_submit_order).performClick();
    assertTrue(waitFor(() -> backend.last("/order/app/orderUserCart/canOrder") != null
        && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && dialogShows(ShadowDialog.getLatestDialog(), "该商品限购")));
    assertNull(backend.last("/order/app/userOrderPay/orderPostorder"));
  }

  /** The dialog on screen that holds the view. */
  public static Dialog showing(int viewId) {
    // Walks every dialog shown so far, skips those no longer showing, and returns the first one
    // that contains the view, or null.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
        return dialog;
      }
    }
    return null;
  }

  private static boolean dialogShows(Dialog dialog, String text) {
    return findText(dialog.getWindow().getDecorView(), text);
  }

  /**
   * Searches the view tree depth-first and returns true at the first TextView whose whole text
   * equals the string, so a partial text does not match.
   */
  public static boolean findText(android.view.View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (findText(group.getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void confirmRefused_closesTheScreen() throws Exception {
    // A failed confirm request must close the screen. The activity is built directly because
    // open() would wait for a product count that never arrives.
    backend.code("/order/app/orderUserCart/cartConfirmdata", 500);
    Intent intent = OrderConfirmActivity.buildIntent(RuntimeEnvironment.getApplication());
    OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
    assertTrue(waitFor(activity::isFinishing));
  }
}
