/*
 * Drives ActUserCenter2 through a real launch: a blank host activity calls
 * createIntent(...).start(), and the intent Robolectric records as started is replayed to build
 * ActUserCenter2. The test then checks the fans row rendered from the canned
 * /v2/user-relation/index reply and the token header that request carried. @Before stores a login
 * with token t1 and a profile with user id 7 before any activity is built. An empty user id makes
 * the screen finish during setup.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserCenterTab;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Someone's follow / fans lists, as the friend circle's header opens them. */
public class ActUserCenter2Test extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
  }

  /**
   * The tab index goes straight to createIntent; index 1 is the FANS entry of the list built here,
   * and both tabs get a count of 0.
   */
  private ActUserCenter2 open(String userId, int tab) {
    Activity circle = Robolectric.buildActivity(Activity.class).setup().get();
    ActUserCenter2.createIntent(circle, userId, tab,
        Arrays.asList(UserCenterTab.FOLLOW.count(0), UserCenterTab.FANS.count(0)), "阿花").start();
    Intent intent = shadowOf(circle).getNextStartedActivity();
    return Robolectric.buildActivity(ActUserCenter2.class, intent).setup().get();
  }

  /**
   * RecyclerView creates its row views only during layout, so a fixed 1080x1920 pass is needed
   * before findViewById can reach a row's name.
   */
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void fansTab_listsTheFans() throws Exception {
    backend.put("/v2/user-relation/index", "[{\"id\":1,\"user\":{\"user_id\":\"8\",\"uid\":\"108\",\"nickname\":\"小红\"},\"time_new\":\"1\"}]");
    ActUserCenter2 activity = open("9", 1);
    View root = activity.getWindow().getDecorView();
    // Rows appear only after the asynchronous reply arrives, so each poll lays the window out
    // again and then looks for the first fans row's name.
    assertTrue(waitFor(() -> {
      layout(root);
      TextView name = root.findViewById(R.id.item_fans_user_name);
      return name != null && "小红".equals(name.getText().toString());
    }));
    assertEquals("t1", backend.last("/v2/user-relation/index").header("token"));
  }

  @Test
  public void withoutAUser_closes() {
    ActUserCenter2 activity = open("", 0);
    assertTrue(activity.isFinishing());
  }
}
