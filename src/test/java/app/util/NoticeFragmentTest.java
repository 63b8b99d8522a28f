package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.content.BroadcastIntent;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActHome;
import cn.fenberel.app.R;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class NoticeFragmentTest extends AppTestBase {
  static final String NOTICE = "/v2/user-statistic/notice";

  private ActivityController<ActHome> controller;
  private ActHome home;

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    // the chat's unread count is added in, so the chat connects with the token the back end gives
    backend.put("/v2/user/rong-cloud-token", "{\"rongyun_token\":\"rc-notice\"}");
    RongIMClient.putToken("rc-notice", "7");
    NoticeFragment.lastFetchTime = 0; // the last fetch was long ago
    DesktopBadgeManager.getInstance().setCount(0);
  }

  @After
  public void closeHome() {
    controller.destroy();
  }

  private void openHome() {
    controller = Robolectric.buildActivity(ActHome.class).setup();
    home = controller.get();
  }

  /** The tag on the friends tab (index 3) of the home screen's tab bar. */
  private TextView friendsTag() {
    RecyclerView tabs = home.findViewById(R.id.home_tabs);
    View item = tabs.getLayoutManager().findViewByPosition(3);
    return item.findViewById(R.id.item_home_tab_tag);
  }

  /**
   * Waits for the chat's connection, whose unread count is added in, then news arrives as a push tells the app.
   * (A count fetched while the chat is still connecting can wait for ever: ChatUtil queues it behind a second
   * token fetch and runs the queue only on a new connection. Noted for the chat part.)
   */
  private void chatConnected_thenNewsArrives() throws InterruptedException {
    assertTrue(waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
        == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
    shadowOf(Looper.getMainLooper()).idle();
    NoticeFragment.lastFetchTime = 0;
    new BroadcastIntent(home, "app.action.RECEIVE_NEWS").send();
  }

  private long noticeCalls() {
    return backend.requests().stream().filter(r -> r.path.equals(NOTICE)).count();
  }

  @Test
  public void home_loadsTheCounts_intoTheFriendsTabAndTheLauncherBadge() throws Exception {
    backend.put(NOTICE, "{\"notice_count_all\":3,\"count_focus\":2}");
    openHome();
    assertTrue(waitFor(() -> NoticeFragment.getNotice().newsAll() == 5));
    chatConnected_thenNewsArrives();
    assertTrue(waitFor(() -> DesktopBadgeManager.getInstance().getCount() == 5));
    assertTrue(waitFor(() -> friendsTag().getVisibility() == View.VISIBLE));
    assertEquals("5", friendsTag().getText().toString());
    assertEquals("GET", backend.last(NOTICE).method);
    assertEquals("t1", backend.last(NOTICE).header("token"));
  }

  @Test
  public void noCounts_hideTheTag_andClearTheBadge() throws Exception {
    DesktopBadgeManager.getInstance().setCount(4);
    backend.put(NOTICE, "{\"notice_count_all\":0,\"count_focus\":0}");
    openHome();
    chatConnected_thenNewsArrives();
    assertTrue(waitFor(() -> DesktopBadgeManager.getInstance().getCount() == 0));
    assertEquals(View.GONE, friendsTag().getVisibility());
  }

  @Test
  public void newsWithinASecond_onlyRedrawsTheCounts_laterNewsFetchesAgain() throws Exception {
    backend.put(NOTICE, "{\"notice_count_all\":1}");
    openHome();
    chatConnected_thenNewsArrives();
    // the home screen's own fetch and the news' one
    assertTrue(waitFor(() -> noticeCalls() == 2 && DesktopBadgeManager.getInstance().getCount() == 1));
    long calls = noticeCalls();

    NoticeFragment.lastFetchTime = System.currentTimeMillis();
    new BroadcastIntent(home, "app.action.RECEIVE_NEWS").send();
    waitFor(() -> noticeCalls() > calls);
    assertEquals(calls, noticeCalls());

    backend.put(NOTICE, "{\"notice_count_all\":2}");
    NoticeFragment.lastFetchTime = 0;
    new BroadcastIntent(home, "app.action.RECEIVE_NEWS").send();
    assertTrue(waitFor(() -> DesktopBadgeManager.getInstance().getCount() == 2));
    assertEquals(calls + 1, noticeCalls());
  }
}
