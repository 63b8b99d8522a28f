/*
 * Robolectric tests of the notice list opened on its fans tab. Setup clears any cached login, logs
 * in with "t1" and stubs two fan notices. It starts the screen through
 * `ActNewsNotice.createIntent` from a plain host activity and rebuilds it from the captured
 * intent. It then forces a layout so that row views exist. Both tests read rows through `row()`,
 * which depends on that layout.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.base.ApplicationCacheManager;
import app.model2.Login;
import app.model2.NewsNav;
import app.model2.UserProfile;
import app.ui.mine.MemberCenterActivity;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActNewsNoticeTest extends AppTestBase {
  /**
   * Set by `openFans` before each test, together with `list`.
   */
  private ActNewsNotice page;
  private RecyclerView list;

  @Before
  public void openFans() throws Exception {
    // Clears cached state from earlier tests before the new login is stored.
    ApplicationCacheManager.getInstance().logout();
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
    // Two notices: user 8 has `if_guanzhu` 1 and user 9 has `if_guanzhu` 0. The adapter is
    // expected to list them in this order, as positions 0 and 1.
    backend.put("/v2/user-friend-notice/list", "[{\"id\":31,\"content\":\"关注了你\",\"time_create\":\"2026-12-01 10:00:00\","
        + "\"user\":{\"user_id\":\"8\",\"nickname\":\"阿强\",\"if_guanzhu\":1}},"
        + "{\"id\":30,\"content\":\"关注了你\",\"time_create\":\"2026-11-30 10:00:00\","
        + "\"user\":{\"user_id\":\"9\",\"nickname\":\"小红\",\"if_guanzhu\":0}}]");
    // as the notification centre's "fans" tab starts it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The start may be recorded on the host or on the application, so both are checked, in the
    // same order as `ActMyWalletTest.started`.
    ActNewsNotice.createIntent(host, NewsNav.FANS).start();
    Intent intent = shadowOf(host).getNextStartedActivity();
    if (intent == null) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    // Building from the captured intent keeps whatever extras `createIntent` put in for
    // `NewsNav.FANS`.
    page = Robolectric.buildActivity(ActNewsNotice.class, intent).setup().get();
    list = page.findViewById(R.id.news_notice_list);
    // Asserted here so that a list that never loads fails in setup rather than as a null row
    // later.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    // Without measure and layout the `RecyclerView` creates no view holders, and
    // `findViewHolderForAdapterPosition` returns null. The 1000×2000 bounds leave room for both
    // rows.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
  }

  /**
   * Only positions bound during the setup layout exist; any other index makes `itemView` throw
   * `NullPointerException`.
   */
  private View row(int i) {
    return list.findViewHolderForAdapterPosition(i).itemView;
  }

  @Test
  public void fans_listed_andFollowBackIsSent() throws Exception {
    assertEquals("阿强", ((TextView) row(0).findViewById(R.id.item_notice_user_name)).getText().toString());
    assertEquals("关注了你", ((TextView) row(0).findViewById(R.id.item_notice_content)).getText().toString());
    // Row 0 is the user with `if_guanzhu` 1, and its follow button is expected to be shown.
    assertEquals(View.VISIBLE, row(0).findViewById(R.id.item_notice_user_follow).getVisibility());
    assertEquals("t1", backend.last("/v2/user-friend-notice/list").header("token"));
    row(0).findViewById(R.id.item_notice_user_follow).performClick();
    // Only checks that a request reached the relation endpoint, not what it contained.
    assertTrue(waitFor(() -> backend.last("/v2/user-relation/api") != null));
  }

  @Test
  public void vipBadge_opensTheMemberCentre() throws Exception {
    // Row 1's VIP badge is expected to lead to the member centre.
    row(1).findViewById(R.id.item_notice_user_vip).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(MemberCenterActivity.class.getName(), ActMyWalletTest.started(page));
  }
}
