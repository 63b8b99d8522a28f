/*
 * Checks that AppUtil.jumpToPage maps three option strings to their list screens. Each screen,
 * once built from the recorded intent, must request its list endpoint. Every endpoint is served an
 * empty JSON array, so only the request is checked, not rows.
 */
package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.AppTestBase;
import app.model2.Login;
import app.ui.advertisement.ActBusyAdv;
import app.ui.merchant.MerchantManagerActivity;
import app.util.AppUtil;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The lists opened from the user centre's shortcuts (AppUtil.jumpToPage): my ads, tasks I took, my stores. */
public class BusyListsTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * Builds a plain caller, lets jumpToPage start from it and asserts the target class before
   * building and resuming that target from the same intent; a wrong mapping fails before any
   * screen is built.
   */
  private <T extends Activity> T jump(String option, Class<T> expected) {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, option);
    Intent intent = shadowOf(caller).getNextStartedActivity();
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(expected, intent).setup().get();
  }

  @Test
  public void myAds_loadTheReleasedAdOrders() throws Exception {
    backend.put("/v2/ads-order/release", "[]");
    ActBusyAdv act = jump("my_post_ads", ActBusyAdv.class);
    assertTrue(waitFor(() -> backend.last("/v2/ads-order/release") != null));
    // The ads screen hosts its list fragment in busy_list_frame, the same container as the task
    // screens.
    assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.busy_list_frame) != null);
  }

  @Test
  public void tasksITook_loadTheReceivedTasks() throws Exception {
    backend.put("/v2/task-receive/me-rceive-task", "[]");
    jump("my_received_task", ActBusyTaskReceipt.class);
    assertTrue(waitFor(() -> backend.last("/v2/task-receive/me-rceive-task") != null));
  }

  @Test
  public void storeManagement_loadsTheStoreList() throws Exception {
    backend.put("/v2/store/manage-list", "[]");
    jump("shop_manage", MerchantManagerActivity.class);
    assertTrue(waitFor(() -> backend.last("/v2/store/manage-list") != null));
    // The store list request carries the login token.
    assertEquals("t1", backend.last("/v2/store/manage-list").header("token"));
  }
}
