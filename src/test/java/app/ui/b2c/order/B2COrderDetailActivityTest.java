package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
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

public class B2COrderDetailActivityTest extends AppTestBase {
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
    assertEquals(View.VISIBLE, activity.findViewById(R.id.b2c_order_detail_btn_pay).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_order_detail_btn_delete).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.b2c_order_detail_btn_confirm).getVisibility());
  }

  @Test
  public void noOrderId_closesWithoutLoading() {
    Intent intent = B2COrderDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), 0);
    B2COrderDetailActivity activity = Robolectric.buildActivity(B2COrderDetailActivity.class, intent).setup().get();
    assertTrue(activity.isFinishing());
    assertNull(backend.last("/order/order/userOrderDetail"));
  }
}
