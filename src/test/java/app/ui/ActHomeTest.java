/*
 * Opens the home screen while logged in, with the red-packet toolbar flag off and the shop tab's
 * two index requests stubbed, and waits until a page fragment sits in home_pages. The tests check
 * that the five tabs start on the shop page. They also check that a tab tap, a SkipUtilEvent on
 * the default EventBus, and a broadcast carrying a HomeTab tag each switch the page. The activity
 * is destroyed after each test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.model2.event.SkipUtilEvent;
import app.ui.b2c.fragement.FragmentB2CMain;
import app.ui.home.MyUserInfoFragment;
import app.ui.home.WorldFragment;
import app.util.HomeTab;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

public class ActHomeTest extends AppTestBase {
  /**
   * Kept so that closeHome can destroy the activity.
   */
  private ActivityController<ActHome> controller;
  private ActHome home;

  @Before
  public void openHome() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    // the shop tab's header and recommended goods
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    controller = Robolectric.buildActivity(ActHome.class).setup();
    home = controller.get();
    // The home screen is not used until its first page fragment is attached.
    waitFor(() -> page() != null);
  }

  @After
  public void closeHome() {
    // Destroying runs the activity's teardown between tests, so one test's home screen does not
    // carry over into the next.
    controller.destroy();
  }

  private Fragment page() {
    // The current page is whichever fragment sits in home_pages.
    return home.getSupportFragmentManager().findFragmentById(R.id.home_pages);
  }

  @Test
  public void opensWithFiveTabs_onTheShop() {
    assertEquals(5, home.vTabs.getAdapter().getItemCount());
    assertTrue(page() instanceof FragmentB2CMain);
  }

  @Test
  public void switchesTabs_byTapEventAndBroadcast() throws Exception {
    // Tab 0 holds the world page.
    home.vTabs.getChildAt(0).performClick();
    waitFor(() -> page() instanceof WorldFragment);
    assertTrue(page() instanceof WorldFragment);

    // A posted event switches tabs the same way a tap does.
    EventBus.getDefault().post(new SkipUtilEvent(SkipUtilEvent.GOTO_VIDEO));
    waitFor(() -> page() instanceof F2DiscoverVideos);
    assertTrue(page() instanceof F2DiscoverVideos);

    // The broadcast's action is the tab's tag string, here the UC tab's.
    home.sendBroadcast(new Intent(HomeTab.UC.tag));
    waitFor(() -> page() instanceof MyUserInfoFragment);
    assertTrue(page() instanceof MyUserInfoFragment);
  }
}
