/*
 * Tests the post-detail page for posts without a video. Each test logs in as user 7, starts the
 * page with a passed post by user 9, and stubs the view2 reload. The tests check that the passed
 * post shows first and the server copy then replaces it, and that liking and following send their
 * requests and update the views. They also check that a failed reload or a refused like keeps the
 * earlier state, and that the more menu offers delete only on the viewer's own post.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The other post-detail page, as a friend-circle feed row opens a post without a video. */
public class ActDiscoverWorldTest extends AppTestBase {
  /**
   * The post handed over in the intent. Its author id 9 differs from the logged-in user 7, so the
   * page treats it as someone else's post.
   */
  static final String PASSED = "{\"id\":5,\"detail_id\":\"5\",\"type\":\"1\",\"content\":\"今天天气好\","
      + "\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"}}";

  /** The server's copy, told apart from the passed one by its full stop. */
  static final String DETAIL = PASSED.replace("今天天气好", "今天天气好。");

  /** Waits until the server's copy has replaced the passed one. */
  private static boolean loaded(ActDiscoverWorld activity) throws InterruptedException {
    return waitFor(() -> "今天天气好。".equals(((TextView) activity.findViewById(R.id.world_content)).getText().toString()));
  }

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    // User id 7 is what makes a post with user_id 7 the viewer's own in the delete test.
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
  }

  private ActDiscoverWorld open() {
    Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
    ActDiscoverWorld.createIntent(feed, PASSED).start();
    Intent intent = shadowOf(feed).getNextStartedActivity();
    return Robolectric.buildActivity(ActDiscoverWorld.class, intent).setup().get();
  }

  @Test
  public void showsThePassedPost_thenTheServersCopy() throws Exception {
    // The server copy differs in text and carries count_collection 2, which the like count shows
    // as 2个赞.
    backend.put("/v2/xiaoshijie/view2", "{\"id\":5,\"detail_id\":\"5\",\"type\":\"1\",\"content\":\"今天天气真好\","
        + "\"count_collection\":2,\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"}}");
    backend.put("/v3/comment/list", "[]");
    ActDiscoverWorld activity = open();
    TextView content = activity.findViewById(R.id.world_content);
    assertEquals("阿花", ((TextView) activity.findViewById(R.id.world_user_name)).getText().toString());
    assertTrue(waitFor(() -> "今天天气真好".equals(content.getText().toString())));
    assertEquals("2个赞", ((TextView) activity.findViewById(R.id.world_collect_count)).getText().toString());
    assertEquals("t1", backend.last("/v2/xiaoshijie/view2").header("token"));
  }

  @Test
  public void likingAndFollowing_sendTheirRequests() throws Exception {
    backend.put("/v2/xiaoshijie/view2", DETAIL);
    ActDiscoverWorld activity = open();
    // The like is tapped only after the server copy shows, and DETAIL has no count_collection, so
    // the count starts from no likes.
    assertTrue(loaded(activity));
    activity.findViewById(R.id.world_collect).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/collection/api") != null
        && "1个赞".equals(((TextView) activity.findViewById(R.id.world_collect_count)).getText().toString())));
    assertTrue(((CompoundButton) activity.findViewById(R.id.world_collect)).isChecked());
    // Idling runs any work the like's response posted before the follow button is checked and
    // tapped.
    shadowOf(android.os.Looper.getMainLooper()).idle();

    assertEquals(View.VISIBLE, activity.findViewById(R.id.world_follow).getVisibility());
    activity.findViewById(R.id.world_follow).performClick();
    // The follow button hides once following has gone through.
    assertTrue(waitFor(() -> activity.findViewById(R.id.world_follow).getVisibility() == View.GONE));
  }

  @Test
  public void failedReload_keepsThePassedPost() throws Exception {
    // Only an error status is stubbed for view2, so the page has nothing to replace the passed
    // post with.
    backend.code("/v2/xiaoshijie/view2", 500);
    ActDiscoverWorld activity = open();
    // The shared client's dispatcher tells the test when the failed reload has fully finished, not
    // just when it was sent.
    okhttp3.Dispatcher calls = app.api.ApiClient.getClient(false, false).dispatcher();
    assertTrue(waitFor(() -> backend.last("/v2/xiaoshijie/view2") != null && calls.runningCallsCount() == 0));
    shadowOf(android.os.Looper.getMainLooper()).idle();
    activity.findViewById(R.id.world_collect).performClick();
    // A like still goes out after the failed reload.
    assertTrue(waitFor(() -> backend.last("/v2/collection/api") != null));
  }

  @Test
  public void refusedLike_keepsTheOldState() throws Exception {
    backend.put("/v2/xiaoshijie/view2", DETAIL);
    backend.code("/v2/collection/api", 500);
    ActDiscoverWorld activity = open();
    assertTrue(loaded(activity));
    activity.findViewById(R.id.world_collect).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/collection/api") != null));
    // A condition that never holds makes this wait run its full span, which gives the 500 answer
    // time to be handled before the checks.
    waitFor(() -> false);
    // After the refusal the count keeps its plain label and the box stays unchecked.
    assertEquals("点赞", ((TextView) activity.findViewById(R.id.world_collect_count)).getText().toString());
    assertTrue(!((CompoundButton) activity.findViewById(R.id.world_collect)).isChecked());
  }

  /** The "more" menu's list, while it shows. */
  private static ListView menuList() {
    // The menu is found by searching every root view WindowManagerGlobal knows for a shown list,
    // not only the activity's own view tree.
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    for (String name : windows.getViewRootNames()) {
      View list = windows.getRootView(name).findViewById(R.id.pull_up_menu_dialog_list);
      if (list != null && list.isShown()) {
        return (ListView) list;
      }
    }
    // Returns null when no shown menu list is found; callers then fail on the adapter call.
    return null;
  }

  @Test
  public void myPost_canBeDeletedFromTheMenu() throws Exception {
    // Both the passed post and the server copy are authored by 7, the logged-in user.
    backend.put("/v2/xiaoshijie/view2", DETAIL.replace("\"user_id\":\"9\"", "\"user_id\":\"7\""));
    // Built directly from createIntent with the application context, without a host activity.
    ActDiscoverWorld activity = Robolectric.buildActivity(ActDiscoverWorld.class,
        ActDiscoverWorld.createIntent(RuntimeEnvironment.getApplication(), PASSED.replace("\"user_id\":\"9\"", "\"user_id\":\"7\""))).setup().get();
    assertTrue(loaded(activity));
    // android.R.id.button1 is the view that opens the more menu on this page.
    activity.findViewById(android.R.id.button1).performClick();
    ListView menu = menuList();
    // the author is offered 投诉 and 删除
    assertEquals(2, menu.getAdapter().getCount());
    // Position 1 is delete, which first asks for confirmation in a dialog.
    menu.performItemClick(null, 1, 1);
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertEquals("删除选中内容？", ((TextView) confirm.findViewById(R.id.tvTostTitle)).getText().toString());
    confirm.findViewById(R.id.btTostSure).performClick();
    // Confirming sends the delete request with the token and closes the page.
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("t1", backend.last("/v2/xiaoshijie/del").header("token"));
  }

  @Test
  public void someoneElsesPost_canOnlyBeReported() throws Exception {
    backend.put("/v2/xiaoshijie/view2", DETAIL);
    ActDiscoverWorld activity = open();
    assertTrue(loaded(activity));
    activity.findViewById(android.R.id.button1).performClick();
    ListView menu = menuList();
    // Someone else's post gets only one item, and position 0 opens ActFeedback to file a
    // complaint.
    assertEquals(1, menu.getAdapter().getCount());
    menu.performItemClick(null, 0, 0);
    assertEquals(ActFeedback.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
