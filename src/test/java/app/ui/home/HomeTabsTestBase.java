/*
 * Shared setup for the home-screen tab tests. Before each test it stores a login with token t1 and
 * a profile named 小明, stubs the two home index requests with empty objects, builds ActHome through
 * setup() and waits until a fragment sits in the home_pages container. After each test the
 * activity is destroyed. openTab switches tabs as the app does, by posting a SkipUtilEvent on the
 * default EventBus, and returns the current page as the requested type.
 */
package app.ui.home;

import androidx.fragment.app.Fragment;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.model2.event.SkipUtilEvent;
import app.ui.ActHome;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens ActHome logged in, as ActHomeTest does, and switches tabs by the app's own SkipUtilEvent. */
public abstract class HomeTabsTestBase extends AppTestBase {
  protected ActivityController<ActHome> controller;
  protected ActHome home;

  @Before
  public void openHome() throws Exception {
    // Login and profile are stored before the activity is built, since setup() runs its lifecycle
    // right away.
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    profile.name = "小明";
    UserProfileManager.setProfile(profile);
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    controller = Robolectric.buildActivity(ActHome.class).setup();
    home = controller.get();
    waitFor(() -> page() != null);
  }

  @After
  public void closeHome() {
    controller.destroy();
  }

  /**
   * Returns the fragment currently in the home_pages container, or null while none is attached.
   */
  protected Fragment page() {
    return home.getSupportFragmentManager().findFragmentById(R.id.home_pages);
  }

  @SuppressWarnings("unchecked")
  protected <T extends Fragment> T openTab(int code, Class<T> type, String path) throws Exception {
    EventBus.getDefault().post(new SkipUtilEvent(code));
    // Waits for both the fragment type and, when a path is given, a recorded request to that path;
    // the wait's result is not checked, so a timeout only shows later, at the caller's assignment
    // or assertions.
    waitFor(() -> type.isInstance(page()) && (path == null || backend.last(path) != null));
    return (T) page();
  }
}
