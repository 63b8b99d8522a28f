/*
 * Opens the hall task detail screen with a task parsed from the same JSON the details endpoint
 * serves. It waits for the loaded requirement text, then clicks take, follow and friend request.
 * It checks that each button hides after its call and that each call carries token t1. A refused
 * take must leave the take button visible.
 */
package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.dialog.CommonDialog;
import app.model2.BusyTask;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A hall task in detail: take it, follow its publisher, ask to be friends. */
public class ActTaskHallDetailTest extends AppTestBase {
  /**
   * One body feeds both the intent's BusyTask and the details endpoint; its two pictures are what
   * the picture test counts, and money_per_task is the text the money view must show.
   */
  static final String TASK = "{\"id\":57,\"name\":\"关注公众号\",\"require\":\"截图上传\",\"money_per_task\":\"1.50\",\"pics\":[\"https://img.example/1.jpg\",\"https://img.example/2.jpg\"],"
      + "\"user\":{\"id\":\"9\",\"nickname\":\"店主\"}}";

  private ActTaskHallDetail act;

  @Before
  public void open() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    backend.put("/v2/task/details", TASK);
    // newIntent gets the parsed task and null as its third argument; setup() runs the activity to
    // resumed.
    act = Robolectric.buildActivity(ActTaskHallDetail.class, ActTaskHallDetail.newIntent(RuntimeEnvironment.getApplication(),
        GsonUtils.fromJson(TASK, BusyTask.class), null)).setup().get();
    TextView require = act.findViewById(R.id.hall_task_task_require);
    // Setup returns only after the details request is recorded and the requirement view shows its
    // text, so every test starts on a loaded screen.
    assertTrue(waitFor(() -> backend.last("/v2/task/details") != null && "截图上传".equals(require.getText().toString())));
  }

  private void click(int id) {
    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    act.findViewById(id).performClick();
  }

  @Test
  public void showsTheTaskPictures() {
    androidx.recyclerview.widget.RecyclerView pics = act.findViewById(R.id.hall_task_image_list);
    // AT_MOST lets the picture list take only the height it needs; laying it out at that height
    // makes the RecyclerView create child views, so both pictures exist as children and not only
    // in the adapter.
    pics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    pics.layout(0, 0, 1080, pics.getMeasuredHeight());
    assertEquals(2, pics.getAdapter().getItemCount());
    assertEquals(2, pics.getChildCount());
  }

  @Test
  public void take_sendsGetTask_andHidesTheButton() throws Exception {
    assertEquals("1.50", ((TextView) act.findViewById(R.id.hall_task_task_money)).getText().toString());
    click(R.id.hall_task_take);
    // Taking is asynchronous; the test waits for the take button to go GONE, then checks the
    // gettask request for the login token.
    assertTrue(waitFor(() -> act.findViewById(R.id.hall_task_take).getVisibility() == View.GONE));
    assertEquals("t1", backend.last("/v2/task/gettask").header("token"));
  }

  @Test
  public void followAndFriendRequest_goToTheirEndpoints() throws Exception {
    click(R.id.hall_task_user_follow);
    assertTrue(waitFor(() -> act.findViewById(R.id.hall_task_user_follow).getVisibility() == View.GONE));
    assertEquals("t1", backend.last("/v2/user-relation/api").header("token"));

    click(R.id.hall_task_user_friend);
    // The friend button first asks for confirmation in a CommonDialog; the friend request is
    // checked only after its confirm view is clicked.
    CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
    dialog.confirmView.performClick();
    assertTrue(waitFor(() -> act.findViewById(R.id.hall_task_user_friend).getVisibility() == View.GONE));
    assertEquals("t1", backend.last("/v2/user-friend-apply/add-friend").header("token"));
  }

  @Test
  public void refusedTake_keepsTheButton() throws Exception {
    // gettask answers with code 500; the test waits until the request is recorded, idles so the
    // failed answer is handled, then expects the button still visible.
    backend.code("/v2/task/gettask", 500);
    click(R.id.hall_task_take);
    assertTrue(waitFor(() -> backend.last("/v2/task/gettask") != null));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, act.findViewById(R.id.hall_task_take).getVisibility());
  }
}
