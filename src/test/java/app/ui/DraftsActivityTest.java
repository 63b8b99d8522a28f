/*
 * Checks DraftsActivity against a canned /v2/drafts/index reply. The list fills with both drafts
 * and hides the empty view. A tap on a draft of type xsj starts ActPublishWorld with the draft as
 * a string extra, and a tap on an unknown type shows a toast. With no reply registered, the
 * refresh view is hidden and the empty view is shown.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DraftsActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened as ActPublishWorld opens it. */
  private DraftsActivity open() {
    return Robolectric.buildActivity(DraftsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DraftsActivity.class)).setup().get();
  }

  /**
   * Rows exist only after layout; a fixed 1080x1920 pass lets getChildAt(0) and getChildAt(1)
   * return the two drafts.
   */
  private static void layout(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
  }

  @Test
  public void listsDrafts_andReopensOneInThePublisher() throws Exception {
    backend.put("/v2/drafts/index", "[{\"id\":4,\"type\":\"xsj\",\"time_update_format\":\"昨天\",\"content\":{\"content\":\"草稿\"}},"
        + "{\"id\":5,\"type\":\"abc\",\"content\":{\"content\":\"别的\"}}]");
    DraftsActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.drafts_recycler_view);
    // The list request is asynchronous, so the test polls until the adapter exists and counts both
    // drafts, including the one of unknown type.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v2/drafts/index").header("token"));
    assertEquals(View.GONE, activity.findViewById(R.id.empty_content_view).getVisibility());
    layout(list);
    list.getChildAt(0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ActPublishWorld.class.getName(), next.getComponent().getClassName());
    // Only containment of the content text is checked, not the exact serialised form of the draft.
    assertTrue(next.getStringExtra("draftsItem").contains("草稿"));

    // a draft of a type the app does not know stays on the list
    list.getChildAt(1).performClick();
    assertEquals("未知类型", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void noDrafts_showsTheEmptyView() throws Exception {
    DraftsActivity activity = open();
    // With no reply registered, the end of the load shows as the refresh view turning GONE; only
    // then is the empty view checked.
    assertTrue(waitFor(() -> activity.findViewById(R.id.drafts_refresh).getVisibility() == View.GONE));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_content_view).getVisibility());
  }
}
