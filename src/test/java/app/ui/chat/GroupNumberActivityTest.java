/*
 * Checks the member list screen opened with group "104" and role "3": stubbed members come first,
 * in response order, then one invite tile. A member's tile starts OtherFriendActivity and the
 * invite tile starts AddGroupNumberActivity. Posting a GroupSetEvent with ADD_GROUP_MUNBER on the
 * default EventBus makes the screen fetch and show the member list again.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.event.GroupSetEvent;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** All of a group's members: a plain member gets the invite tile only; a member's tile opens their page. */
public class GroupNumberActivityTest extends ChatTestBase {

  @Test
  public void membersAreListedWithTheInviteTile_andReloadWhenSomeoneIsAdded() throws Exception {
    signIn();
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"10001\",\"leader\":\"3\",\"nickname\":\"Me\"},"
        + "{\"user_id\":\"21301\",\"leader\":\"1\",\"nickname\":\"Owen\"}]");
    // the group settings' "more members" row starts it this way, with my role
    Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
    // The screen's start arguments are the group id and my role, both as strings.
    GroupNumberActivity.start(settings, "104", "3");
    GroupNumberActivity page = Robolectric.buildActivity(GroupNumberActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().get();
    RecyclerView list = page.findViewById(R.id.rvGroupNumber);
    // Two members plus the invite tile give 3 items; also waiting for the holder at position 2
    // means the tile is bound before it is clicked.
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null));
    assertEquals("Owen", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.groupNickName))
        .getText().toString());

    // Position 1 is Owen, the second stubbed member, and its tile opens that member's page.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals(app.ui.friend.OtherFriendActivity.class.getName(),
        shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    assertEquals(AddGroupNumberActivity.class.getName(),
        shadowOf(page).getNextStartedActivity().getComponent().getClassName());

    // The new stub has three members; after the event the count becomes 4, three members plus the
    // tile, which shows the list was fetched again rather than kept.
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"10001\",\"leader\":\"3\",\"nickname\":\"Me\"},"
        + "{\"user_id\":\"21301\",\"leader\":\"1\",\"nickname\":\"Owen\"},{\"user_id\":\"21302\",\"leader\":\"3\",\"nickname\":\"Pam\"}]");
    EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.ADD_GROUP_MUNBER));
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 4));
  }
}
