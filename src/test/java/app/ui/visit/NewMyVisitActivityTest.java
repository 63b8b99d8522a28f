/*
 * Opens the "who visited me" screen as the friend circle does, with token t1 and an empty profile,
 * and checks both outcomes of its /v2/footprint/index request. One visitor in the reply gives a
 * one-row list and a request sent with the token. With no reply stubbed, the list's refresh
 * container is hidden and the empty view is shown instead.
 */
package app.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

public class NewMyVisitActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  /** Opened as the friend circle opens it, with the unread count. */
  private NewMyVisitActivity open() {
    Activity friends = Robolectric.buildActivity(Activity.class).setup().get();
    // "1" is the unread count the friend circle passes along.
    NewMyVisitActivity.start(friends, "1");
    Intent intent = shadowOf(friends).getNextStartedActivity();
    return Robolectric.buildActivity(NewMyVisitActivity.class, intent).setup().get();
  }

  @Test
  public void whoVisitedMe_listsTheVisitors() throws Exception {
    backend.put("/v2/footprint/index", "{\"is_vip\":0,\"data\":[{\"id\":\"1\",\"user_id\":\"8\",\"visit_user_id\":\"8\","
        + "\"count\":\"2\",\"nickname\":\"访客\",\"time_ago\":\"1分钟前\",\"visit_duration\":\"10秒\",\"match_rate\":\"80\",\"status\":\"0\"}]}");
    NewMyVisitActivity activity = open();
    assertTrue(waitFor(() -> backend.last("/v2/footprint/index") != null));
    RecyclerView list = activity.findViewById(R.id.publicVisitList);
    // The adapter may be set only after the reply is handled, so the wait checks it for null
    // first.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    assertEquals("t1", backend.last("/v2/footprint/index").header("token"));
  }

  @Test
  public void noVisitors_showsTheEmptyView() throws Exception {
    // Nothing is stubbed for /v2/footprint/index here, so the screen gets no visitor data to list.
    NewMyVisitActivity activity = open();
    assertTrue(waitFor(() -> backend.last("/v2/footprint/index") != null));
    // The empty state hides the whole refresh container, not just the list inside it.
    assertTrue(waitFor(() -> activity.findViewById(R.id.publicVisitRefresh).getVisibility() == View.GONE));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNodate).getVisibility());
  }
}
