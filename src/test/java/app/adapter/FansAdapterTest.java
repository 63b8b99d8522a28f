/*
 * Opens the user center on someone else's fans tab and checks each fan row: name, sign, follow
 * button and what a tap sends or opens. The setup signs in as user 7, serves one stranger and one
 * row for user 7 itself, and builds ActUserCenter2 from createIntent with tab index 1 over follow
 * and fans tabs. fansList walks into the UserCollectionFragment's child fragments because the list
 * lives in a nested tab fragment.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserCenterTab;
import app.model2.UserProfile;
import app.ui.ActUserCenter2;
import app.ui.UserCollectionFragment;
import app.ui.friend.OtherFriendActivity;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Someone's fans list: each fan with a follow button, a fan's row opens their page. */
public class FansAdapterTest extends AppTestBase {
  static final String FANS = "/v2/user-relation/index";
  /**
   * Path the follow button posts to; the test serves an empty object there before tapping.
   */
  static final String FOLLOW = "/v2/user-relation/api";
  private ActUserCenter2 screen;

  @Before
  public void openFansOfSomeone() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    profile.uid = "7";
    // uid and userId are both 7, matching the second fan row, so that row is the signed-in user's
    // own.
    UserProfileManager.setProfile(profile);
    backend.put(FANS, "[{\"id\":1,\"user\":{\"user_id\":\"21\",\"uid\":\"21\",\"nickname\":\"小红\",\"sign\":\"早起\",\"if_guanzhu\":0}},"
        + "{\"id\":2,\"user\":{\"user_id\":\"7\",\"uid\":\"7\",\"nickname\":\"我\",\"if_guanzhu\":1}}]");
    // as FriendHeadView opens the fans tab of someone else's page
    Intent intent = ActUserCenter2.createIntent(RuntimeEnvironment.getApplication(), "9", 1,
        Arrays.asList(UserCenterTab.FOLLOW.count(0), UserCenterTab.FANS.count(0)), "阿花");
    screen = Robolectric.buildActivity(ActUserCenter2.class, intent).setup().get();
  }

  private RecyclerView fansList() {
    for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
      if (f instanceof UserCollectionFragment) {
        for (Fragment tab : f.getChildFragmentManager().getFragments()) {
          // Matches the fans tab only once it has a view; until then null is returned and the wait
          // keeps going.
          if (tab instanceof UserCollectionFragment.FansTabFragment && tab.getView() != null) {
            return tab.getView().findViewById(R.id.collection_list);
          }
        }
      }
    }
    return null;
  }

  @Test
  public void fans_showNameSignAndFollow_followIsSent_rowOpensTheFan() throws Exception {
    RecyclerView[] list = new RecyclerView[1];
    // Waiting for position 1 ensures both rows can be read.
    assertTrue(waitFor(() -> (list[0] = fansList()) != null && list[0].getAdapter() != null
        && list[0].getAdapter().getItemCount() == 2 && list[0].findViewHolderForAdapterPosition(1) != null));
    View fan = list[0].findViewHolderForAdapterPosition(0).itemView;
    assertEquals("小红", ((TextView) fan.findViewById(R.id.item_fans_user_name)).getText().toString());
    assertEquals("早起", ((TextView) fan.findViewById(R.id.item_fans_user_sign)).getText().toString());
    CompoundButton follow = fan.findViewById(R.id.item_fans_user_follow);
    assertEquals(View.VISIBLE, follow.getVisibility());
    // 小红's row has if_guanzhu 0, so the button starts checked.
    assertTrue(follow.isChecked()); // checked while not yet followed
    View me = list[0].findViewHolderForAdapterPosition(1).itemView;
    // The row for user 7 hides its follow button.
    assertEquals(View.GONE, me.findViewById(R.id.item_fans_user_follow).getVisibility());

    backend.put(FOLLOW, "{}");
    follow.performClick();
    assertTrue(waitFor(() -> backend.last(FOLLOW) != null));
    // The follow request carries the login token from the setup as its token header.
    assertEquals("t1", backend.last(FOLLOW).header("token"));

    fan.performClick();
    Intent opened = shadowOf(screen).getNextStartedActivity();
    // The fan's page may be started from the activity or the application context, so both shadows
    // are checked.
    if (opened == null) {
      opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertEquals(OtherFriendActivity.class.getName(), opened.getComponent().getClassName());
  }
}
