/*
 * Opens the task hall the way another activity starts it, with one task row served by the index
 * endpoint. It checks the row's texts, taking the task from the row, a refused take, a row tap
 * opening the detail screen, and a touch on the money sort label. That touch must open a popup
 * with two money filters. Each test starts logged in, and setup waits until the list shows its one
 * row.
 */
package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActTaskHallTest extends AppTestBase {
  /**
   * if_gettask 0 is a task the user has not taken, whose row shows a visible take button;
   * money_per_task is the money text the row displays.
   */
  static final String TASKS = "[{\"id\":57,\"name\":\"关注公众号\",\"require\":\"截图上传\",\"money_per_task\":\"1.50\","
      + "\"if_gettask\":0,\"user\":{\"id\":9,\"nickname\":\"店主\",\"count_task_release\":\"3\"}}]";

  /**
   * The hall under test, built in setup and shared by every test with the list it holds.
   */
  private ActTaskHall hall;
  private RecyclerView list;

  @Before
  public void openHall() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    backend.put("/v2/task/index", TASKS);
    // opened as MyHomeTaskActivity's "more" opens it
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    caller.startActivity(new Intent(caller, ActTaskHall.class));
    hall = Robolectric.buildActivity(ActTaskHall.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    list = hall.findViewById(R.id.hall_task_list);
    // Setup waits until the adapter exists and holds exactly one row.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private View row() {
    // A measure and layout pass is needed before the list has a view holder for position 0.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(0).itemView;
  }

  @Test
  public void showsTheTasks_andTakesOne() throws Exception {
    View row = row();
    assertEquals("关注公众号", ((TextView) row.findViewById(R.id.item_hall_task_name)).getText().toString());
    assertEquals("1.50", ((TextView) row.findViewById(R.id.item_hall_task_money)).getText().toString());
    // The list request carries the login token.
    assertEquals("t1", backend.last("/v2/task/index").header("token"));

    View take = row.findViewById(R.id.item_hall_task_take);
    assertEquals(View.VISIBLE, take.getVisibility());
    take.performClick();
    // A successful take hides the row's button; the hall also sets RESULT_OK, as the next
    // assertion checks.
    assertTrue(waitFor(() -> take.getVisibility() == View.GONE));
    assertNotNull(backend.last("/v2/task/gettask"));
    assertEquals(Activity.RESULT_OK, shadowOf(hall).getResultCode());
  }

  @Test
  public void takeRefused_keepsTheButton_andShowsTheMessage() throws Exception {
    // The gettask answer carries code 40001 instead of success; the test expects the answer's text
    // ok as a toast and the take button still visible.
    backend.code("/v2/task/gettask", 40001);
    View take = row().findViewById(R.id.item_hall_task_take);
    take.performClick();
    assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
    assertEquals("ok", ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, take.getVisibility());
  }

  @Test
  public void rowTap_opensTheTaskDetail() {
    // A tap on the row itself, not on its take button, starts ActTaskHallDetail.
    row().performClick();
    Intent next = shadowOf(hall).getNextStartedActivity();
    assertEquals(ActTaskHallDetail.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void fingerOnTheMoneyWord_opensTheMoneyFilters() {
    // The idle lets the sort bar lay out, so the money label has a real position and size to aim
    // at.
    shadowOf(Looper.getMainLooper()).idle();
    TextView money = hall.findViewById(R.id.tvTaskSortMoney);
    assertEquals("金额", money.getText().toString());
    int[] at = new int[2];
    money.getLocationInWindow(at);
    // The touch point is the label's centre in window coordinates, its left and top plus half its
    // width and height.
    float x = at[0] + money.getWidth() / 2f, y = at[1] + money.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    // A DOWN then an UP at the same point and time are sent through the decor view, so the tap
    // reaches the label through the normal touch path instead of a direct performClick.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
      hall.getWindow().getDecorView().dispatchTouchEvent(e);
      e.recycle();
    }
    // Idling lets the popup that the tap triggers actually show.
    shadowOf(Looper.getMainLooper()).idle();

    // The newest popup window the application has shown is taken as the filter popup; null means
    // the tap opened nothing.
    PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertNotNull("no popup opened", pop);
    assertTrue(pop.isShowing());
    RecyclerView rows = pop.getContentView().findViewById(R.id.rvPopTask);
    // Exactly two filter rows are expected, and the next lines check their order.
    assertEquals(2, rows.getChildCount());
    assertEquals("1元以下", ((TextView) rows.getChildAt(0).findViewById(R.id.tvPopTaskName)).getText().toString());
    assertEquals("1元以上", ((TextView) rows.getChildAt(1).findViewById(R.id.tvPopTaskName)).getText().toString());
  }
}
