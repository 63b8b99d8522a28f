/*
 * Tests for another user's friend page, opened as a feed avatar opens it through FriendRouter,
 * with user 7 logged in and user 9's page served from PAGE. The tests check the placeholder for an
 * empty sign and the token header; that a refused page closes; and that a follow tap calls the
 * relation API. When that call succeeds, the animation plays and then it and the button are
 * hidden; when it is refused, the button stays and no animation is ever loaded.
 */
package app.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.FriendRouter;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OtherFriendActivityTest extends AppTestBase {
  /**
   * is_self "0" and if_guanzhu "0", so the follow button is offered. The sign is empty, so the
   * placeholder text is shown in its place.
   */
  static final String PAGE = "{\"is_self\":\"0\",\"user_info\":{\"id\":\"9\",\"nickname\":\"阿花\",\"sign\":\"\",\"focus\":\"1\","
      + "\"fans\":\"2\",\"tiefen\":\"0\",\"vip\":\"0\",\"gold\":\"0\",\"if_guanzhu\":\"0\",\"if_friend\":\"0\",\"common_focus_num\":\"1\","
      + "\"common_friends_num\":\"0\",\"visit_user_num\":\"4\",\"work_num\":\"3\",\"collection\":\"0\",\"album_number\":\"1\"}}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
  }

  /** Opened as a feed row's avatar opens it, through FriendRouter. */
  private OtherFriendActivity open(String userId) {
    Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
    // The router records its start on the feed activity, and that intent builds the page.
    FriendRouter.openFriendPage(feed, userId);
    Intent intent = shadowOf(feed).getNextStartedActivity();
    return Robolectric.buildActivity(OtherFriendActivity.class, intent).setup().get();
  }

  @Test
  public void showsSomeonesPage() throws Exception {
    backend.put("/v3/friends/user-index", PAGE);
    OtherFriendActivity activity = open("9");
    // Waits for the page request before its reply and header are checked.
    assertTrue(waitFor(() -> backend.last("/v3/friends/user-index") != null));
    TextView sign = activity.findViewById(R.id.tvHeadSign);
    // An empty sign is shown as "这个人很懒，未设置心情……".
    assertTrue(waitFor(() -> "这个人很懒，未设置心情……".equals(sign.getText().toString())));
    assertEquals("t1", backend.last("/v3/friends/user-index").header("token"));
  }

  @Test
  public void refusedPage_closes() throws Exception {
    backend.code("/v3/friends/user-index", 500);
    OtherFriendActivity activity = open("9");
    assertTrue(waitFor(activity::isFinishing));
  }

  @Test
  public void follow_playsTheAnimation() throws Exception {
    backend.put("/v3/friends/user-index", PAGE);
    OtherFriendActivity activity = open("9");
    View follow = activity.findViewById(R.id.ivWorldFollow);
    // Waits for both visibility and a click listener, since a tap made before the listener is set
    // does nothing.
    assertTrue(waitFor(() -> follow.getVisibility() == View.VISIBLE && follow.hasOnClickListeners()));
    follow.performClick();
    assertTrue(waitFor(() -> backend.last("/v2/user-relation/api") != null));
    LottieAnimationView animation = activity.findViewById(R.id.ivWorldFollowAnimation);
    // played to its end: the page hides the animation and the follow button
    assertTrue(waitFor(() -> animation.getComposition() != null && animation.getVisibility() == View.GONE));
    assertEquals(View.GONE, follow.getVisibility());
  }

  @Test
  public void refusedFollow_keepsTheFollowButton() throws Exception {
    backend.put("/v3/friends/user-index", PAGE);
    // The page loads normally, but the follow call is answered with a 500.
    backend.code("/v2/user-relation/api", 500);
    OtherFriendActivity activity = open("9");
    View follow = activity.findViewById(R.id.ivWorldFollow);
    assertTrue(waitFor(() -> follow.getVisibility() == View.VISIBLE && follow.hasOnClickListeners()));
    follow.performClick();
    assertTrue(waitFor(() -> backend.last("/v2/user-relation/api") != null));
    waitFor(() -> false); // let the reply arrive
    // After the refused follow, the button is still shown.
    assertEquals(View.VISIBLE, follow.getVisibility());
    // No composition was ever set, so the animation did not start.
    assertEquals(null, ((LottieAnimationView) activity.findViewById(R.id.ivWorldFollowAnimation)).getComposition());
  }
}
