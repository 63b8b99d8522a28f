/*
 * Tests the contacts list: friends grouped under letter headers, a tap opening the chat, and the
 * fixed new-friends row with its application badge. Two static helpers, findText and row, find a
 * row by its text even when the row is off screen, by scrolling each position into view.
 * ActContactApplyListTest reuses them. Each page is built from the intent that createIntent
 * records as started from a bare host activity, with a NoticeSum supplying the counts.
 */
package app.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.NoticeSum;
import app.ui.chat.BHChatActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActContactListTest extends ChatTestBase {

  /**
   * Depth-first search for a TextView whose text equals the given text exactly. Returns the first
   * match or null, and text must not be null.
   */
  static View findText(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View v = findText(((ViewGroup) root).getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  /** The row of the list that shows the text, scrolled into view. */
  static View row(RecyclerView list, String text) throws Exception {
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      // An always-true wait lets the scroll's layout pass run before the holder is looked up.
      waitFor(() -> true);
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
      if (holder != null && findText(holder.itemView, text) != null) return holder.itemView;
    }
    return null;
  }

  private ActContactList open(NoticeSum notice) {
    // the messages tab's contacts button starts it this way (F4Friends)
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    ActContactList.createIntent(home, notice).start();
    return Robolectric.buildActivity(ActContactList.class, shadowOf(home).getNextStartedActivity()).setup().get();
  }

  @Test
  public void friendsAreListedUnderTheirLetter_andATapOpensTheChat() throws Exception {
    signIn();
    backend.put("/v2/user-friend/friend-list", "[{\"user_id\":\"20081\",\"nickname\":\"Ann\",\"friend_first_char\":\"A\"},"
        + "{\"user_id\":\"20082\",\"nickname\":\"Bob\",\"friend_first_char\":\"B\"}]");
    ActContactList page = open(new NoticeSum());
    RecyclerView list = page.findViewById(R.id.contacts_list);
    // Two friend rows and their two letter headers make 4 items, so more than 4 means the fixed
    // rows have been added as well.
    assertTrue(waitFor(() -> backend.last("/v2/user-friend/friend-list") != null
        && list.getAdapter().getItemCount() > 4));
    // "A" is the header built from the first friend's "friend_first_char".
    assertNotNull(row(list, "A"));
    View bob = row(list, "Bob");
    assertNotNull(bob);

    bob.performClick();
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals(BHChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("20082", chat.getData().getQueryParameter("targetId"));
  }

  @Test
  public void theNewFriendsRow_showsTheApplyCount_andOpensTheApplications() throws Exception {
    signIn();
    NoticeSum notice = new NoticeSum();
    // Three pending applications should show "3" on the new-friends row's badge.
    notice.countApply = 3;
    ActContactList page = open(notice);
    RecyclerView list = page.findViewById(R.id.contacts_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    View newFriends = row(list, "新的朋友");
    TextView count = newFriends.findViewById(R.id.item_contact_count);
    assertEquals(View.VISIBLE, count.getVisibility());
    assertEquals("3", count.getText().toString());

    newFriends.performClick();
    assertEquals(ActContactApplyList.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    // Opening the applications hides the badge.
    assertEquals(View.GONE, count.getVisibility());
  }
}
