/*
 * Tests for my own friend page, opened as the user-centre tab opens it with user 7 logged in. The
 * header is served from self-index and the posts from self-content-list. The tests check the
 * nickname in the title, a single post, the hidden no-data view, and that the visitors entry
 * starts NewMyVisitActivity. A refused header closes the page.
 */
package app.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.visit.NewMyVisitActivity;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test first logs in as user 7 with token t1.
 */
public class FriendMainActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
  }

  /** Opened as the user-centre tab opens it. */
  private FriendMainActivity open() {
    Activity uc = Robolectric.buildActivity(Activity.class).setup().get();
    FriendMainActivity.start(uc);
    Intent intent = shadowOf(uc).getNextStartedActivity();
    return Robolectric.buildActivity(FriendMainActivity.class, intent).setup().get();
  }

  @Test
  public void showsMyHeader_andMyPosts_andOpensMyVisitors() throws Exception {
    // is_self "1" and an id of 7, matching the logged-in user; the nickname becomes the title.
    backend.put("/v3/friends/self-index", "{\"is_self\":\"1\",\"user_info\":{\"id\":\"7\",\"nickname\":\"小明\",\"focus\":\"2\",\"fans\":\"3\",\"tiefen\":\"0\",\"vip\":\"0\",\"gold\":\"0\",\"if_guanzhu\":\"0\"}}");
    // A single entry in the list, so the adapter must end up with exactly one item.
    backend.put("/v3/friends/self-content-list", "{\"list\":[{\"type\":\"3\",\"data\":{\"id\":1,\"detail_id\":\"1\",\"type\":\"1\","
        + "\"content\":\"我的一条\",\"user\":{\"user_id\":\"7\",\"nickname\":\"小明\"}}}]}");
    FriendMainActivity activity = open();
    TextView title = activity.findViewById(R.id.tvTitle);
    assertTrue(waitFor(() -> "小明".equals(title.getText().toString())));
    RecyclerView list = activity.findViewById(R.id.friendRecyclerView);
    // Counts the adapter's items rather than laid-out rows, so no forced layout is needed.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    // With one post present, the no-data view stays hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.rlNoData).getVisibility());

    activity.findViewById(R.id.lyFriendVisite).performClick();
    assertEquals(NewMyVisitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void refusedHeader_closesThePage() throws Exception {
    // A 500 on the header path makes the page finish.
    backend.code("/v3/friends/self-index", 500);
    FriendMainActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
  }
}
