/*
 * Exercises ApiCallback through one real request, ApiRequests.loadNoticeStatistics, against the
 * recording backend that AppTestBase provides as backend. Each test stubs the notice path's body
 * or status code and fires the request through loadNotice. It then reads from a Reply what the
 * callback's two onResponse forms received. A receiver and an EventBus subscriber, registered by
 * listen before each test and removed by unlisten after it, collect logout broadcasts and
 * LoginEvents. The host passed to the callback decides whether some codes are answered or handled
 * for a screen.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.NoticeSum;
import app.model2.UserProfile;
import app.model2.event.LoginEvent;
import app.ui.ActHome;
import app.ui.ActLogin;
import app.util.AppVersionUtil;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ApiCallbackTest extends AppTestBase {
  static final String NOTICE = "/v2/user-statistic/notice";

  /**
   * Actions delivered to logoutReceiver, in arrival order; the 401 and 40402 screen tests expect
   * exactly one logout action here.
   */
  private final List<String> broadcasts = new ArrayList<>();
  private final List<LoginEvent> loginEvents = new ArrayList<>();
  private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      broadcasts.add(intent.getAction());
    }
  };

  @Subscribe
  public void onLoginEvent(LoginEvent event) {
    loginEvents.add(event);
  }

  @Before
  public void listen() {
    // Registered on the application context, so a logout broadcast sent from the callback or from
    // any screen lands in this list.
    RuntimeEnvironment.getApplication().registerReceiver(logoutReceiver, new IntentFilter("app.action.LOGOUT"));
    // The default bus lives for the whole process, so this needs the matching unregister after
    // each test or old test instances would keep collecting events.
    EventBus.getDefault().register(this);
  }

  @After
  public void unlisten() {
    EventBus.getDefault().unregister(this);
    RuntimeEnvironment.getApplication().unregisterReceiver(logoutReceiver);
  }

  private void loggedIn() {
    Login login = new Login();
    // The token that the header assertions expect the request to carry.
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** What a callback was given: code, msg, data, and whether the boolean form saw success. */
  static class Reply {
    Integer code;
    String msg;
    NoticeSum data;
    Boolean success;
  }

  /**
   * Fires the notice request with a callback tied to host (null for no screen) and returns once it
   * has been handled; any field the callback never reached stays null.
   */
  private Reply loadNotice(Object host) throws InterruptedException {
    Reply reply = new Reply();
    ApiRequests.loadNoticeStatistics(new ApiCallback<NoticeSum>(host) {
      @Override
      public void onResponse(int code, String msg, NoticeSum data) {
        reply.code = code;
        reply.msg = msg;
        reply.data = data;
        // Keeps the base class's handling of the reply; the tests expect the boolean form below to
        // report success or failure for the same reply.
        super.onResponse(code, msg, data);
      }

      @Override
      public void onResponse(boolean success, String msg, NoticeSum data) {
        reply.success = success;
      }
    });
    // && binds tighter than ||, so this returns once the boolean form has answered or, on paths
    // that answer nothing, once the request is recorded and a logout broadcast has arrived.
    waitFor(() -> reply.success != null || backend.last(NOTICE) != null && !broadcasts.isEmpty());
    return reply;
  }

  @Test
  public void sendsDeviceHeadersAndToken_parsesDataIntoTheCallersModel() throws Exception {
    loggedIn();
    backend.put(NOTICE, "{\"notice_count_all\":3,\"count_focus\":2,\"notice_count_good\":1}");
    Reply reply = loadNotice(null);

    assertEquals(Integer.valueOf(200), reply.code);
    assertTrue(reply.success);
    // Expected 5 from notice_count_all 3 plus count_focus 2; notice_count_good fills countLike.
    assertEquals(5, reply.data.newsAll());
    assertEquals(1, reply.data.countLike);
    BackendStandInHeaders.assertDeviceHeaders(backend.last(NOTICE));
    assertEquals("t1", backend.last(NOTICE).header("token"));
    assertEquals("GET", backend.last(NOTICE).method);
  }

  @Test
  public void loggedOut_sendsNoTokenHeader() throws Exception {
    // No login, so there is no stored token for the request to carry.
    backend.put(NOTICE, "{}");
    loadNotice(null);
    assertNull(backend.last(NOTICE).header("token"));
    assertEquals("android", backend.last(NOTICE).header("type"));
  }

  @Test
  public void otherCodeThan200_isAFailure_withTheServersMessage() throws Exception {
    backend.put(NOTICE, "{\"notice_count_all\":3}");
    backend.code(NOTICE, 500);
    Reply reply = loadNotice(null);
    assertEquals(Integer.valueOf(500), reply.code);
    assertFalse(reply.success);
    // The failure still carries the message the backend replied with.
    assertEquals("ok", reply.msg);
  }

  @Test
  public void emptyListAsData_isDeliveredAsNoData() throws Exception {
    // A JSON array where an object is expected counts as success with no data, not as a parse
    // failure.
    backend.put(NOTICE, "[]");
    Reply reply = loadNotice(null);
    assertTrue(reply.success);
    assertNull(reply.data);
  }

  @Test
  public void aLostConnection_afterAnAnswer_isAFailure() throws Exception {
    backend.put(NOTICE, "{}");
    List<Boolean> answers = new ArrayList<>();
    // One callback is reused for both requests, so answers holds both outcomes in order.
    ApiCallback<NoticeSum> callback = new ApiCallback<NoticeSum>(null) {
      @Override
      public void onResponse(boolean success, String msg, NoticeSum data) {
        answers.add(success);
      }
    };
    ApiRequests.loadNoticeStatistics(callback);
    assertTrue(waitFor(() -> answers.size() == 1));
    // Stopping the backend after the first answer makes the second request fail at the connection
    // instead of with a status code.
    backend.stop();
    ApiRequests.loadNoticeStatistics(callback);
    assertTrue(waitFor(() -> answers.size() == 2));
    assertEquals(List.of(true, false), answers);
  }

  @Test
  public void code401_forAScreen_broadcastsLogout_andPostsLoginEvent_insteadOfAnswering() throws Exception {
    loggedIn();
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    backend.code(NOTICE, 401);
    // Returns through the broadcast branch of the wait, since this path never answers.
    Reply reply = loadNotice(screen);
    // The LoginEvent may arrive after the broadcast, so it is waited for on its own.
    waitFor(() -> !loginEvents.isEmpty());
    assertEquals(List.of("app.action.LOGOUT"), broadcasts);
    assertEquals(1, loginEvents.get(0).getCode());
    // The int form was never called: the reply was handled for the screen instead of being passed
    // on.
    assertNull(reply.code);
  }

  @Test
  public void code401_withoutAScreen_isAnsweredAsAFailure() throws Exception {
    backend.code(NOTICE, 401);
    // With no host there is no screen to act for, so 401 is answered like any other failure code.
    Reply reply = loadNotice(null);
    assertEquals(Integer.valueOf(401), reply.code);
    assertFalse(reply.success);
    assertTrue(broadcasts.isEmpty());
  }

  @Test
  public void code40402_logsOut_andShowsTheServersMessage() throws Exception {
    loggedIn();
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    backend.code(NOTICE, 40402);
    Reply reply = loadNotice(screen);
    waitFor(() -> !loginEvents.isEmpty());
    assertEquals(List.of("app.action.LOGOUT"), broadcasts);
    assertNull(reply.code);
    // The latest dialog should show the server message "ok" in tvCouponContent and a fixed title
    // in tvNotice.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("ok", ((TextView) dialog.findViewById(R.id.tvCouponContent)).getText().toString());
    assertEquals("提示", ((TextView) dialog.findViewById(R.id.tvNotice)).getText().toString());
  }

  @Test
  public void code401_onTheHomeScreen_endsTheSession_andOpensLogin() throws Exception {
    loggedIn();
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    // The home screen's other requests get empty bodies, so only the update check answers 401.
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    // the update check is one of the home screen's own requests; it runs at most once a second
    backend.code("/v2/version/up", 401);
    // Waits past the one-second window so an update check made earlier in the same process cannot
    // hold this one back.
    Thread.sleep(1100);
    ActivityController<ActHome> controller = Robolectric.buildActivity(ActHome.class).setup();
    ActHome home = controller.get();
    Intent[] login = new Intent[1];
    waitFor(() -> {
      // Drains every started activity on each poll, since the home screen may start others; only
      // the ActLogin start is kept.
      for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        if (next.getComponent() != null && ActLogin.class.getName().equals(next.getComponent().getClassName())) {
          login[0] = next;
        }
      }
      return login[0] != null;
    });
    // The login screen clears the task, so the home screen is not left beneath it.
    assertTrue((login[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertFalse(LoginManager.getInstance().isLoggedIn());
    // The session end is also sent to the server's logout path.
    assertTrue(waitFor(() -> backend.last("/v2/user/logout") != null));
    // Destroying the home screen keeps it from running on into the next test.
    controller.destroy();
  }

  /** The device headers every request carries. */
  static class BackendStandInHeaders {
    static void assertDeviceHeaders(stub.backend.BackendStandIn.Recorded r) {
      assertEquals("android", r.header("type"));
      assertEquals(String.valueOf(AppVersionUtil.getVersionCode()), r.header("version_code"));
      assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), r.header("system_code"));
      // Only the id's length is fixed: 32 characters.
      assertEquals(32, r.header("device_id").length());
      // The emulator flag is "1" or "2", whichever this environment reports.
      assertTrue(List.of("1", "2").contains(r.header("is_emulator")));
    }
  }
}
