/*
 * Checks member removal for group 94, opened with the caller's role 2. The three served members
 * have leader values 1, 2 and 3. Tapping the owner and the caller's own row leaves nothing
 * selected, so submitting only toasts. Tapping the third member then lets the submit send the
 * removal request and finish the screen.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReduceGroupNumberActivityTest extends ChatTestBase {

  @Test
  public void anAdminRemovesAPlainMember_butNotTheOwner() throws Exception {
    signIn();
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"20601\",\"leader\":\"1\",\"nickname\":\"Owen\"},"
        + "{\"user_id\":\"10001\",\"leader\":\"2\",\"nickname\":\"Me\"},"
        + "{\"user_id\":\"20603\",\"leader\":\"3\",\"nickname\":\"Zoe\"}]");
    // the "-" tile of the group settings' member strip starts it this way, with my role
    Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
    // The third argument is the caller's own role. With 2 here, the test expects both the owner
    // (1) and the caller's own row to be unselectable.
    ReduceGroupNumberActivity.start(settings, "94", "2");
    ReduceGroupNumberActivity page = Robolectric.buildActivity(ReduceGroupNumberActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().get();
    RecyclerView list = page.findViewById(R.id.rvMangerNumberList);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));

    // The same view is looked up again by id below; both refer to the single submit button.
    TextView submit = page.findViewById(R.id.tvMangerSub);
    tapRowShowing(list, "Owen");
    tapRowShowing(list, "Me");
    page.findViewById(R.id.tvMangerSub).performClick();
    assertEquals("请选择移除的用户", ShadowToast.getTextOfLatestToast());

    tapRowShowing(list, "Zoe");
    submit.performClick();
    assertTrue(waitFor(page::isFinishing));
    // Only the fact that a removal request was sent is checked, not what it carried.
    assertNotNull(backend.last("/v2/group-main/remove-member"));
  }
}
