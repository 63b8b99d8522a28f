/*
 * Drives the order evaluation screen through Robolectric against the stubbed backend. open() stubs
 * the order detail reply and launches the screen with the intent from its own factory, and each
 * test then fills the form and presses publish. The first test checks the shop and rider header,
 * the three rider levels, the publish request, the toast, and that the screen finishes with
 * RESULT_OK. The second test checks each validation message in turn and that nothing is posted.
 */
package app.ui.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Comment an order, opened as the order list's "comment" button opens it. */
public class EvaluateOrderActivityTest extends AppTestBase {
  private static final String DETAIL = "/order/order/userOrderDetail";
  private static final String ADD = "/order/orderComment/addOrderComment";

  private EvaluateOrderActivity open() {
    // The detail stub must be in place before setup(), because the screen asks for the order while
    // starting. Its courier name is what the rider header later shows in masked form.
    backend.put(DETAIL, "{\"orderInfo\":{\"id\":7,\"orderCourierName\":\"李四\"},\"shopInfo\":{\"id\":4,\"name\":\"小面馆\"}}");
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // Order id 7 matches the stubbed orderInfo id, and the shop name passed here is the one the
    // store header is asserted against.
    EvaluateOrderActivity activity = Robolectric.buildActivity(EvaluateOrderActivity.class,
        EvaluateOrderActivity.createIntent(caller, 7, "l.png", "小面馆")).setup().get();
    return activity;
  }

  @Test
  public void ratesStoreAndRider_andPublishes() throws Exception {
    backend.put(ADD, "\"ok\"");
    EvaluateOrderActivity activity = open();
    TextView rider = activity.findViewById(R.id.order_evaluate_rider_name);
    // The rider name arrives with the asynchronous detail reply, so it is polled for rather than
    // asserted. It is shown with only its first character kept and the rest replaced by an
    // asterisk.
    assertTrue(waitFor(() -> "李*".equals(rider.getText().toString())));
    assertEquals("小面馆", ((TextView) activity.findViewById(R.id.order_evaluate_store_name)).getText().toString());
    ((EditText) activity.findViewById(R.id.order_evaluate_store_input)).setText("面很筋道");
    RecyclerView levels = activity.findViewById(R.id.order_evaluate_rider_evaluation_list_view);
    // Index 2 is the last of the three levels. Clicking it chooses the rider rating that
    // publishing needs.
    assertTrue(waitFor(() -> levels.getChildCount() == 3));
    assertEquals("很棒", ((TextView) levels.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
    levels.getChildAt(2).performClick();
    ((EditText) activity.findViewById(R.id.order_evaluate_rider_input)).setText("送得很快");
    activity.findViewById(R.id.order_evaluate_btn).performClick();
    assertTrue(waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last(ADD));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void emptyStoreText_orNoRiderLevel_isNotPublished() throws Exception {
    EvaluateOrderActivity activity = open();
    assertTrue(waitFor(() -> backend.last(DETAIL) != null));
    // With the store text still empty, publish stops at the first check, before any rider level is
    // looked at.
    activity.findViewById(R.id.order_evaluate_btn).performClick();
    assertEquals("请输入对商家的评价", ShadowToast.getTextOfLatestToast());
    ((EditText) activity.findViewById(R.id.order_evaluate_store_input)).setText("面很筋道");
    shadowOf(getMainLooper()).idle(); // Butterknife takes one click per main-looper pass
    activity.findViewById(R.id.order_evaluate_btn).performClick();
    assertEquals("请选择骑手评价", ShadowToast.getTextOfLatestToast());
    // The condition can never hold and the result is ignored, so this only spends the helper's
    // whole wait. Any request the clicks might have queued gets time to arrive before the check
    // that none reached the add path.
    waitFor(() -> false);
    assertNull(backend.last(ADD));
  }
}
