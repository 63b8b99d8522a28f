/*
 * Exercises both pages of the add-friends screen's pager: phone-book suggestions on the first page
 * and nearby groups on the second. open() signs in, grants READ_CONTACTS and lets
 * ContactHelper.openAddFriends build the starting intent, so both tests start the screen the way
 * the contacts menu does. page() and row() locate a bound row in one pager page and wait until the
 * adapter has bound it. Each test stubs its backend paths before calling open().
 */
package app.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.ui.chat.scan.AddFriendsDetailActivity;
import app.util.chat.ContactHelper;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AddFriendsActivityTest extends ChatTestBase {

  private AddFriendsActivity open() {
    signIn();
    // Granted before the activity is built, so any permission check it makes during setup already
    // passes.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    // the contacts' "+" menu item "添加朋友" starts it this way
    Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
    ContactHelper.openAddFriends(contacts);
    return Robolectric.buildActivity(AddFriendsActivity.class, shadowOf(contacts).getNextStartedActivity())
        .setup().get();
  }

  /** The list of the pager's page at the index (both pages are made at once, in order). */
  private static RecyclerView page(AddFriendsActivity activity, int index) {
    androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.friends_add_viewpager);
    // Returns null instead of throwing while the pager has index or fewer children, so callers can
    // poll it inside waitFor; for example, index 1 with one child gives null.
    return pager.getChildCount() <= index ? null
        : pager.getChildAt(index).findViewById(R.id.friends_add_pager_recycler_view);
  }

  private static View row(RecyclerView list, int position) throws Exception {
    // Polls until the adapter holds more than position items and a holder is bound there, because
    // findViewHolderForAdapterPosition returns null for rows that are not laid out yet.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
        && list.findViewHolderForAdapterPosition(position) != null));
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void peopleFromThePhoneBook_areSuggested_andAddingOneOpensTheirPage() throws Exception {
    // Stubbed before open() so that the suggestion request made while the screen starts finds its
    // reply.
    backend.put("/v2/user-friend/maybe-know", "[{\"id\":\"20801\",\"nickname\":\"Tom\",\"text\":\"手机联系人\","
        + "\"status\":\"0\",\"button_text\":\"添加\"}]");
    backend.put("/v2/user-friend/get-friend-set", "{\"user_id\":\"20801\",\"nickname\":\"Tom\"}");
    AddFriendsActivity activity = open();
    assertTrue(waitFor(() -> page(activity, 0) != null));
    View tom = row(page(activity, 0), 0);
    assertEquals("Tom", ((TextView) tom.findViewById(R.id.friends_act_add_view_pager_text1)).getText().toString());

    // The add button triggers the get-friend-set request, and the detail page is expected only
    // after that reply.
    tom.findViewById(R.id.friends_act_add_view_pager_btn0).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/user-friend/get-friend-set") != null));
    Intent detail = null;
    // The detail screen starts asynchronously after the reply, so the loop polls up to 100 times,
    // letting waitFor run pending work each time. getNextStartedActivity consumes the intent it
    // returns, so the loop stops at the first non-null intent.
    for (int i = 0; i < 100 && detail == null; i++) {
      waitFor(() -> true);
      detail = shadowOf(activity).getNextStartedActivity();
    }
    assertNotNull(detail);
    assertEquals(AddFriendsDetailActivity.class.getName(), detail.getComponent().getClassName());
  }

  @Test
  public void aNearbyGroupIsJoined_andWaitsForApproval() throws Exception {
    backend.put("/v2/group-main/nearby", "[{\"id\":\"97\",\"name\":\"跑团\",\"distance\":\"1.2km\","
        + "\"status\":\"0\",\"button_text\":\"加入\"}]");
    AddFriendsActivity activity = open();
    // The nearby-group tab triggers the nearby request and fills the second page, which is why the
    // wait needs both the request and page index 1.
    activity.findViewById(R.id.friends_add_nearby_group).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/group-main/nearby") != null && page(activity, 1) != null));
    View group = row(page(activity, 1), 0);
    assertEquals("跑团", ((TextView) group.findViewById(R.id.friends_act_add_view_pager_text1)).getText().toString());
    assertEquals("1.2km", ((TextView) group.findViewById(R.id.friends_act_add_view_pager_text2)).getText().toString());

    group.findViewById(R.id.friends_act_add_view_pager_btn0).performClick();
    // No reply is stubbed for join-group, so this wait checks only that the request reached the
    // backend stub.
    assertTrue(waitFor(() -> backend.last("/v2/group-main/join-group") != null));
    // the server's text is not "加入成功": the row now waits for the group's approval
    assertTrue(waitFor(() -> {
      // The holder is fetched again on every poll because the row can be rebound to a different
      // view after the join.
      RecyclerView.ViewHolder h = page(activity, 1).findViewHolderForAdapterPosition(0);
      return h != null && "待通过".equals(((TextView) h.itemView.findViewById(R.id.friends_act_add_view_pager_btn1_text))
          .getText().toString()) && h.itemView.findViewById(R.id.friends_act_add_view_pager_btn0).getVisibility() == View.GONE;
    }));
  }
}
