/*
 * Opens the publish-success screen directly, with or without task_order_id. The view button loads
 * the task details for that order, opens ActBusyTaskDetail with the task in the extra busy-task
 * and finishes. Without an id, the view button only shows an error toast and starts nothing. The
 * continue button opens a new ActPublishTask and finishes.
 */
package app.ui.task.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.AppTestBase;
import app.model2.Login;
import app.ui.task.ActBusyTaskDetail;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The success screen after a paid task (ActPublishTask opens it from the payment's success callback, which the
 * billing stand-in never reaches: it is opened here as that callback opens it).
 */
public class ActPublishTaskSuccessTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * A null orderId leaves the extra out entirely, which is the missing-id case; otherwise the
   * value is put under task_order_id.
   */
  private static ActPublishTaskSuccess open(Integer orderId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPublishTaskSuccess.class);
    if (orderId != null) {
      intent.putExtra("task_order_id", orderId);
    }
    return Robolectric.buildActivity(ActPublishTaskSuccess.class, intent).setup().get();
  }

  @Test
  public void view_loadsTheTask_andOpensItsDetail() throws Exception {
    backend.put("/v2/task/merchants-task-details", "{\"id\":57,\"name\":\"关注公众号\"}");
    ActPublishTaskSuccess act = open(57);
    act.findViewById(R.id.id_publish_success_view).performClick();
    // The screen finishes once the details have arrived, so finishing is awaited before the
    // started intent is read.
    assertTrue(waitFor(act::isFinishing));
    Intent next = shadowOf(act).getNextStartedActivity();
    assertEquals(ActBusyTaskDetail.class.getName(), next.getComponent().getClassName());
    // busy-task carries the task as text; the served name appearing in it shows that the loaded
    // details were passed on.
    assertTrue(next.getStringExtra("busy-task").contains("关注公众号"));
  }

  @Test
  public void continue_opensANewTask_andAMissingOrderIdIsRefused() {
    ActPublishTaskSuccess act = open(null);
    act.findViewById(R.id.id_publish_success_view).performClick();
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    // Without an id, nothing is started.
    assertNull(shadowOf(act).getNextStartedActivity());

    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    act.findViewById(R.id.id_publish_success_continue).performClick();
    // Continue starts a new publisher and finishes this screen.
    assertEquals(ActPublishTask.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    assertTrue(act.isFinishing());
    shadowOf(Looper.getMainLooper()).idle();
  }
}
