/*
 * Opens the refund form with an intent built from a MallOrder parsed from JSON, and drives it
 * against stubbed form and submit endpoints. The reason comes from a popup list filled by the form
 * request. Submitting is blocked without a reason. A successful submit toasts and sets RESULT_OK,
 * a refused submit keeps the screen and its text, and a refused form load finishes the screen.
 */
package app.ui.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.oto.MallOrder;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Apply for a refund, opened as the order detail's refund popup opens it. */
public class ApplyRefundActivityTest extends AppTestBase {
  private static final String FORM = "/order/orderUserRefund/userOrderRefundform";
  private static final String SUBMIT = "/order/orderUserRefund/userOrderRefundpost";
  /**
   * A minimal order (id, paid money, delivery fee, the store and one goods line), parsed with
   * GsonUtils into a MallOrder.
   */
  static final String ORDER = "{\"orderInfo\":{\"id\":7,\"orderPayMoney\":25.5,\"orderUserDeliveryFee\":3},"
      + "\"shopInfo\":{\"id\":4,\"name\":\"小面馆\"},\"productList\":[{\"orderGoodsName\":\"牛肉面\",\"orderGoodsNum\":1}]}";

  private ApplyRefundActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    MallOrder order = GsonUtils.fromJson(ORDER, MallOrder.class);
    // createIntent builds the launch intent directly, so nothing has to start the screen from the
    // caller.
    return Robolectric.buildActivity(ApplyRefundActivity.class, ApplyRefundActivity.createIntent(caller, order)).setup().get();
  }

  @Test
  public void choosesAReason_andSubmits() throws Exception {
    // Two reasons are served, so picking the second shows that the chosen text follows the clicked
    // position.
    backend.put(FORM, "{\"reasonList\":[{\"text\":\"不想要了\"},{\"text\":\"送错了\"}]}");
    // The submit answer is a bare JSON string.
    backend.put(SUBMIT, "\"ok\"");
    ApplyRefundActivity activity = open();
    assertTrue(waitFor(() -> backend.last(FORM) != null));
    // The result is dropped; the pause gives the form answer time to reach the reason list before
    // the popup opens.
    waitFor(() -> false);
    activity.findViewById(R.id.order_apply_refund_reason).performClick();
    // The reason list lives in a PopupWindow, which is found through the application's shadow
    // rather than among the activity's views.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    RecyclerView reasons = popup.getContentView().findViewById(R.id.order_refund_reason_pop_list);
    assertTrue(waitFor(() -> reasons.getChildCount() == 2));
    reasons.getChildAt(1).performClick();
    assertEquals("送错了", ((TextView) activity.findViewById(R.id.order_apply_refund_reason_text)).getText().toString());

    ((EditText) activity.findViewById(R.id.order_apply_refund_input)).setText("汤洒了");
    // The counter shows the typed length: "汤洒了" has three characters, so it reads "3".
    assertEquals("3", ((TextView) activity.findViewById(R.id.order_apply_refund_input_num)).getText().toString());
    activity.findViewById(R.id.order_apply_refund_btn).performClick();
    assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last(SUBMIT));
    // The result code is read from the activity's shadow; RESULT_OK marks the refund as submitted.
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }

  @Test
  public void noReason_isNotSubmitted() throws Exception {
    backend.put(FORM, "{\"reasonList\":[{\"text\":\"不想要了\"}]}");
    ApplyRefundActivity activity = open();
    assertTrue(waitFor(() -> backend.last(FORM) != null));
    activity.findViewById(R.id.order_apply_refund_btn).performClick();
    // The reason check runs on the click itself, so the toast is read at once; the pause after it
    // gives any submit time to show up before the null check.
    assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
    waitFor(() -> false);
    assertNull(backend.last(SUBMIT));
  }

  @Test
  public void submitRefused_keepsTheFormOpen() throws Exception {
    backend.put(FORM, "{\"reasonList\":[{\"text\":\"不想要了\"}]}");
    backend.code(SUBMIT, 500);
    ApplyRefundActivity activity = open();
    assertTrue(waitFor(() -> backend.last(FORM) != null));
    waitFor(() -> false);
    activity.findViewById(R.id.order_apply_refund_reason).performClick();
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    RecyclerView reasons = popup.getContentView().findViewById(R.id.order_refund_reason_pop_list);
    assertTrue(waitFor(() -> reasons.getChildCount() == 1));
    reasons.getChildAt(0).performClick();
    ((EditText) activity.findViewById(R.id.order_apply_refund_input)).setText("汤洒了");
    activity.findViewById(R.id.order_apply_refund_btn).performClick();
    assertTrue(waitFor(() -> backend.last(SUBMIT) != null));
    // After the refused submit and a pause, the screen must not be finishing and the typed reason
    // must still be in the field.
    waitFor(() -> false);
    assertFalse(activity.isFinishing());
    assertEquals("汤洒了", ((EditText) activity.findViewById(R.id.order_apply_refund_input)).getText().toString());
  }

  @Test
  public void formRefused_closesTheScreen() throws Exception {
    // Refusing only the form request is enough to make the screen finish.
    backend.code(FORM, 500);
    ApplyRefundActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
  }
}
