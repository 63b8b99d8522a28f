/*
 * Tests for the gold wallet's invite lists, opened from a plain host with user 7 (uid 107) logged
 * in. The invite path is served one invited user or an empty list. The first tab shows the invite
 * time and name, the second tab shows the cost as "-¥1.5", and an empty list shows the rlNodate
 * view. shown() lays out the whole decor view at 1080x1920 before each lookup and returns the
 * TextView only when it is displayed with exactly the given text, so waitFor can poll it.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.wallet.MyAdsWalletListActivity;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The invite lists of the gold wallet: the users I invited, and what each one cost. */
public class FansFragmentTest extends AppTestBase {
  /**
   * next_page 0 and one user, 小红, whose bind_time is shown after "邀请时间：" and whose gold_cost_money
   * "1.5" is shown as "-¥1.5".
   */
  static final String INVITED = "{\"next_page\":0,\"list\":[{\"is_follow\":0,\"nickname\":\"小红\",\"bind_user_id\":\"8\","
      + "\"bind_time\":\"2026-12-01\",\"gold_cost_money\":\"1.5\"}]}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    // uid is set alongside userId.
    profile.uid = "107";
    UserProfileManager.setProfile(profile);
  }

  private MyAdsWalletListActivity open() {
    Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
    MyAdsWalletListActivity.start(wallet);
    Intent intent = shadowOf(wallet).getNextStartedActivity();
    return Robolectric.buildActivity(MyAdsWalletListActivity.class, intent).setup().get();
  }

  private static TextView shown(View root, int id, String text) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    TextView view = root.findViewById(id);
    // null unless the view exists, is shown on screen, and holds exactly the expected text.
    return view != null && view.isShown() && text.equals(view.getText().toString()) ? view : null;
  }

  @Test
  public void invitedUsers_showWhenTheyWereInvited() throws Exception {
    backend.put("/v3/wallet/gold-invite-user-list", INVITED);
    MyAdsWalletListActivity activity = open();
    View root = activity.getWindow().getDecorView();
    assertTrue(waitFor(() -> shown(root, R.id.item_fans_user_sign, "邀请时间：2026-12-01") != null));
    // The name is read without a layout check, since the wait above has already laid out the view.
    assertEquals("小红", ((TextView) root.findViewById(R.id.item_fans_user_name)).getText().toString());
    // The invite request carries the stored token in a "token" header.
    assertEquals("t1", backend.last("/v3/wallet/gold-invite-user-list").header("token"));
  }

  @Test
  public void secondTab_showsWhatEachInviteCost() throws Exception {
    backend.put("/v3/wallet/gold-invite-user-list", INVITED);
    MyAdsWalletListActivity activity = open();
    ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
    View root = activity.getWindow().getDecorView();
    assertTrue(waitFor(() -> shown(root, R.id.tvMoney, "-¥1.5") != null));
  }

  @Test
  public void nobodyInvited_showsTheEmptyView() throws Exception {
    backend.put("/v3/wallet/gold-invite-user-list", "{\"next_page\":0,\"list\":[]}");
    MyAdsWalletListActivity activity = open();
    View root = activity.getWindow().getDecorView();
    assertTrue(waitFor(() -> {
      View empty = root.findViewById(R.id.rlNodate);
      // Succeeds only after the invite request was made and the empty view is visible.
      return backend.last("/v3/wallet/gold-invite-user-list") != null && empty != null && empty.getVisibility() == View.VISIBLE;
    }));
  }
}
