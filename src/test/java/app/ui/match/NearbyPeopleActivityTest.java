/*
 * Drives the nearby-people screen on a stubbed backend with a logged-in token. One test loads two
 * people, checks that the token header was sent, lays the screen out and taps the first row to
 * check that it starts the friend page for that user. The other stubs nothing and waits for the
 * empty view to take the list's place.
 */
package app.ui.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.ui.friend.OtherFriendActivity;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NearbyPeopleActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened as the contacts' add menu opens it. */
  private NearbyPeopleActivity open() {
    return Robolectric.buildActivity(NearbyPeopleActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), NearbyPeopleActivity.class)).setup().get();
  }

  @Test
  public void listsPeopleNearby_andOpensOnesPage() throws Exception {
    // The two people, in list order: user 9 first, then user 10.
    backend.put("/v2/near/ta", "[{\"user_id\":9,\"nickname\":\"阿花\"},{\"user_id\":10,\"nickname\":\"小李\"}]");
    NearbyPeopleActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.nearbyPeopleList);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v2/near/ta").header("token"));
    // The decor view is measured and laid out at 1080x1920 so the list creates row views; without
    // this getChildAt(0) would have no row to click.
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    list.getChildAt(0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(OtherFriendActivity.class.getName(), next.getComponent().getClassName());
    // The numeric user_id 9 from the JSON arrives as the string extra "9".
    assertEquals("9", next.getStringExtra("userId"));
  }

  @Test
  public void nobodyNearby_showsTheEmptyView() throws Exception {
    // Nothing is stubbed for the nearby endpoint here, and the test expects the refresh layout
    // hidden and the no-data view shown.
    NearbyPeopleActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.nearbyPeopleRefresh).getVisibility() == View.GONE));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNodate).getVisibility());
  }
}
