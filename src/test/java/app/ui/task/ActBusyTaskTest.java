/*
 * Drives the publisher's task screen, ActBusyTask, against the test backend. Each test serves a
 * JSON body for the list endpoint, opens the screen on one tab and waits for the rows to load. It
 * then clicks through withdraw, single audit, batch audit or reject. Finally it checks the toasts,
 * the dialogs and which endpoints received requests. Every test starts logged in, so request
 * headers can be checked for the token.
 */
package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.dialog.RatingDialog;
import app.model2.BusyNav;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tasks I published: withdraw a task with a reason; audit the takers' proofs one by one or in a batch. */
public class ActBusyTaskTest extends AppTestBase {
  /**
   * One task with status 0; the withdraw test opens the "已发布" tab, waits for exactly this one row
   * and checks its status label.
   */
  static final String TASKS = "[{\"id\":57,\"name\":\"关注公众号\",\"status\":0,\"money\":\"15\"}]";
  /**
   * Two take records of the same task, both in state 1; the batch test expects only the record it
   * sends to move to state 2.
   */
  static final String RECORDS = "[{\"id\":5,\"status\":1,\"task\":{\"id\":57,\"name\":\"关注公众号\"},\"user\":{\"id\":\"9\"}},"
      + "{\"id\":6,\"status\":1,\"task\":{\"id\":57,\"name\":\"关注公众号\"},\"user\":{\"id\":\"10\"}}]";

  @Before
  public void loggedIn() {
    // Each test starts logged in with token t1, which the tests later read back from the token
    // header of recorded requests.
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened from the business centre's row, on the tab of that name; returns its list page once rows are in. */
  private ActBusyTask.TaskListPage open(String tab, int rows) throws Exception {
    // The intent is built the way the business centre builds it, with the tab looked up by its
    // label among the sent-task entries; setup() takes the activity through to resumed.
    ActBusyTask act = Robolectric.buildActivity(ActBusyTask.class, ActBusy.buildRequest(RuntimeEnvironment.getApplication(),
        ActBusyTask.class, BusyNav.find(BusyNav.get().forTaskSent(), tab))).setup().get();
    // The list page is the fragment in busy_list_frame; the pending-audit tests narrow it further
    // to DispatchTaskListPage.
    ActBusyTask.TaskListPage page = (ActBusyTask.TaskListPage) act.getSupportFragmentManager().findFragmentById(R.id.busy_list_frame);
    // Rows load asynchronously, so the page is returned only once the adapter exists and holds
    // exactly the expected count; any other count fails the assertion.
    assertTrue(waitFor(() -> page.listView.getAdapter() != null && page.listView.getAdapter().getItemCount() == rows));
    return page;
  }

  /** A row of the list as laid out on screen. */
  private static View row(RecyclerView list, int pos) {
    // A RecyclerView that has had no measure and layout pass has no bound view holders, and
    // findViewHolderForAdapterPosition would return null; an exact 1080x1920 box gives the rows
    // room to bind.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(pos).itemView;
  }

  private static RatingDialog ratingDialog() {
    // Idling the main looper lets a dialog posted by the last click actually show before the
    // shown-dialog list is scanned.
    shadowOf(Looper.getMainLooper()).idle();
    // The first showing RatingDialog in the list is returned and other dialogs are skipped; if
    // none is found, the test fails with an AssertionError.
    for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
      if (d instanceof RatingDialog && d.isShowing()) {
        return (RatingDialog) d;
      }
    }
    throw new AssertionError("no rating dialog");
  }

  @Test
  public void withdraw_asksForAReason_thenRefundsTheTaskOrder() throws Exception {
    backend.put("/v2/task/meindex", TASKS);
    ActBusyTask.TaskListPage page = open("已发布", 1);
    View row = row(page.listView, 0);
    assertEquals("等待用户接任务", ((TextView) row.findViewById(R.id.item_busy_task_status)).getText().toString());
    // Clicking cancel opens the refund-reason popup and does not call the backend yet.
    row.findViewById(R.id.item_busy_task_cancel).performClick();
    assertTrue(page.refundDialog.isShowing());

    // no reason picked
    page.refundDialog.getContentView().findViewById(R.id.common_popup_window_btn).performClick();
    assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
    // While no reason is chosen, no refund request may have been sent.
    assertNull(backend.last("/v2/task-order/refund"));

    // The reason list is the first child of the popup's content container; row 1 picks the second
    // reason.
    RecyclerView reasons = (RecyclerView) ((android.view.ViewGroup) page.refundDialog.getContentView()
        .findViewById(R.id.common_popup_window_content)).getChildAt(0);
    row(reasons, 1).performClick();
    page.refundDialog.getContentView().findViewById(R.id.common_popup_window_btn).performClick();
    // The refund call is asynchronous, so the success toast is awaited before the request's token
    // header is checked.
    assertTrue(waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("t1", backend.last("/v2/task-order/refund").header("token"));
    // A successful refund also dismisses the popup.
    assertTrue(!page.refundDialog.isShowing());
    // on another tab than "全部" the withdrawn task leaves the list
    assertEquals(0, page.listView.getAdapter().getItemCount());
  }

  @Test
  public void auditOne_takesAStarRating_thenSendsTheAudit() throws Exception {
    backend.put("/v2/task/meindex", RECORDS);
    ActBusyTask.TaskListPage page = open("待审核", 2);
    // Approving row 0 first asks for a star rating in a RatingDialog rather than sending the audit
    // at once.
    row(page.listView, 0).findViewById(R.id.item_busy_task_audit_ok).performClick();
    RatingDialog rating = ratingDialog();
    // The rating is set directly on the bar, here 4 stars, before submitting.
    rating.ratingBar.setRating(4);
    rating.submitButton.performClick();
    assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
    // A single approval sends a request to the audit endpoint, and the next assertion checks that
    // nothing reached the batch endpoint.
    assertNotNull(backend.last("/v2/task-receive/audit"));
    assertNull(backend.last("/v2/task-receive/batch-audit"));
  }

  @Test
  public void longPressSelects_andAuditAllSendsTheBatch() throws Exception {
    backend.put("/v2/task/meindex", RECORDS);
    // The "待审核" tab yields a DispatchTaskListPage, which carries the selection counter and the
    // audit-all button.
    ActBusyTask.DispatchTaskListPage page = (ActBusyTask.DispatchTaskListPage) open("待审核", 2);
    // A long press on row 1 turns selection on and picks that row, so the counter reads 1.
    row(page.listView, 1).performLongClick();
    assertEquals("1", page.checkSum.getText().toString());
    page.auditAll.performClick();
    // with selection on, the batch keeps the rows picked so far
    assertEquals("1", page.checkSum.getText().toString());
    RatingDialog rating = ratingDialog();
    rating.submitButton.performClick();
    // With a selection, submitting the rating sends a request to the batch endpoint, and nothing
    // reaches the single audit endpoint.
    assertTrue(waitFor(() -> backend.last("/v2/task-receive/batch-audit") != null));
    assertNull(backend.last("/v2/task-receive/audit"));
  }

  @Test
  public void batchAudit_leavingSelectionBeforeTheAnswer_stillUpdatesTheSentRows() throws Exception {
    backend.put("/v2/task/meindex", RECORDS);
    ActBusyTask.DispatchTaskListPage page = (ActBusyTask.DispatchTaskListPage) open("待审核", 2);
    // Same setup as the batch test: row 1 picked, audit-all pressed and the rating submitted
    // before selection is left.
    row(page.listView, 1).performLongClick();
    page.auditAll.performClick();
    ratingDialog().submitButton.performClick();
    // selection left while the batch is on its way
    page.getView().findViewById(R.id.busy_task_audit_cancel).performClick();
    // The success toast only comes after the batch answer, and by then selection is off; the state
    // change must still land on row 1, the row that was sent.
    assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
    // the row sent is marked approved, the other is left as it was
    assertEquals(2, ((app.model2.BusyTaskRecord) page.items.get(1)).getState());
    assertEquals(1, ((app.model2.BusyTaskRecord) page.items.get(0)).getState());
  }

  @Test
  public void reject_asksForACause_fromTheAuditCauseList() throws Exception {
    backend.put("/v2/task/meindex", RECORDS);
    ActBusyTask.TaskListPage page = open("待审核", 2);
    // Rejecting row 0 opens a ReasonSelectDialog of audit causes, and at this point no audit
    // request has gone out.
    row(page.listView, 0).findViewById(R.id.item_busy_task_audit_no).performClick();
    // The idle lets the dialog show before the shown-dialog list is searched.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof app.dialog.ReasonSelectDialog && d.isShowing()));
    assertNull(backend.last("/v2/task-receive/audit"));
  }
}
