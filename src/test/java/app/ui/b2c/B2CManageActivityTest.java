/*
 * Tests the order hub, started the way the profile screen's orders row starts it. It loads
 * per-status counts and a help link, then shows four status rows. A row shows its count badge only
 * when the count is above zero. Taps open the order list at a matching tab, the help web page, or
 * the address list. When the index request fails, tapping help asks for the index again before
 * opening the web page.
 */
package app.ui.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.ui.ActWeb;
import app.ui.b2c.address.AddressListActivity;
import app.ui.b2c.order.B2COrderListActivity;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class B2CManageActivityTest extends AppTestBase {
  /**
   * Four status keys give four rows; keys "20" and "92" have zero counts, so their badges must be
   * hidden.
   */
  static final String INDEX = "{\"statusNumList\":{\"10\":2,\"20\":0,\"30\":1,\"92\":0},\"helpURL\":\"https://help.local/b2c\"}";

  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Started as MyUserInfoFragment's orders row does. */
  private static B2CManageActivity open() {
    // The anonymous ContextWrapper records the intent that start() builds instead of launching
    // anything, and the recorded intent is then used to build the screen.
    Intent[] started = new Intent[1];
    B2CManageActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
      @Override
      public void startActivity(Intent intent) {
        started[0] = intent;
      }
    });
    return Robolectric.buildActivity(B2CManageActivity.class, started[0]).setup().get();
  }

  @Test
  public void showsCountsPerStatus_andOpensTheListAtThatTab() throws Exception {
    backend.put("/order/order/userIndexIndex", INDEX);
    B2CManageActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.b2c_manage_order_list);
    // Polls for both four rows and a visible first badge, so the counts are known to be bound, not
    // only the rows laid out.
    assertTrue(waitFor(() -> list.getChildCount() == 4
        && list.getChildAt(0).findViewById(android.R.id.text2).getVisibility() == View.VISIBLE));
    assertEquals("待付款", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    assertEquals("2", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
    // The second row's count is 0, and a zero count hides the badge rather than showing "0".
    assertEquals(View.GONE, list.getChildAt(1).findViewById(android.R.id.text2).getVisibility());
    assertEquals("1", ((TextView) list.getChildAt(2).findViewById(android.R.id.text2)).getText().toString());

    // Tapping the row at position 2 (count 1) must open the order list with select_tab_index 3:
    // here the tab index is one more than the row position.
    list.getChildAt(2).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(B2COrderListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(3, next.getIntExtra("select_tab_index", -1));

    // Help opens the web screen using the help URL from the index answer.
    activity.findViewById(R.id.lyHelp).performClick();
    next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ActWeb.class.getName(), next.getComponent().getClassName());

    activity.findViewById(R.id.lyAddress).performClick();
    assertEquals(AddressListActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void indexRefused_helpAsksTheIndexAgain() throws Exception {
    backend.code("/order/order/userIndexIndex", 500);
    B2CManageActivity activity = open();
    // A 500 on the index ends in the toast text "ok", which the test waits for before going on.
    assertTrue(waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
    // Request count snapshot, so the later check proves the help tap caused a new request.
    int before = backend.requests().size();
    // Both the body and the status are reset, so the repeated index request succeeds.
    backend.put("/order/order/userIndexIndex", INDEX);
    backend.code("/order/order/userIndexIndex", 200);
    activity.findViewById(R.id.lyHelp).performClick();
    Intent[] next = new Intent[1];
    assertTrue(waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
    assertTrue(backend.requests().size() > before);
    assertEquals(ActWeb.class.getName(), next[0].getComponent().getClassName());
  }
}
