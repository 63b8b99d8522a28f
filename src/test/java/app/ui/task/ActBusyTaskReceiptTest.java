package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.dialog.ReasonSelectDialog;
import app.model2.BusyNav;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Tasks I took: give one up with a reason; delete one once given up. */
public class ActBusyTaskReceiptTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** The "已领取" tab, opened from the business centre's row, with one taken task. */
  private RecyclerView open(String cancel) throws Exception {
    // cancel is spliced between quotes as is, so it must not itself contain a quote.
    backend.put("/v2/task-receive/me-rceive-task", "[{\"id\":5,\"status\":0,\"cancel\":\"" + cancel + "\","
        + "\"task\":{\"id\":57,\"name\":\"关注公众号\",\"user\":{\"id\":\"9\"}},\"user\":{\"id\":\"9\"}}]");
    ActBusyTaskReceipt act = Robolectric.buildActivity(ActBusyTaskReceipt.class, ActBusy.buildRequest(
        RuntimeEnvironment.getApplication(), ActBusyTaskReceipt.class, BusyNav.find(BusyNav.get().forTaskGet(), "已领取")))
        .setup().get();
    RecyclerView list = act.findViewById(R.id.busy_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    return list;
  }

  /**
   * Used for both the task list and the dialog's reason list. Measuring at 1080x1920 and laying
   * out makes the first row's view holder exist before it is looked up.
   */
  private static View row(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(0).itemView;
  }

  @Test
  public void giveUp_takesAReason_thenCancelsTheTask() throws Exception {
    RecyclerView list = open("0");
    TextView cancel = row(list).findViewById(R.id.item_busy_task_cancel);
    assertEquals("放弃任务", cancel.getText().toString());
    cancel.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof ReasonSelectDialog);
    // no reason given: nothing is sent
    dialog.findViewById(R.id.dialog_confirm).performClick();
    RecyclerView reasons = dialog.findViewById(R.id.dialog_list);
    // Clicking the first reason row selects "我不想做任务了", which getSelectedText then reports.
    row(reasons).performClick();
    assertEquals("我不想做任务了", ((ReasonSelectDialog) dialog).getSelectedText());
    dialog.findViewById(R.id.dialog_confirm).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/task-receive/cancel-task") != null));
    assertEquals("t1", backend.last("/v2/task-receive/cancel-task").header("token"));
    // Giving up must never send the delete request.
    assertNull(backend.last("/v2/task-receive/del-task"));
  }

  @Test
  public void givenUpTask_isDeleted_andLeavesTheList() throws Exception {
    RecyclerView list = open("1");
    TextView delete = row(list).findViewById(R.id.item_busy_task_cancel);
    assertEquals("删除", delete.getText().toString());
    delete.performClick();
    // The row is removed only after the delete request, so the test waits for the count to reach
    // zero.
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0));
    assertEquals("t1", backend.last("/v2/task-receive/del-task").header("token"));
  }
}
