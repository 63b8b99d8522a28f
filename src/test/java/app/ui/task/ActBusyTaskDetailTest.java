package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.BusyNav;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Tasks I published, in detail: the task and its takers; one taker's proof and its audit log. */
public class ActBusyTaskDetailTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * If the stubbed list does not give exactly one row, waitFor returns false and the assertion
   * fails here.
   */
  private static ActBusyTask.TaskListPage open(String tab) throws Exception {
    ActBusyTask act = Robolectric.buildActivity(ActBusyTask.class, ActBusy.buildRequest(RuntimeEnvironment.getApplication(),
        ActBusyTask.class, BusyNav.find(BusyNav.get().forTaskSent(), tab))).setup().get();
    // The fragment in busy_list_frame is cast to TaskListPage, so a different page there throws
    // ClassCastException.
    ActBusyTask.TaskListPage page = (ActBusyTask.TaskListPage) act.getSupportFragmentManager().findFragmentById(R.id.busy_list_frame);
    assertTrue(waitFor(() -> page.listView.getAdapter() != null && page.listView.getAdapter().getItemCount() == 1));
    return page;
  }

  /**
   * RecyclerView makes view holders only during layout. Measuring at exactly 1080x1920 and laying
   * out first is what keeps findViewHolderForAdapterPosition(0) from returning null.
   */
  private static View row(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(0).itemView;
  }

  @Test
  public void taskDetail_loadsTheTask_andItsTakers() throws Exception {
    // The list row and the detail response describe the same task, id 57.
    backend.put("/v2/task/meindex", "[{\"id\":57,\"name\":\"关注公众号\",\"status\":1}]");
    backend.put("/v2/task/merchants-task-details", "{\"id\":57,\"name\":\"关注公众号\",\"status\":1}");
    ActBusyTask.TaskListPage page = open("进行中");
    row(page.listView).performClick();
    Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
    assertEquals(ActBusyTaskDetail.class.getName(), next.getComponent().getClassName());
    ActBusyTaskDetail detail = Robolectric.buildActivity(ActBusyTaskDetail.class, next).setup().get();
    TextView state = detail.findViewById(R.id.busy_task_state);
    // The state text is filled only after the detail reply arrives, so both the request and
    // non-empty text are awaited.
    assertTrue(waitFor(() -> backend.last("/v2/task/merchants-task-details") != null && state.getText().length() > 0));
    assertEquals("t1", backend.last("/v2/task/merchants-task-details").header("token"));

    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    detail.findViewById(R.id.busy_task_descendant).performClick();
    Intent takers = shadowOf(detail).getNextStartedActivity();
    assertEquals(ActBusyTaskDescendants.class.getName(), takers.getComponent().getClassName());
    // Only setup is needed, since the test checks just that the takers request is sent.
    Robolectric.buildActivity(ActBusyTaskDescendants.class, takers).setup();
    assertTrue(waitFor(() -> backend.last("/v2/task/merchants-task-details-users") != null));
  }

  @Test
  public void taskDetail_withoutATaskExtra_stillAsksTheServer() throws Exception {
    // An intent with no extras at all must still make the screen ask for the task details.
    Robolectric.buildActivity(ActBusyTaskDetail.class, new Intent(RuntimeEnvironment.getApplication(), ActBusyTaskDetail.class)).setup();
    assertTrue(waitFor(() -> backend.last("/v2/task/merchants-task-details") != null));
  }

  @Test
  public void takerDetail_loadsTheProof_andItsAuditLog() throws Exception {
    // One record serves as both the list row and the detail response.
    String record = "{\"id\":5,\"status\":1,\"task\":{\"id\":57,\"name\":\"关注公众号\"},\"user\":{\"id\":\"9\"}}";
    backend.put("/v2/task/meindex", "[" + record + "]");
    backend.put("/v2/task-receive/merchants-task-details", record);
    ActBusyTask.TaskListPage page = open("待审核");
    row(page.listView).performClick();
    // This row starts its screen for a result, so it is read from the for-result queue.
    ShadowActivity.IntentForResult next = shadowOf(page.getActivity()).getNextStartedActivityForResult();
    assertEquals(ActBusyTaskDispatchDetail.class.getName(), next.intent.getComponent().getClassName());
    ActBusyTaskDispatchDetail detail = Robolectric.buildActivity(ActBusyTaskDispatchDetail.class, next.intent).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/task-receive/merchants-task-details") != null));
    // The main looper is idled before the next click, because Butterknife takes one click per
    // frame.
    shadowOf(Looper.getMainLooper()).idle();

    detail.findViewById(R.id.busy_dispatch_report_detail).performClick();
    Intent log = shadowOf(detail).getNextStartedActivity();
    assertEquals(ActBusyTaskReports.class.getName(), log.getComponent().getClassName());
    Robolectric.buildActivity(ActBusyTaskReports.class, log).setup();
    assertTrue(waitFor(() -> backend.last("/v2/task-receive/auditlog") != null));
  }
}
