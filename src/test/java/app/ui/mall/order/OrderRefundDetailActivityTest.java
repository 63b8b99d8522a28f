/*
 * Opens the refund detail screen from a MallOrder parsed out of a JSON template. The template's %d
 * sets canCancel, so one template serves both a revocable and a non-revocable refund. The refund
 * data travels in the intent, so status and amount are checked right after setup. Only the log
 * list and the revoke flow need waiting.
 */
package app.ui.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.oto.MallOrder;
import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A refund's detail, opened as the order detail's refund block opens it. */
public class OrderRefundDetailActivityTest extends AppTestBase {
  /**
   * String.format fills %d with the canCancel flag. refundMoney 25.5 is shown as "￥25.5", and the
   * single refundLogs entry gives one log row.
   */
  static final String ORDER = "{\"orderInfo\":{\"id\":7},\"shopInfo\":{\"id\":4,\"name\":\"小面馆\"},\"productList\":[],"
      + "\"refundInfo\":{\"id\":12,\"refundStatus\":\"10\",\"refundStatusName\":\"退款审核中\",\"refundMoney\":25.5,"
      + "\"refundPayType\":\"原路退回\",\"canCancel\":%d,\"refundLogs\":[{\"title\":\"提交申请\",\"time\":\"12:00\"}]}}";

  private OrderRefundDetailActivity open(int canCancel) {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // The order is parsed from JSON rather than built field by field, so the refundInfo block
    // reaches the screen nested inside the order.
    MallOrder order = GsonUtils.fromJson(String.format(ORDER, canCancel), MallOrder.class);
    return Robolectric.buildActivity(OrderRefundDetailActivity.class,
        OrderRefundDetailActivity.createIntent(caller, order)).setup().get();
  }

  @Test
  public void showsTheRefund_andRevokesItAfterAsking() throws Exception {
    backend.put("/order/orderUserRefund/userOrderCancelrefund", "\"ok\"");
    // This stub answers any detail request made after revoking with the same order, but with
    // canCancel 0.
    backend.put("/order/order/userOrderDetail", String.format(ORDER, 0));
    OrderRefundDetailActivity activity = open(1);
    assertEquals("退款审核中", ((TextView) activity.findViewById(R.id.order_refund_detail_status)).getText().toString());
    assertEquals("￥25.5", ((TextView) activity.findViewById(R.id.order_refund_detail_amount)).getText().toString());
    RecyclerView logs = activity.findViewById(R.id.order_refund_detail_log_list);
    assertTrue(waitFor(() -> logs.getChildCount() == 1));

    activity.findViewById(R.id.order_refund_detail_cancel_btn).performClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("撤销后不可二次发起退款哦", ((TextView) ask.findViewById(R.id.dialog_alert_confirm_content)).getText().toString());
    ask.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    // The result code is polled for, because it is set only after the asynchronous revoke reply.
    assertTrue(waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK));
    assertTrue(backend.last("/order/orderUserRefund/userOrderCancelrefund") != null);
  }

  @Test
  public void refundThatCannotBeRevoked_hasNoRevokeButton() throws Exception {
    OrderRefundDetailActivity activity = open(0);
    // With canCancel 0 the revoke button is hidden from the start, with no network wait involved.
    assertEquals(View.GONE, activity.findViewById(R.id.order_refund_detail_cancel_btn).getVisibility());
  }
}
