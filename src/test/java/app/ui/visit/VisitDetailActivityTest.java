/*
 * Drives the visitor-detail screen against stubbed backend paths. Each test signs in, then stubs
 * or refuses the visitor request and the visit-list request, and launches the screen through its
 * own start method. It then checks the list rows, the token header or the toast. The list puts the
 * visitor header at position 0 and the visits after it, and rows are read only after a forced
 * layout.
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
import org.robolectric.shadows.ShadowToast;

/** One visitor's record: who they are, then each visit. */
public class VisitDetailActivityTest extends AppTestBase {
  /**
   * Runs before each test. The login token t1 is what the token-header assertions compare against,
   * and the profile carries user id 7.
   */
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
   * Launches the screen the way the app does: start is called on a plain host activity with the
   * arguments 3 and 9, and the intent it records is replayed into a fresh activity.
   */
  private VisitDetailActivity open() {
    Activity visitors = Robolectric.buildActivity(Activity.class).setup().get();
    VisitDetailActivity.start(visitors, "3", "9");
    Intent intent = shadowOf(visitors).getNextStartedActivity();
    return Robolectric.buildActivity(VisitDetailActivity.class, intent).setup().get();
  }

  @Test
  public void showsTheVisitor_thenTheVisits() throws Exception {
    backend.put("/v2/footprint/visit-detail", "{\"user\":{\"nickname\":\"小红\",\"crown\":\"0\",\"count\":\"3\",\"days\":\"7\",\"match_rate\":\"80%\"}}");
    backend.put("/v2/footprint/get-date", "[{\"id\":1200,\"created_time\":\"12-01 10:00\",\"visit_duration\":\"5秒\"}]");
    VisitDetailActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.visitDetailList);
    // Two items means the header and the single stubbed visit have both arrived.
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v2/footprint/get-date").header("token"));
    View root = activity.getWindow().getDecorView();
    // Lays the window out at 1080 by 1920 so the list creates its row views before getChildAt
    // reads them.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    assertEquals("小红", ((TextView) list.getChildAt(0).findViewById(R.id.tvVisitDetailHeadName)).getText().toString());
    // The 7 and the 3 in the sentence come from the stub's days and count fields.
    assertEquals("在过去的7天内，Ta访问你主页了3次",
        ((TextView) list.getChildAt(0).findViewById(R.id.tvVisitDetailHeadRecord)).getText().toString());
    // more than 999 shows as 999+
    assertEquals("999+", ((TextView) list.getChildAt(1).findViewById(R.id.tvItemVisitDetailNumber)).getText().toString());
    assertEquals("停留5秒", ((TextView) list.getChildAt(1).findViewById(R.id.tvItemVisitDetailWaitTime)).getText().toString());
  }

  @Test
  public void refusedVisitor_saysSo_butStillAsksForTheVisits() throws Exception {
    // With the visitor request refused, the screen must still ask for the visits and show a toast.
    backend.code("/v2/footprint/visit-detail", 500);
    open();
    assertTrue(waitFor(() -> backend.last("/v2/footprint/get-date") != null));
    assertTrue(ShadowToast.getLatestToast() != null);
  }

  @Test
  public void refusedVisitorWithNoVisits_showsTheEmptyHeader() throws Exception {
    backend.code("/v2/footprint/visit-detail", 500);
    VisitDetailActivity activity = open();
    assertTrue(waitFor(() -> backend.last("/v2/footprint/get-date") != null));
    RecyclerView list = activity.findViewById(R.id.visitDetailList);
    // No visits are stubbed here, so only the header remains and the list settles at one item.
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    assertEquals(1, list.getChildCount());
  }
}
