/*
 * Tests the profile refresh that ActHome starts against /v2/user/profile. A successful reply
 * replaces the cached UserProfile and writes toolbar_show_redbag into SharedPrefs. It also updates
 * the chat user cache and announces the change twice: as an app.action.UPDATE_PROFILE broadcast
 * and as an EventBus UserInfoUpdateEvent, both collected here. Setup caches a profile with a known
 * username, so a kept cache can be told from a replaced one, and sets lastRefresh to 0 so the
 * refresh is not throttled. Teardown unregisters both listeners so they do not reach later tests.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.model2.event.UserInfoUpdateEvent;
import app.ui.ActHome;

import io.rong.imkit.userInfoCache.RongUserInfoManager;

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

public class UserProfileManagerTest extends AppTestBase {
  static final String PROFILE = "/v2/user/profile";

  private ActivityController<ActHome> controller;
  private final List<String> broadcasts = new ArrayList<>();
  private final List<UserInfoUpdateEvent> events = new ArrayList<>();
  private final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      broadcasts.add(intent.getAction());
    }
  };

  /**
   * EventBus calls this for each posted UserInfoUpdateEvent while the test object is registered in
   * setup.
   */
  @Subscribe
  public void onUserInfo(UserInfoUpdateEvent event) {
    events.add(event);
  }

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile cached = new UserProfile();
    cached.toolbar_show_redbag = "0";
    cached.username = "旧名";
    UserProfileManager.setProfile(cached);
    UserProfileManager.lastRefresh = 0; // the last fetch was long ago
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    RuntimeEnvironment.getApplication().registerReceiver(receiver, new IntentFilter("app.action.UPDATE_PROFILE"));
    EventBus.getDefault().register(this);
  }

  @After
  public void closeHome() {
    EventBus.getDefault().unregister(this);
    RuntimeEnvironment.getApplication().unregisterReceiver(receiver);
    if (controller != null) {
      controller.destroy();
    }
  }

  private void openHome() {
    controller = Robolectric.buildActivity(ActHome.class).setup();
  }

  @Test
  public void home_fetchesTheProfile_cachesIt_andTellsTheScreens() throws Exception {
    backend.put(PROFILE, "{\"user_id\":\"7\",\"username\":\"小明\",\"toolbar_show_redbag\":\"1\"}");
    openHome();
    assertTrue(waitFor(() -> "小明".equals(UserProfileManager.getProfile().username)));
    // The broadcast can arrive after the cache changes, so it gets its own wait.
    waitFor(() -> !broadcasts.isEmpty());

    assertEquals("7", UserProfileManager.getUserId());
    assertEquals(List.of("app.action.UPDATE_PROFILE"), broadcasts);
    // One successful fetch gives exactly one broadcast and one event.
    assertEquals(1, events.size());
    assertEquals("1", SharedPrefs.getInstance().getString("toolbar_show_redbag", null));
    assertEquals("t1", backend.last(PROFILE).header("token"));
  }

  @Test
  public void fetch_givesTheChatTheNewName() throws Exception {
    UserProfileManager.getProfile().userId = "7";
    // The cached name and head differ from the reply, so the chat cache for user 7 showing the
    // reply's nickname proves the fetch passed the name on.
    UserProfileManager.getProfile().name = "旧名";
    UserProfileManager.getProfile().head = "old.png";
    backend.put(PROFILE, "{\"user_id\":\"7\",\"nickname\":\"小明\",\"pic\":\"h.png\",\"toolbar_show_redbag\":\"0\"}");
    openHome();
    assertTrue(waitFor(() -> !broadcasts.isEmpty()));
    assertEquals("小明", RongUserInfoManager.getInstance().getUserInfo("7").getName());
  }

  @Test
  public void replyWithoutData_keepsTheCachedProfile_andTellsNobody() throws Exception {
    openHome();
    assertTrue(waitFor(() -> backend.last(PROFILE) != null));
    // No body is stubbed for the profile path, so the cache must keep the old name and neither the
    // broadcast nor the event may fire.
    waitFor(() -> false); // let the reply arrive
    assertEquals("旧名", UserProfileManager.getProfile().username);
    assertTrue(broadcasts.isEmpty());
    assertTrue(events.isEmpty());
  }

  @Test
  public void refreshWithinASecond_onlyRepeatsTheBroadcast() throws Exception {
    backend.put(PROFILE, "{\"user_id\":\"7\",\"username\":\"小明\",\"toolbar_show_redbag\":\"0\"}");
    openHome();
    assertTrue(waitFor(() -> !broadcasts.isEmpty()));
    long profiles = backend.requests().stream().filter(r -> r.path.equals(PROFILE)).count();

    // A refresh stamped now is inside the one-second window, so refreshProfileIfStale sends the
    // broadcast again but no request, as the unchanged request count shows.
    UserProfileManager.lastRefresh = System.currentTimeMillis();
    UserProfileManager.refreshProfileIfStale();
    waitFor(() -> broadcasts.size() > 1);

    assertEquals(2, broadcasts.size());
    assertEquals(profiles, backend.requests().stream().filter(r -> r.path.equals(PROFILE)).count());
  }
}
