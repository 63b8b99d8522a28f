/*
 * Tests UrlRouter, which turns an option string or link into a screen start. Each call is checked
 * through started(): it drains Robolectric's record of started activities, asserts each intent
 * resolves against the manifest, and returns the class names in start order, keeping the newest
 * intent in lastIntent for its extras. Setup logs in with a non-VIP cached profile and a bare
 * Activity to start from. The tab case needs a real ActHome, because it switches that screen's
 * page instead of starting one.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActCashCards;
import app.ui.ActHome;
import app.ui.ActMyWallet;
import app.ui.ActWeb;
import app.ui.F4Friends;
import app.ui.mall.order.MyOrderMianActivity;
import app.ui.mine.MemberCenterActivity;
import app.ui.task.ActBusyTask;
import app.ui.task.MyHomeTaskActivity;
import app.ui.task.publish.ActPublishTask;
import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class UrlRouterTest extends AppTestBase {
  private Activity screen;

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    screen = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** The screens started since the last call, in start order; each must be declared in the manifest. */
  private List<String> started() {
    List<String> names = new ArrayList<>();
    // Reset first, so an empty queue leaves lastIntent null rather than an intent from an earlier
    // call.
    lastIntent = null;
    for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      // resolveActivity returns null for an intent whose activity is not declared, so routes to
      // undeclared screens fail here.
      assertNotNull("not in the manifest: " + next, RuntimeEnvironment.getApplication().getPackageManager()
          .resolveActivity(next, 0));
      // Intents are drained newest first, so inserting each at index 0 rebuilds start order. The
      // first one drained, the newest, is kept in lastIntent.
      names.add(0, next.getComponent().getClassName()); // the latest comes first
      if (lastIntent == null) {
        lastIntent = next;
      }
    }
    return names;
  }

  private Intent lastIntent;

  @Test
  public void optionStrings_openTheirScreens() {
    Map<String, Class<?>> options = new LinkedHashMap<>();
    options.put("wallet", ActMyWallet.class);
    options.put("task", MyHomeTaskActivity.class);
    options.put("cardbag", ActCashCards.class);
    options.put("vip", MemberCenterActivity.class);
    options.put("store_order", MyOrderMianActivity.class);
    options.put("my_post_task", ActBusyTask.class);
    for (Map.Entry<String, Class<?>> option : options.entrySet()) {
      UrlRouter.getInstance().openUrl(screen, option.getKey());
      // The option key is the failure message, so a failing check names its option. Each started()
      // call also empties the queue before the next option.
      assertEquals(option.getKey(), List.of(option.getValue().getName()), started());
    }
  }

  @Test
  public void webLink_opensTheWebPage() {
    UrlRouter.getInstance().openUrl(screen, "https://www.sharesite.example/a?b=1");
    assertEquals(List.of(ActWeb.class.getName()), started());
    // The whole link, query included, is passed unchanged in the url extra.
    assertEquals("https://www.sharesite.example/a?b=1", lastIntent.getStringExtra("url"));
  }

  @Test
  public void tabOption_switchesTheHomeTab() throws Exception {
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    ActivityController<ActHome> controller = Robolectric.buildActivity(ActHome.class).setup();
    ActHome home = controller.get();
    UrlRouter.getInstance().openUrl(home, "tabChat");
    // The page switch happens asynchronously, hence the poll before the assertion.
    waitFor(() -> page(home) instanceof F4Friends);
    assertTrue(page(home) instanceof F4Friends);
    controller.destroy();
  }

  private static Fragment page(ActHome home) {
    return home.getSupportFragmentManager().findFragmentById(R.id.home_pages);
  }

  @Test
  public void publishing_isForVipOnly() {
    UrlRouter.getInstance().openUrl(screen, "publish");
    // For a non-VIP profile nothing starts and a membership offer dialog shows. After vip is set
    // to 1 on the cached profile, the same option starts ActPublishTask.
    assertEquals(List.of(), started());
    Dialog vipOffer = ShadowDialog.getLatestDialog();
    assertTrue(vipOffer.isShowing());

    UserProfileManager.getProfile().vip = 1;
    UrlRouter.getInstance().openUrl(screen, "publish");
    assertEquals(List.of(ActPublishTask.class.getName()), started());
  }

  @Test
  public void unknownOption_opensNothing() {
    UrlRouter.getInstance().openUrl(screen, "no_such_page");
    assertEquals(List.of(), started());
    // An unknown option neither starts a screen nor shows a dialog.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void routeByType_launchFirstOpensHome_type1JumpsDirectly_otherTypesLoadTheWebPage() {
    // With "lauch" as the last argument, ActHome is started before the target, giving [ActHome,
    // ActMyWallet]. Type 2 treats the string as a web address and opens ActWeb.
    UrlRouter.getInstance().routeByType(screen, 1, "wallet", "lauch");
    assertEquals(List.of(ActHome.class.getName(), ActMyWallet.class.getName()), started());

    UrlRouter.getInstance().routeByType(screen, 2, "https://www.sharesite.example/p", "");
    assertEquals(List.of(ActWeb.class.getName()), started());
  }

  @Test
  public void emptyUrl_fallsBackToTheOption() {
    // An empty url falls back to the option, while a non-empty url wins and opens as a web page.
    UrlRouter.getInstance().openUrlOrFallback(screen, "", "wallet");
    assertEquals(List.of(ActMyWallet.class.getName()), started());

    UrlRouter.getInstance().openUrlOrFallback(screen, "https://www.sharesite.example/q", "wallet");
    assertEquals(List.of(ActWeb.class.getName()), started());
  }
}
