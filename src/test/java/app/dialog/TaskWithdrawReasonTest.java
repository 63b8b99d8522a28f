/*
 * Opens the published-task section of the business centre with one task row and withdraws it. The
 * reason popup under the list holds four reasons. Confirming with none picked only shows a toast
 * asking for a reason. Confirming after a pick sends the refund with the session token, closes the
 * popup and removes the row, leaving the list empty.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.BusyNav;
import app.model2.Login;
import app.ui.task.ActBusy;
import app.ui.task.ActBusyTask;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing a published task: the reason picker under the list, the refund request, the row leaving the list. */
public class TaskWithdrawReasonTest extends AppTestBase {
  static final String LIST = "/v2/task/meindex";
  static final String REFUND = "/v2/task-order/refund";
  /**
   * Assigned inside the setup's wait condition once the screen's list view is found.
   */
  private RecyclerView list;

  @Before
  public void openPublishedTasks() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    backend.put(LIST, "[{\"id\":31,\"name\":\"关注公众号\",\"accomplish_status\":0}]");
    // as the business centre opens its "published" section
    Intent intent = ActBusy.buildRequest(RuntimeEnvironment.getApplication(), ActBusyTask.class,
        BusyNav.find(BusyNav.get().forTaskSent(), "已发布"));
    ActBusyTask screen = Robolectric.buildActivity(ActBusyTask.class, intent).setup().get();
    // The condition assigns the field, then requires an adapter and a bound first row, so the
    // tests can tap row 0 at once.
    waitFor(() -> (list = screen.findViewById(R.id.busy_list)) != null && list.getAdapter() != null
        && list.findViewHolderForAdapterPosition(0) != null);
  }

  private static View row(RecyclerView list, int position) {
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void withdraw_needsAReason_thenTheRowLeaves() throws Exception {
    assertEquals("关注公众号", ((TextView) row(list, 0).findViewById(R.id.item_busy_task_name)).getText().toString());
    row(list, 0).findViewById(R.id.item_busy_task_cancel).performClick();
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    View content = popup.getContentView();
    assertEquals("选择原因", ((TextView) content.findViewById(R.id.dialog_white_bg_title)).getText().toString());
    // The reason list is the first child of the popup's content container rather than a view with
    // its own id.
    RecyclerView reasons = (RecyclerView) ((android.view.ViewGroup) content.findViewById(R.id.common_popup_window_content))
        .getChildAt(0);
    assertEquals(4, reasons.getAdapter().getItemCount());

    content.findViewById(R.id.common_popup_window_btn).performClick();
    // Confirming without a reason is stopped on the screen, with a toast and no refund request.
    assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last(REFUND));

    // Row 2 must be bound to a view holder before it can be tapped.
    waitFor(() -> reasons.findViewHolderForAdapterPosition(2) != null);
    reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
    backend.put(REFUND, "\"ok\"");
    content.findViewById(R.id.common_popup_window_btn).performClick();
    waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("t1", backend.last(REFUND).header("token"));
    assertFalse(popup.isShowing());
    // The list held only the withdrawn row, so an item count of 0 shows it was removed after the
    // refund succeeded.
    assertEquals(0, list.getAdapter().getItemCount());
  }
}
