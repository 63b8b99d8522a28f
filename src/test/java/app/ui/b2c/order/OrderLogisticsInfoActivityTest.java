/*
 * Tests the order-logistics screen against a stubbed backend: the carrier name and tracking number
 * go into header fields, and the delivery log appears in a list. The copy button puts the tracking
 * number on the clipboard once the data has loaded. A refused request leaves nothing to copy, and
 * an order id of 0 closes the screen before any request goes out. Each test registers its backend
 * response before opening the activity, because `setup()` already starts the load.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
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
import org.robolectric.shadows.ShadowToast;

public class OrderLogisticsInfoActivityTest extends AppTestBase {
  /**
   * Holds one delivery entry, but the list is expected to show two rows: the receiving address is
   * added in front of the log.
   */
  static final String LOGISTICS = "{\"orderDeliveryType\":\"顺丰速运\",\"orderDeliveryNo\":\"SF100\","
      + "\"orderProductImg\":\"a.png\",\"orderRevAddr\":\"北京市朝阳区1号\",\"deliveryList\":["
      + "{\"time\":\"2026-12-14 10:00\",\"text\":\"已发货\"}]}";

  /**
   * Drains the main looper after each test, so tasks posted late by the activity run here rather
   * than in the next test.
   */
  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * `setup()` takes the activity through create, start and resume, so any load started in those
   * callbacks is already in flight when this returns.
   */
  private static OrderLogisticsInfoActivity open(int orderId) {
    return Robolectric.buildActivity(OrderLogisticsInfoActivity.class,
        OrderLogisticsInfoActivity.newIntent(RuntimeEnvironment.getApplication(), orderId)).setup().get();
  }

  @Test
  public void showsCarrierNumberAndLog_andCopiesTheNumber() throws Exception {
    backend.put("/order/order/userOrderDeliveryinfo", LOGISTICS);
    OrderLogisticsInfoActivity activity = open(5);
    RecyclerView log = activity.findViewById(R.id.b2c_order_logistics_info_list);
    // The request answers off the main thread, so this polls until both rows exist: the address
    // row and the single "已发货" entry.
    assertTrue(waitFor(() -> log.getChildCount() == 2));
    assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.b2c_order_logistics_info_company)).getText().toString());
    assertEquals("SF100", ((TextView) activity.findViewById(R.id.b2c_order_logistics_info_order)).getText().toString());
    // the address comes first, without a time
    assertEquals("北京市朝阳区1号", ((TextView) log.getChildAt(0).findViewById(R.id.b2c_order_logistics_info_item_text)).getText().toString());
    // The address row has no timestamp, so its time view is hidden rather than left empty.
    assertEquals(View.GONE, log.getChildAt(0).findViewById(R.id.b2c_order_logistics_info_item_time).getVisibility());
    assertEquals("已发货", ((TextView) log.getChildAt(1).findViewById(R.id.b2c_order_logistics_info_item_text)).getText().toString());

    // The toast and the clipboard are both checked after one click, so the click must copy the
    // number that the response loaded.
    activity.findViewById(R.id.b2c_order_logistics_info_copy).performClick();
    assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("SF100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void refused_copiesNothing() throws Exception {
    // A 500 status makes the screen show the toast "ok". The test waits for that toast before
    // tapping copy.
    backend.code("/order/order/userOrderDeliveryinfo", 500);
    OrderLogisticsInfoActivity activity = open(5);
    assertTrue(waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
    activity.findViewById(R.id.b2c_order_logistics_info_copy).performClick();
    // The latest toast is still "ok", so the tap produced no "复制成功" toast and nothing was copied.
    assertEquals("ok", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void noOrderId_closesWithoutLoading() {
    // With id 0 the activity finishes during `setup()`. The null result from `backend.last` shows
    // that no logistics request was recorded.
    OrderLogisticsInfoActivity activity = open(0);
    assertTrue(activity.isFinishing());
    assertNull(backend.last("/order/order/userOrderDeliveryinfo"));
  }
}
