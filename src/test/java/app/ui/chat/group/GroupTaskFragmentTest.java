/*
 * Checks the task tab in group 105's profile, which appears as the fourth tab when the group
 * data's group_task_android switch is 1. openTaskTab opens the profile with a stubbed task list,
 * selects that tab and digs the tab's list out of the ViewPager2. It also keeps the profile in
 * settings so a test can reach its fragments. One test takes a task and expects the take button to
 * hide. The other takes a task of its own publisher, refreshes to another publisher's task and
 * expects both the take and follow buttons on it.
 */
package app.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.ui.chat.GroupProfileActivity;
import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A merchant group's task tab (shown when the server switches it on): its tasks are listed and can be taken. */
public class GroupTaskFragmentTest extends ChatTestBase {
  /**
   * Set by openTaskTab; the second test walks this activity's fragment manager to find the task
   * fragment.
   */
  private GroupProfileActivity settings;

  /** Opens group 105's profile on its task tab, serving {@code tasks}, and returns the tab's task list. */
  private RecyclerView openTaskTab(String tasks) throws Exception {
    connect();
    // task_count 1 is the number expected on the task tab's label, and my_data leader 3 opens the
    // profile as a plain member.
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"面包店群\",\"member_count\":\"9\","
        + "\"type\":\"2\",\"is_applied\":\"1\",\"store_name\":\"麦香面包\","
        + "\"item_count\":{\"video_count\":\"0\",\"goods_count\":\"0\",\"coupon_count\":\"0\",\"task_count\":\"1\"}},"
        + "\"my_data\":{\"leader\":\"3\",\"is_top\":\"0\"},\"config_switch\":{\"group_task_android\":\"1\"}}");
    backend.put("/v2/task/index", tasks);
    Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
    GroupProfileActivity.launch(chat, "105");
    settings = Robolectric.buildActivity(GroupProfileActivity.class,
        shadowOf(chat).getNextStartedActivity()).setup().get();
    TabLayout tabs = settings.findViewById(R.id.tabLayoutGroupProfileHeight);
    // Four tabs means the task tab was added, at index 3.
    assertTrue(waitFor(() -> tabs.getTabCount() == 4));
    assertEquals("任务 1", ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_item_textView))
        .getText().toString());
    tabs.getTabAt(3).select();
    // Selecting the tab is followed by the task list request, which is awaited before the list is
    // searched for.
    assertTrue(waitFor(() -> backend.last("/v2/task/index") != null));

    // ViewPager2 keeps its pages in an inner RecyclerView at child 0. Page 3's holder carries the
    // task fragment's view with its own list.
    RecyclerView pages = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2)
        settings.findViewById(R.id.viewPagerGroupProfileHeight)).getChildAt(0);
    // A one-element array lets the lambda hand the found list out, since a lambda can only capture
    // effectively final locals.
    RecyclerView[] list = {null};
    assertTrue(waitFor(() -> {
      RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(3);
      list[0] = page == null ? null : page.itemView.findViewById(R.id.publicRecyclerView);
      // The wait needs the page bound, the adapter set, at least one row and row 0 laid out, so
      // callers can read position 0 straight away.
      return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
          && list[0].findViewHolderForAdapterPosition(0) != null;
    }));
    return list[0];
  }

  @Test
  public void theTaskTab_listsTheGroupsTasks_andATaskIsTaken() throws Exception {
    RecyclerView tasks = openTaskTab("[{\"id\":41,\"name\":\"转发新品\",\"money_per_task\":\"0.50\",\"if_gettask\":0,"
        + "\"user\":{\"user_id\":\"21501\",\"nickname\":\"店长\"}}]");
    View row = tasks.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("转发新品", ((TextView) row.findViewById(R.id.item_hall_task_name)).getText().toString());
    // The money is shown as served, 0.50.
    assertEquals("0.50", ((TextView) row.findViewById(R.id.item_hall_task_money)).getText().toString());

    View take = row.findViewById(R.id.item_hall_task_take);
    take.performClick();
    // Taking a task sends the take request and hides the button on that row.
    assertTrue(waitFor(() -> backend.last("/v2/task/gettask") != null && take.getVisibility() == View.GONE));
    assertNotNull(backend.last("/v2/task/gettask"));
  }

  @Test
  public void afterATaskIsTaken_theRefreshedListOffersTheNextTaskToTakeAndItsPublisherToFollow() throws Exception {
    // This first task is published by the signed-in user, ME.
    RecyclerView tasks = openTaskTab("[{\"id\":41,\"name\":\"转发新品\",\"money_per_task\":\"0.50\",\"if_gettask\":0,"
        + "\"user\":{\"user_id\":\"" + ME + "\",\"nickname\":\"Me\"}}]");
    View take = tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_hall_task_take);
    take.performClick();
    assertTrue(waitFor(() -> backend.last("/v2/task/gettask") != null && take.getVisibility() == View.GONE));

    // the list refreshes (as on coming back from a task's detail) and now holds another publisher's task
    backend.put("/v2/task/index", "[{\"id\":42,\"name\":\"试吃点评\",\"money_per_task\":\"1.00\",\"if_gettask\":0,"
        + "\"user\":{\"user_id\":\"21501\",\"nickname\":\"店长\"}}]");
    // requestData(true, "0") is called on each GroupTaskFragment present, reloading from the new
    // stub. The wait below reads the same RecyclerView, which must now show the new task.
    for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
      if (f instanceof GroupTaskFragment) {
        ((GroupTaskFragment) f).requestData(true, "0");
      }
    }
    assertTrue(waitFor(() -> tasks.findViewHolderForAdapterPosition(0) != null && "试吃点评".equals(((TextView)
        tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_hall_task_name)).getText().toString())));
    View row = tasks.findViewHolderForAdapterPosition(0).itemView;
    // On another publisher's untaken task, both the take and the follow buttons are visible.
    assertEquals(View.VISIBLE, row.findViewById(R.id.item_hall_task_take).getVisibility());
    assertEquals(View.VISIBLE, row.findViewById(R.id.item_hall_task_follow).getVisibility());
  }
}
