/*
 * Covers the official task centre, reached through jumpToPage with option task, and the detail
 * screen of one official task. The centre loads its task list and, as a separate request, an ad
 * strip. Tests check the rows, the more text and a blacklist message. They also check the empty
 * view on failure, the hidden strip when no ads come, and an ad tap that reports the click and
 * opens ActWeb. The detail test checks the progress text and that receiving a sub-task reloads the
 * list.
 */
package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.ui.ActWeb;
import app.util.AppUtil;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Official tasks: the task centre with its ad strip, a task's sub-tasks, and receiving one. */
public class MyHomeTaskActivityTest extends AppTestBase {
  /**
   * String.format fills is_blacklist; the blacklist test puts a message there and expects it as a
   * toast while the one task row still loads.
   */
  static final String CENTER = "{\"sub_title\":\"完成任务领奖励\",\"already_publish\":\"2\",\"has_receive\":1,\"more_show\":1,"
      + "\"more_text\":\"更多任务\",\"is_blacklist\":\"%s\",\"list\":[{\"id\":\"3\",\"title\":\"新手任务\",\"money\":\"+2元\","
      + "\"description\":\"完成3个小任务\",\"button_text\":\"去完成\"}]}";
  /**
   * receive 1 and count 3 are what the detail screen shows as its progress text; the one sub-task
   * is neither finished nor received, which is the sub-task the test receives.
   */
  static final String DETAIL = "{\"title\":\"新手任务\",\"description\":\"完成3个小任务\",\"count\":3,\"receive\":\"1\","
      + "\"list\":[{\"id\":\"9\",\"title\":\"发布一条动态\",\"money\":\"+1元\",\"button_text\":\"领取\",\"is_finish\":0,\"is_receive\":0}]}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * Opens the centre exactly as the task shortcut does, and fails early if the option maps to
   * another class.
   */
  private MyHomeTaskActivity openCenter() throws Exception {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, "task");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    assertEquals(MyHomeTaskActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(MyHomeTaskActivity.class, intent).setup().get();
  }

  /**
   * A measure and layout pass makes the list bind the view holder at pos before it is read.
   */
  private static View row(RecyclerView list, int pos) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(pos).itemView;
  }

  @Test
  public void centre_listsTheTasks_andATaskOpensItsDetail() throws Exception {
    backend.put("/v2/system-task/center", String.format(CENTER, ""));
    MyHomeTaskActivity act = openCenter();
    RecyclerView tasks = act.findViewById(R.id.rvTaskHomeOfficeTask);
    // The adapter is read without a null check, so it must already exist right after setup; only
    // the row count is awaited.
    assertTrue(waitFor(() -> tasks.getAdapter().getItemCount() == 1));
    assertEquals("t1", backend.last("/v2/system-task/center").header("token"));
    assertEquals("更多任务", ((TextView) act.findViewById(R.id.tvMoreTask)).getText().toString());
    View row = row(tasks, 0);
    assertEquals("新手任务", ((TextView) row.findViewById(R.id.tvTaskNewsTitle)).getText().toString());
    row.performClick();
    Intent next = shadowOf(act).getNextStartedActivity();
    assertEquals(OfficalTaskDetailActivity.class.getName(), next.getComponent().getClassName());
    // The detail screen gets the task id as the string extra id, here 3 from the served row.
    assertEquals("3", next.getStringExtra("id"));
  }

  @Test
  public void blacklistedUser_isToldSo_andStillSeesTheTasks() throws Exception {
    backend.put("/v2/system-task/center", String.format(CENTER, "您已被列入黑名单"));
    MyHomeTaskActivity act = openCenter();
    assertTrue(waitFor(() -> "您已被列入黑名单".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(1, ((RecyclerView) act.findViewById(R.id.rvTaskHomeOfficeTask)).getAdapter().getItemCount());
  }

  @Test
  public void failedCentre_showsTheEmptyView_andNoAdsHideTheStrip() throws Exception {
    // With a 500 from the centre, the no-data image must show; with no ads served, the ads
    // endpoint is still requested and the ad strip ends hidden.
    backend.code("/v2/system-task/center", 500);
    MyHomeTaskActivity act = openCenter();
    assertTrue(waitFor(() -> act.findViewById(R.id.ivTaskHomeOfficeTaskNoData).getVisibility() == View.VISIBLE
        && backend.last("/v2/start-ads/get-task-ads") != null
        && act.findViewById(R.id.lyTaskHomeAdv).getVisibility() == View.GONE));
  }

  @Test
  public void adStrip_reportsTheClick_andOpensTheH5Link() throws Exception {
    // One ad with an h5_link; a tap on it must send the click report and start ActWeb.
    backend.put("/v2/start-ads/get-task-ads", "[{\"id\":\"12\",\"img\":\"\",\"h5_link\":\"https://h5.example/promo\"}]");
    MyHomeTaskActivity act = openCenter();
    RecyclerView ads = act.findViewById(R.id.rvTaskHomeAdv);
    assertTrue(waitFor(() -> ads.getAdapter().getItemCount() == 1));
    row(ads, 0).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/start-ads/click-ads") != null));
    Intent next = shadowOf(act).getNextStartedActivity();
    assertEquals(ActWeb.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void detail_showsProgress_andReceivingASubTaskReloadsIt() throws Exception {
    backend.put("/v2/system-task/task-list", DETAIL);
    // The detail screen is built directly with id 3 instead of through the centre.
    OfficalTaskDetailActivity act = Robolectric.buildActivity(OfficalTaskDetailActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), OfficalTaskDetailActivity.class).putExtra("id", "3")).setup().get();
    RecyclerView list = act.findViewById(R.id.rvOfficeTaskDetail);
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
    // The progress text combines receive 1 and count 3 from the served detail.
    assertEquals("进度1/3", ((TextView) act.findViewById(R.id.tvOfficeTaskDetailTaskProgress)).getText().toString());

    row(list, 0).findViewById(R.id.tvOfficalDetailReciver).performClick();
    // Receiving sends task-receive, and the list is requested again, so a total of two task-list
    // requests is awaited.
    assertTrue(waitFor(() -> backend.last("/v2/system-task/task-receive") != null
        && backend.requests().stream().filter(r -> r.path.equals("/v2/system-task/task-list")).count() == 2));
    assertNotNull(backend.last("/v2/system-task/task-receive").header("token"));
  }
}
