/*
 * Tests the maintenance notice that the home screen fetches with a GET to /v2/maintain-board/new
 * and shows as a dialog. Setup logs in, caches a profile and stubs the two home index requests so
 * ActHome can open. notice() picks the notice out of all shown dialogs by its title view. The
 * cases are: operate 1, which only informs and closes on its button; operate 2, whose texts say
 * the server is down; a reply with no stubbed body; and a 500 reply, where nothing may show.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActHome;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MaintainNotifierTest extends AppTestBase {
  static final String BOARD = "/v2/maintain-board/new";

  private ActivityController<ActHome> controller;

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    // currentDialog is static, so it is cleared here to keep a dialog from a previous test out of
    // this one.
    MaintainNotifier.currentDialog = null;
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
  }

  @After
  public void closeHome() {
    // controller stays null when a test fails before opening home.
    if (controller != null) {
      controller.destroy();
    }
  }

  private ActHome openHome() {
    controller = Robolectric.buildActivity(ActHome.class).setup();
    return controller.get();
  }

  /** The notice dialog on screen (the signature check's dialog shows beside it), or null. */
  private static Dialog notice() {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      // Matching on the title view separates the notice from other dialogs shown at the same time.
      if (dialog.isShowing() && dialog.findViewById(R.id.dialog_maintain_notify_title) != null) {
        return dialog;
      }
    }
    return null;
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void notice_isShownOnHome_andClosesOnItsButton() throws Exception {
    backend.put(BOARD, "{\"id\":1,\"title\":\"升级通知\",\"content\":\"今晚<b>维护</b>\",\"status\":1,\"operate\":1}");
    ActHome home = openHome();
    assertTrue(waitFor(() -> notice() != null));
    Dialog dialog = notice();
    assertEquals("提示", text(dialog, R.id.dialog_maintain_notify_title));
    assertEquals("升级通知：", text(dialog, R.id.dialog_maintain_notify_title2));
    // The HTML bold tags in the content are rendered, so the view's plain text carries no markup.
    assertEquals("今晚维护", text(dialog, R.id.dialog_maintain_notify_contents));
    assertEquals("我知道了", text(dialog, R.id.dialog_alert_confirm_alert_btn));
    assertEquals("GET", backend.last(BOARD).method);

    dialog.findViewById(R.id.dialog_alert_confirm_alert_btn).performClick();
    // The result of this wait is not asserted; the assertNull below is the actual check.
    waitFor(() -> notice() == null);
    assertNull(notice());
    assertFalse(home.isFinishing()); // operate 1 only informs; operate 2 would end the app
  }

  @Test
  public void serverDown_saysSo() throws Exception {
    // operate 2: its button ends the process (System.exit), so it is not pressed here
    backend.put(BOARD, "{\"id\":2,\"title\":\"停服\",\"content\":\"维护中\",\"status\":2,\"operate\":2}");
    openHome();
    assertTrue(waitFor(() -> notice() != null));
    assertEquals("服务器正在维护中", text(notice(), R.id.dialog_maintain_notify_title));
    assertEquals("我知道了！维护后再使用", text(notice(), R.id.dialog_alert_confirm_alert_btn));
  }

  @Test
  public void noNotice_showsNothing() throws Exception {
    openHome();
    assertTrue(waitFor(() -> backend.last(BOARD) != null));
    // Gives the notice time to appear after the request, so the assertNull below can catch a
    // wrongly shown dialog.
    waitFor(() -> notice() != null);
    assertNull(notice());
  }

  @Test
  public void refusedReply_showsNothing() throws Exception {
    backend.put(BOARD, "{\"id\":3,\"title\":\"停服\",\"content\":\"维护中\",\"status\":2,\"operate\":2}");
    // A valid body with status 500: the notice may only come from a successful reply.
    backend.code(BOARD, 500);
    openHome();
    assertTrue(waitFor(() -> backend.last(BOARD) != null));
    waitFor(() -> notice() != null);
    assertNull(notice());
  }
}
