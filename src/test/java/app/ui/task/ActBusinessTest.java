/*
 * Tests the business centre opened through AppUtil.jumpToPage("business"). The task statistics
 * must fill badge counts on the section items that BusyNav.get() lists, and the tests read those
 * tags straight from BusyNav. Section headers must open their lists on the "全部" tab. The "全部" item
 * of published tasks must load its list from /v2/task/meindex into the fragment in
 * busy_list_frame.
 */
package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.BusyNav;
import app.model2.ListItem;
import app.model2.Login;
import app.util.AppUtil;
import cn.fenberel.library.base.support.GsonUtils;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActBusinessTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened as AppUtil.jumpToPage("business") opens it. */
  private ActBusiness open() throws Exception {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, "business");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    // Checks that jumpToPage mapped "business" to ActBusiness before the test builds that screen.
    assertEquals(ActBusiness.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(ActBusiness.class, intent).setup().get();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static TextView tagOf(RecyclerView list, int pos) {
    RecyclerView.Adapter adapter = list.getAdapter();
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
    adapter.bindViewHolder(holder, pos);
    return holder.itemView.findViewById(R.id.item_busy_nav_tag);
  }

  @Test
  public void showsSections_withCountsFromStatistics() throws Exception {
    // count_task_audit 5 feeds "待审核" of sent tasks, and count_task_apply 120 feeds "审核中" of taken
    // tasks. count_task_rejected 0 feeds "被驳回".
    backend.put("/v2/user-statistic/task", "{\"count_task_audit\":5,\"count_task_rejected\":0,\"count_task_apply\":120}");
    ActBusiness act = open();
    // The statistics arrive after setup, so the test waits until the tag is set.
    assertTrue(waitFor(() -> Integer.valueOf(5).equals(BusyNav.find(BusyNav.get().forTaskSent(), "待审核").tag)));
    // Opening the centre also requests the automatic task-receive path.
    assertNotNull(backend.last("/v2/task-receive/automatic"));
    assertEquals("t1", backend.last("/v2/user-statistic/task").header("token"));

    RecyclerView sent = act.findViewById(R.id.business_task_sent_tabs);
    // The position is looked up from the sent list, so it follows any reordering of BusyNav's
    // items.
    int audit = BusyNav.get().forTaskSent().indexOf(BusyNav.find(BusyNav.get().forTaskSent(), "待审核"));
    assertEquals("5", tagOf(sent, audit).getText().toString());
    assertEquals(View.VISIBLE, tagOf(sent, audit).getVisibility());
    // counts above 99 show as 99
    assertEquals(Integer.valueOf(99), BusyNav.find(BusyNav.get().forTaskGet(), "审核中").tag);
    // no count, no badge
    assertEquals(null, BusyNav.find(BusyNav.get().forTaskGet(), "被驳回").tag);
  }

  @Test
  public void sectionHeader_opensItsListOnTheAllTab() throws Exception {
    ActBusiness act = open();
    act.findViewById(R.id.business_task_sent).performClick();
    Intent next = shadowOf(act).getNextStartedActivity();
    assertEquals(ActBusyTask.class.getName(), next.getComponent().getClassName());
    // The "json" extra carries the chosen ListItem serialized with GsonUtils.
    ListItem item = GsonUtils.fromJson(next.getStringExtra("json"), ListItem.class);
    assertEquals("全部", item.name);
    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame

    act.findViewById(R.id.business_task_hall).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // lets Butterknife take clicks again after this test
    assertEquals(MyHomeTaskActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void myPublishedTasks_loadTheListFromMeIndex() throws Exception {
    backend.put("/v2/task/meindex", "[]");
    ListItem all = BusyNav.find(BusyNav.get().forTaskSent(), "全部");
    // buildRequest makes the list's intent from the item directly, without going through the
    // centre.
    Intent intent = ActBusy.buildRequest(RuntimeEnvironment.getApplication(), ActBusyTask.class, all);
    ActBusyTask act = Robolectric.buildActivity(ActBusyTask.class, intent).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/task/meindex") != null));
    // The list is shown by a fragment in busy_list_frame, which must exist and be visible.
    assertNotNull(act.getSupportFragmentManager().findFragmentById(R.id.busy_list_frame));
    assertEquals(View.VISIBLE, act.findViewById(R.id.busy_list_frame).getVisibility());
  }
}
