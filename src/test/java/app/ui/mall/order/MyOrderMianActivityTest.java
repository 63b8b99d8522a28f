/*
 * Opens the order list with one stubbed unpaid order. It checks that the row shows the shop,
 * status and first product, and that the row's pay button starts MallPayActivity with the order
 * id. ORDERS is package visible and is also used by the order search test, so changing it changes
 * both tests.
 */
package app.ui.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.ui.mall.car.MallPayActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MyOrderMianActivityTest extends AppTestBase {
  /**
   * nextPage "0" with a single order means the list should settle at exactly one row. canPay "1"
   * is what the pay button's visibility is checked against.
   */
  static final String ORDERS = "{\"nextPage\":\"0\",\"orderList\":[{\"orderInfo\":{\"id\":\"7\","
      + "\"orderStatusName\":\"待支付\",\"orderPayMoney\":\"25.50\",\"canPay\":\"1\",\"canComment\":\"0\"},"
      + "\"shopInfo\":{\"name\":\"小面馆\",\"logo\":\"l.png\"},\"productList\":[{\"orderGoodsName\":\"牛肉面\","
      + "\"orderGoodsImg\":\"n.png\"}]}]}";

  @Test
  public void listsOrders_andPaysAnUnpaidOne() throws Exception {
    backend.put("/order/order/selectOrderPageList", ORDERS);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderMianActivity.class);
    ActivityController<MyOrderMianActivity> controller = Robolectric.buildActivity(MyOrderMianActivity.class, intent).setup();
    MyOrderMianActivity activity = controller.get();
    RecyclerView[] list = new RecyclerView[1];
    // The list view is looked up again on every poll through the decor view, because it may not be
    // attached yet. The one-slot array lets the lambda hand the found view back out.
    assertTrue(waitFor(() -> {
      View found = activity.getWindow().getDecorView().findViewById(R.id.publicRecyclerView);
      list[0] = (RecyclerView) found;
      return found != null && list[0].getChildCount() == 1;
    }));
    View row = list[0].getChildAt(0);
    assertEquals("小面馆", ((TextView) row.findViewById(R.id.tvOrderName)).getText().toString());
    assertEquals("待支付", ((TextView) row.findViewById(R.id.tvOrderStatus)).getText().toString());
    assertEquals("牛肉面", ((TextView) row.findViewById(R.id.ivOrderShoppingName)).getText().toString());
    // canPay "1" in the stub is what leaves the pay button visible.
    assertEquals(View.VISIBLE, row.findViewById(R.id.tvPay).getVisibility());

    row.findViewById(R.id.tvPay).performClick();
    Intent pay = shadowOf(activity).getNextStartedActivity();
    assertEquals(MallPayActivity.class.getName(), pay.getComponent().getClassName());
    // The extra carries orderInfo.id, "7", under the key orderNo, as a string.
    assertEquals("7", pay.getStringExtra("orderNo"));
    controller.destroy();
  }
}
