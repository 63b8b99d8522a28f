/*
 * Tests inviting friends into a group. The picker lists the signed-in user's friends, and tapping
 * a friend toggles them into the selection. The counter counts only friends not yet in the group,
 * so tapping a friend who is already a member leaves it unchanged. Tapping the counter sends the
 * invite and closes the screen; with nothing picked it only shows a toast.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

public class AddGroupNumberActivityTest extends ChatTestBase {

  /**
   * Friends are Amy and Ben. Group members are the signed-in user and Amy, so Ben is the only
   * friend who can be invited.
   */
  private AddGroupNumberActivity open() throws Exception {
    signIn();
    backend.put("/v2/user-friend/list", "[{\"user_id\":\"20501\",\"nickname\":\"Amy\"},"
        + "{\"user_id\":\"20502\",\"nickname\":\"Ben\"}]");
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"10001\",\"leader\":\"1\",\"nickname\":\"Me\"},"
        + "{\"user_id\":\"20501\",\"leader\":\"3\",\"nickname\":\"Amy\"}]");
    // the "+" tile of the group settings' member strip starts it this way
    Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
    AddGroupNumberActivity.open(settings, "93");
    AddGroupNumberActivity page = Robolectric.buildActivity(AddGroupNumberActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().get();
    RecyclerView list = page.findViewById(R.id.rvMangerNumberList);
    // Two rows means the list holds the two friends.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    return page;
  }

  @Test
  public void aFriendNotYetInTheGroup_isInvited_aMemberCannotBePicked() throws Exception {
    AddGroupNumberActivity page = open();
    RecyclerView list = page.findViewById(R.id.rvMangerNumberList);
    TextView count = page.findViewById(R.id.tvMangerSub);
    tapRowShowing(list, "Ben");
    assertEquals("1", count.getText().toString());
    // Amy is already a member, so her tap leaves the count at 1.
    tapRowShowing(list, "Amy");
    assertEquals("1", count.getText().toString());

    // The counter view doubles as the submit button.
    count.performClick();
    assertTrue(waitFor(page::isFinishing));
    assertNotNull(backend.last("/v2/group-main/invite-group"));
  }

  @Test
  public void nobodyPicked_sendsNoInvite() throws Exception {
    AddGroupNumberActivity page = open();
    page.findViewById(R.id.tvMangerSub).performClick();
    assertEquals("请选择增加的用户", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/group-main/invite-group"));
    // With nothing picked the screen stays open, so the user can still choose.
    assertFalse(page.isFinishing());
  }
}
