/*
 * Opens the detail of a handed-in task record and audits it. Setup feeds the same record JSON to
 * the backend's detail answer and to the intent. It then waits for the detail request and runs the
 * main looper so the answer reaches the screen. Rejecting demands a reason from a four-entry
 * picker, which comes back when confirmed empty. Approving goes through a rating dialog that sends
 * the audit on submit and sends nothing on cancel.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.BusyTaskRecord;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.task.ActBusyTaskDispatchDetail;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Auditing a task someone handed in: the reason picker for a rejection, the rating for an approval. */
public class TaskAuditDialogsTest extends AppTestBase {
  static final String DETAIL = "/v2/task-receive/merchants-task-details";
  static final String AUDIT = "/v2/task-receive/audit";
  /**
   * A record with id 7, status 1, task 3 and the submitter's nickname, used both as the detail
   * answer and for the screen's intent.
   */
  static final String RECORD = "{\"id\":7,\"status\":1,\"task\":{\"id\":3},\"user\":{\"nickname\":\"小明\"}}";
  private ActBusyTaskDispatchDetail screen;

  @Before
  public void openHandedInTask() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
    backend.put(DETAIL, RECORD);
    BusyTaskRecord record = GsonUtils.fromJson(RECORD, BusyTaskRecord.class);
    Intent intent = ActBusyTaskDispatchDetail.createIntent(RuntimeEnvironment.getApplication(), record);
    screen = Robolectric.buildActivity(ActBusyTaskDispatchDetail.class, intent).setup().get();
    waitFor(() -> backend.last(DETAIL) != null);
    // A recorded request does not mean its answer is applied; idling the main looper runs the
    // queued UI work before any button is tapped.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void reject_needsAReason_thenSendsTheAudit() throws Exception {
    screen.findViewById(R.id.busy_dispatch_audit_no).performClick();
    ReasonSelectDialog reasons = (ReasonSelectDialog) ShadowDialog.getLatestDialog();
    assertEquals("选择驳回原因", text(reasons, R.id.dialog_title));
    RecyclerView list = reasons.findViewById(R.id.dialog_list);
    assertEquals(4, list.getAdapter().getItemCount());

    reasons.findViewById(R.id.dialog_confirm).performClick(); // nothing chosen: the picker comes again
    Dialog again = ShadowDialog.getLatestDialog();
    // A fresh picker replaces the old one, rather than the old one staying up.
    assertNotSame(reasons, again);
    assertTrue(again.isShowing());
    assertNull(backend.last(AUDIT));

    RecyclerView againList = again.findViewById(R.id.dialog_list);
    // waitFor returns whether its condition came true; the row must be bound to a view holder
    // before it can be tapped.
    assertTrue(waitFor(() -> againList.findViewHolderForAdapterPosition(1) != null));
    againList.findViewHolderForAdapterPosition(1).itemView.performClick();
    // Tapping row 1 selects its reason, which is read back through getSelectedText before
    // confirming.
    assertEquals("提交的凭证，未达到任务要求", ((ReasonSelectDialog) again).getSelectedText());
    backend.put(AUDIT, "{}");
    again.findViewById(R.id.dialog_confirm).performClick();
    assertFalse(again.isShowing());
    // The success toast comes only after the audit answer, so the test waits for that exact text
    // before reading the recorded request.
    waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    assertEquals("t1", backend.last(AUDIT).header("token"));
  }

  @Test
  public void approve_asksForARating_refusedAuditSaysSo() throws Exception {
    screen.findViewById(R.id.busy_dispatch_audit_ok).performClick();
    RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
    RatingBar bar = rating.findViewById(R.id.audit_rating_bar);
    bar.setRating(4f);
    // The score label follows the bar at once, with one decimal: rating 4 gives 4.0.
    assertEquals("4.0", text(rating, R.id.audit_rating_score));

    // With status 500 the dialog still closes on submit; the toast then holds some text other than
    // the success text.
    backend.code(AUDIT, 500);
    rating.submitButton.performClick();
    assertFalse(rating.isShowing());
    waitFor(() -> backend.last(AUDIT) != null && ShadowToast.getLatestToast() != null);
    assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    assertFalse("操作成功".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void rating_cancelSendsNothing() {
    screen.findViewById(R.id.busy_dispatch_audit_ok).performClick();
    RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
    rating.cancelButton.performClick();
    assertFalse(rating.isShowing());
    assertNull(backend.last(AUDIT));
  }
}
