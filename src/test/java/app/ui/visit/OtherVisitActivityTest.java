/*
 * Opens another user's visitor list, for user "9" while logged in as user "7", and checks it
 * against stubbed /v2/footprint/others replies. Rows show each visitor's nickname and visit count,
 * and the fourth row shows a lock while the earlier ones do not. An empty reply swaps the list's
 * refresh container for the empty view, and a later load with visitors swaps them back. The
 * default sort label is checked before any data arrives.
 */
package app.ui.visit;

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
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Someone's visitors, as their friend page opens them: beyond the third, locked for a non-member. */
public class OtherVisitActivityTest extends AppTestBase {
  /**
   * Visitor item template: the three %d set id, user_id and the nickname's number. Every visitor
   * has count "2" and so shows "2次".
   */
  static final String VISITOR = "{\"id\":\"%d\",\"user_id\":\"%d\",\"count\":\"2\",\"nickname\":\"访客%d\",\"time_ago\":\"1小时前\",\"match_rate\":\"80\"}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    // Only the user id is set on a fresh profile, and nothing else is set that would mark the user
    // as a member.
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
  }

  private OtherVisitActivity open() {
    Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    OtherVisitActivity.start(page, "9");
    Intent intent = shadowOf(page).getNextStartedActivity();
    return Robolectric.buildActivity(OtherVisitActivity.class, intent).setup().get();
  }

  @Test
  public void listsTheVisitors_lockingTheFourthForANonMember() throws Exception {
    backend.put("/v2/footprint/others", "{\"data\":[" + String.format(VISITOR, 1, 1, 1) + "," + String.format(VISITOR, 2, 2, 2) + ","
        + String.format(VISITOR, 3, 3, 3) + "," + String.format(VISITOR, 4, 4, 4) + "]}");
    OtherVisitActivity activity = open();
    assertEquals("访问时间倒序", ((TextView) activity.findViewById(R.id.tvOtherVisitSort)).getText().toString());
    RecyclerView list = activity.findViewById(R.id.otherVisitList);
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 4));
    assertEquals("t1", backend.last("/v2/footprint/others").header("token"));
    // A RecyclerView creates its child rows only on layout. The whole window is measured and laid
    // out at 1080 by 4000 pixels, tall enough for all four rows to exist for getChildAt.
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 4000);
    View first = list.getChildAt(0);
    assertEquals("访客1", ((TextView) first.findViewById(R.id.tvOtherVisitName)).getText().toString());
    assertEquals("2次", ((TextView) first.findViewById(R.id.tvOtherVisitWatch)).getText().toString());
    // Rows before the fourth keep their lock invisible, so it still holds its space, while the
    // fourth row, at index 3, shows it.
    assertEquals(View.INVISIBLE, first.findViewById(R.id.tvOtherVisitLock).getVisibility());
    assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.tvOtherVisitLock).getVisibility());
  }

  @Test
  public void noVisitors_showsTheEmptyView() throws Exception {
    backend.put("/v2/footprint/others", "{\"data\":[]}");
    OtherVisitActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNodate).getVisibility() == View.VISIBLE
        && activity.findViewById(R.id.otherVisitRefresh).getVisibility() == View.GONE));
  }

  @Test
  public void visitorsAfterAnEmptyReply_showTheList() throws Exception {
    backend.put("/v2/footprint/others", "{\"data\":[]}");
    OtherVisitActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNodate).getVisibility() == View.VISIBLE));
    backend.put("/v2/footprint/others", "{\"data\":[" + String.format(VISITOR, 1, 1, 1) + "]}");
    // Reloads directly with the new reply stubbed. The test expects the list and its refresh
    // container to return and the empty view to go.
    activity.loadVisits(true); // as a new sort order does
    RecyclerView list = activity.findViewById(R.id.otherVisitList);
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.otherVisitRefresh).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.rlNodate).getVisibility());
  }
}
