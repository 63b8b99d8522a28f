/*
 * Drives the group-creation screen against the stubbed backend. open signs in, stubs a two-friend
 * list and waits until both rows are bound, and tapRow picks friends by the name each row shows.
 * Picking two friends and submitting posts a create-group request and hands off to the group chat.
 * One friend goes straight to a private chat without that request, no friend is refused with a
 * toast, and a server error keeps the screen open.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CreateGroupChatActivityTest extends ChatTestBase {
  /**
   * Two friends, so open waits for exactly two rows; the private-chat test relies on Ben's id
   * being 20052.
   */
  private static final String FRIENDS = "[{\"user_id\":\"20051\",\"nickname\":\"Amy\"},"
      + "{\"user_id\":\"20052\",\"nickname\":\"Ben\"}]";

  /**
   * Depth-first search of the view tree for the first TextView whose text equals the given string
   * exactly; returns null when nothing matches, including for a leaf view that is not a TextView.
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

  /** Taps the friend row that shows the name (scrolled into view first). */
  static void tapRow(RecyclerView list, String name) throws Exception {
    // Rows that are not laid out have no view holder, and findViewHolderForAdapterPosition returns
    // null for them, so each position is scrolled to first; a row whose holder is still null is
    // skipped, and reaching the end without a match fails with an AssertionError naming the row.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      waitFor(() -> true);
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
      if (row != null && findText(row.itemView, name) != null) {
        // The click goes to the item's inner layout view, not to itemView itself.
        row.itemView.findViewById(R.id.chat_create_group_user_item_layout).performClick();
        return;
      }
    }
    throw new AssertionError("no row " + name);
  }

  private CreateGroupChatActivity open() throws Exception {
    signIn();
    backend.put("/v2/user-friend/list", FRIENDS);
    // the contacts' "+" menu starts it this way (ContactHelper)
    CreateGroupChatActivity page = Robolectric.buildActivity(CreateGroupChatActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), CreateGroupChatActivity.class)).setup().get();
    RecyclerView list = page.findViewById(R.id.chat_create_group_user_list);
    // Waiting for a count of 2, not just for an adapter, makes sure the stubbed friend list has
    // arrived before any row is tapped.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    return page;
  }

  @Test
  public void twoPickedFriends_makeAGroupOnTheServer_andItsChatOpens() throws Exception {
    CreateGroupChatActivity page = open();
    RecyclerView list = page.findViewById(R.id.chat_create_group_user_list);
    tapRow(list, "Amy");
    tapRow(list, "Ben");
    // After two picks the submit button's text is the picked count, "2".
    assertEquals("2", ((TextView) page.findViewById(R.id.chat_create_group_submit)).getText().toString());

    // The create response is stubbed only now, after picking; it must be in place before the
    // submit click sends the request. Its id 61 is what the chat intent's targetId carries below.
    backend.put("/v2/group-main/create-group", "{\"id\":61,\"name\":\"Me、Amy、Ben\",\"member_count\":3}");
    page.findViewById(R.id.chat_create_group_submit).performClick();
    assertTrue(waitFor(page::isFinishing));
    assertNotNull(backend.last("/v2/group-main/create-group"));
    // The started intent targets the chat screen with a URI whose path names the conversation type
    // and whose targetId query parameter names the group.
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals(BHChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("/conversation/group", chat.getData().getPath());
    assertEquals("61", chat.getData().getQueryParameter("targetId"));
  }

  @Test
  public void oneFriend_opensAPrivateChat_noneIsRefused() throws Exception {
    CreateGroupChatActivity page = open();
    // Submitting with nobody picked shows a toast and starts nothing.
    page.findViewById(R.id.chat_create_group_submit).performClick();
    assertEquals("请选择群聊用户", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(page).getNextStartedActivity());

    // With one friend picked, submit opens a private chat whose targetId is that friend's user_id,
    // 20052 for Ben, and no create-group request is made.
    tapRow(page.findViewById(R.id.chat_create_group_user_list), "Ben");
    page.findViewById(R.id.chat_create_group_submit).performClick();
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals("/conversation/private", chat.getData().getPath());
    assertEquals("20052", chat.getData().getQueryParameter("targetId"));
    assertNull(backend.last("/v2/group-main/create-group"));
  }

  @Test
  public void aFailedCreate_saysSoAndStays() throws Exception {
    CreateGroupChatActivity page = open();
    RecyclerView list = page.findViewById(R.id.chat_create_group_user_list);
    tapRow(list, "Amy");
    tapRow(list, "Ben");
    // A 500 for create-group; the wait needs both the recorded request and some toast, since the
    // failure is reported asynchronously, and the page must not be finishing afterwards.
    backend.code("/v2/group-main/create-group", 500);
    page.findViewById(R.id.chat_create_group_submit).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/group-main/create-group") != null
        && ShadowToast.getLatestToast() != null));
    assertTrue(!page.isFinishing());
  }
}
