/*
 * Opens the sent-tasks list on a chosen tab and checks its state filter. Every open stubs an empty
 * list, since only the filter and the number of list loads matter. loads counts every request to
 * the list path, so a tap can be shown to cause exactly one more.
 */
package app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.BusyNav;
import app.model2.Login;
import app.ui.task.ActBusy;
import app.ui.task.ActBusyTask;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The state filter of a task list (a check group of radio buttons): one state checked, a tap reloads the list. */
public class OkCheckGroupTest extends AppTestBase {
  static final String LIST = "/v2/task/meindex";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private ActBusyTask open(String tab) throws InterruptedException {
    backend.put(LIST, "[]");
    Intent intent = ActBusy.buildRequest(RuntimeEnvironment.getApplication(), ActBusyTask.class,
        BusyNav.find(BusyNav.get().forTaskSent(), tab));
    ActBusyTask screen = Robolectric.buildActivity(ActBusyTask.class, intent).setup().get();
    waitFor(() -> backend.last(LIST) != null);
    return screen;
  }

  private long loads() {
    return backend.requests().stream().filter(r -> r.path.equals(LIST)).count();
  }

  @Test
  public void toAuditTab_listsItsStates_tapChecksOneAndReloads() throws Exception {
    ActBusyTask screen = open("待审核");
    OkCheckGroup states = screen.findViewById(R.id.busy_states);
    assertEquals(View.VISIBLE, states.getVisibility());
    // This tab offers three states with the first checked by default, and getCheckId reports the
    // checked child's id.
    assertEquals(3, states.getChildCount());
    assertEquals("被驳回", ((TextView) states.getChildAt(2)).getText().toString());
    assertTrue(((CompoundButton) states.getChildAt(0)).isChecked());
    assertEquals(states.getChildAt(0).getId(), states.getCheckId());

    // Counted after the first load so only the tap's reload is measured.
    long before = loads();
    states.getChildAt(2).performClick();
    assertTrue(((CompoundButton) states.getChildAt(2)).isChecked());
    // Checking one state unchecks the one checked before.
    assertFalse(((CompoundButton) states.getChildAt(0)).isChecked());
    assertEquals(states.getChildAt(2).getId(), states.getCheckId());
    waitFor(() -> loads() > before);
    // Exactly one reload follows the tap.
    assertEquals(before + 1, loads());
  }

  @Test
  public void tabWithoutStates_hidesTheGroup() throws Exception {
    // A tab without states hides the filter.
    ActBusyTask screen = open("已发布");
    assertEquals(View.GONE, screen.findViewById(R.id.busy_states).getVisibility());
  }
}
