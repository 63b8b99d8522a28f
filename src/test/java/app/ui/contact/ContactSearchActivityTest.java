/*
 * Checks friend search reached from the contacts list. Two friends are stubbed, ActContactList is
 * started through its own createIntent, and tapping its first row must start
 * ContactSearchActivity. Typing a prefix must narrow the hits to the single matching friend
 * without any search-friend request. The hit's button must then start BHChatActivity for that
 * friend's id.
 */
package app.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.NoticeSum;
import app.ui.chat.BHChatActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Searching my friends from the contacts' search row: the loaded friends are filtered on the phone. */
public class ContactSearchActivityTest extends ChatTestBase {

  @Test
  public void theLoadedFriendsAreFilteredByName_andAHitsButtonOpensTheChat() throws Exception {
    signIn();
    backend.put("/v2/user-friend/friend-list", "[{\"user_id\":\"21401\",\"nickname\":\"Ann\",\"friend_first_char\":\"A\"},"
        + "{\"user_id\":\"21402\",\"nickname\":\"Bob\",\"friend_first_char\":\"B\"}]");
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    ActContactList.createIntent(home, new NoticeSum()).start();
    ActContactList contacts = Robolectric.buildActivity(ActContactList.class, shadowOf(home).getNextStartedActivity())
        .setup().get();
    RecyclerView nav = contacts.findViewById(R.id.contacts_list);
    // Waits for the friend-list request and more than four rows, so the list holds loaded data and
    // not only what it shows before the reply.
    assertTrue(waitFor(() -> backend.last("/v2/user-friend/friend-list") != null && nav.getAdapter().getItemCount() > 4));
    // Scrolling back to the top makes sure position 0 is laid out and has a holder to click.
    nav.scrollToPosition(0);
    assertTrue(waitFor(() -> nav.findViewHolderForAdapterPosition(0) != null));
    nav.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent search = shadowOf(contacts).getNextStartedActivity();
    assertEquals(ContactSearchActivity.class.getName(), search.getComponent().getClassName());

    ContactSearchActivity page = Robolectric.buildActivity(ContactSearchActivity.class, search).setup().get();
    ((EditText) page.findViewById(R.id.contacts_search_input)).setText("Bo");
    RecyclerView hits = page.findViewById(R.id.contacts_search_list);
    assertTrue(waitFor(() -> hits.getAdapter().getItemCount() == 1 && hits.findViewHolderForAdapterPosition(0) != null));
    assertEquals("Bob", ((TextView) hits.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.item_contact_user2_text1)).getText().toString());
    // No request on the server search path shows that the filtering was done on the phone, over
    // the friends already loaded.
    assertNull(backend.last("/v2/user-friend/search-friend"));

    hits.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_contact_user2_btn0).performClick();
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals(BHChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("21402", chat.getData().getQueryParameter("targetId"));
  }
}
