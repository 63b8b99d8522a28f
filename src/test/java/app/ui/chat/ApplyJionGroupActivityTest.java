/*
 * Tests the join-applications screen of a group. It lists applications fetched for the group id. A
 * pending one (`status` "0") shows an "审核" button that opens an audit dialog. Agreeing posts the
 * audit and relabels the row "已通过". With no applications, an empty view replaces the refresh list.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ApplyJionGroupActivityTest extends ChatTestBase {

  /**
   * Starts the screen through `ApplyJionGroupActivity.start` from a host activity, then builds the
   * page from the captured intent. The applications are stubbed first, because the page fetches
   * them during `setup()`.
   */
  private ApplyJionGroupActivity open(String applications) throws Exception {
    signIn();
    backend.put("/v2/group-join-apply/get-application", applications);
    // started from the group's manage screen
    Activity manage = Robolectric.buildActivity(Activity.class).setup().get();
    ApplyJionGroupActivity.start(manage, "71");
    android.content.Intent started = org.robolectric.Shadows.shadowOf(manage).getNextStartedActivity();
    return Robolectric.buildActivity(ApplyJionGroupActivity.class, started).setup().get();
  }

  @Test
  public void aPendingApplication_isAgreedThroughTheAuditDialog() throws Exception {
    // "a1" is pending with `status` "0"; "a2" has `status` "2". Only the first row is checked.
    ApplyJionGroupActivity page = open("[{\"id\":\"a1\",\"group_id\":\"71\",\"user_id\":\"20061\","
        + "\"nickname\":\"Cat\",\"statement\":\"我是Cat\",\"status\":\"0\"},"
        + "{\"id\":\"a2\",\"group_id\":\"71\",\"user_id\":\"20062\",\"nickname\":\"Dan\",\"status\":\"2\"}]");
    RecyclerView list = page.findViewById(R.id.applyJionGroupList);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
        && list.findViewHolderForAdapterPosition(0) != null));
    // The pending row's action button reads "审核".
    TextView audit = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemApplySub);
    assertEquals("审核", audit.getText().toString());

    audit.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tvApplyeAgree).performClick();
    // Looks up the row again on every poll, because the adapter may rebind it after the audit and
    // an earlier holder could be stale.
    assertTrue(waitFor(() -> {
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
      return row != null && "已通过".equals(((TextView) row.itemView.findViewById(R.id.itemApplySub)).getText().toString());
    }));
    assertNotNull(backend.last("/v2/group-join-apply/audit-application"));
  }

  @Test
  public void noApplications_showTheEmptyView() throws Exception {
    ApplyJionGroupActivity page = open("[]");
    View empty = page.findViewById(R.id.rlNodate);
    assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE));
    // When the list is empty, the refresh layout is hidden so that only the empty view shows.
    assertEquals(View.GONE, page.findViewById(R.id.applyJionGroupRefresh).getVisibility());
  }
}
