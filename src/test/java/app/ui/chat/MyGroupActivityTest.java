/*
 * Tests the joined-groups list reached from the contacts screen. open() walks from a bare activity
 * through the contact list's joined-groups row, so each test goes through the real navigation
 * intents. The first test serves three groups and checks sorting, section labels, search filtering
 * and the chat intent that a tap starts. The second serves an empty array and expects the empty
 * view to take the list's place. Each test stubs the group list after signIn() and before open()
 * builds the screens.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.NoticeSum;
import app.ui.contact.ActContactList;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyGroupActivityTest extends ChatTestBase {

  /**
   * Builds the group list screen by replaying two intents: the contact list intent captured from a
   * bare host, then the one the contact list starts when its joined-groups row is tapped. The
   * class-name check fails early if that row leads somewhere else.
   */
  private MyGroupActivity open() throws Exception {
    // the contacts' "加入的群" row starts it
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    ActContactList.createIntent(home, new NoticeSum()).start();
    ActContactList contacts = Robolectric.buildActivity(ActContactList.class, shadowOf(home).getNextStartedActivity())
        .setup().get();
    RecyclerView nav = contacts.findViewById(R.id.contacts_list);
    // The wait asks for at least three rows, so the joined-groups row has had time to appear
    // before it is looked for.
    assertTrue(waitFor(() -> nav.getAdapter() != null && nav.getAdapter().getItemCount() >= 3));
    tapRowShowing(nav, "加入的群");
    Intent started = shadowOf(contacts).getNextStartedActivity();
    assertEquals(MyGroupActivity.class.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(MyGroupActivity.class, started).setup().get();
  }

  /**
   * Scrolls first because a RecyclerView keeps holders only for rows that are laid out.
   * findViewHolderForAdapterPosition returns null for the others, so the wait covers the layout
   * pass.
   */
  private static TextView text(RecyclerView list, int position, int id) throws Exception {
    list.scrollToPosition(position);
    assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  @Test
  public void pinnedGroupsComeFirst_theRestByLetter_andATapOpensTheGroupChat() throws Exception {
    signIn();
    backend.put("/v2/group-main/group-list", "[{\"id\":\"31\",\"name\":\"Zoo群\",\"is_top\":\"0\"},"
        + "{\"id\":\"32\",\"name\":\"阿里群\",\"is_top\":\"1\"},{\"id\":\"33\",\"name\":\"Book群\",\"is_top\":\"0\"}]");
    MyGroupActivity page = open();
    RecyclerView list = page.findViewById(R.id.rvMyGroupList);
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
    // Group 32 has is_top 1, so it comes first although it was served second, and it carries the
    // pinned label instead of a letter. The other two follow by name, Book before Zoo, and Book is
    // labelled with its first letter B.
    assertEquals("阿里群", text(list, 0, R.id.chat_create_group_user_item_name).getText().toString());
    assertEquals("置顶", text(list, 0, R.id.chat_create_group_user_item_label).getText().toString());
    assertEquals("Book群", text(list, 1, R.id.chat_create_group_user_item_name).getText().toString());
    assertEquals("B", text(list, 1, R.id.chat_create_group_user_item_label).getText().toString());

    ((EditText) page.findViewById(R.id.etMyGroupSearch)).setText("Zoo");
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals(BHChatActivity.class.getName(), chat.getComponent().getClassName());
    // The chat is addressed through the intent's data URI, whose targetId query parameter carries
    // the group id 31.
    assertEquals("31", chat.getData().getQueryParameter("targetId"));
  }

  @Test
  public void noGroups_showTheEmptyView() throws Exception {
    signIn();
    backend.put("/v2/group-main/group-list", "[]");
    MyGroupActivity page = open();
    View empty = page.findViewById(R.id.empty_content_view);
    // The wait needs both the recorded request and the visible empty view, so the check covers the
    // state after the empty answer has been handled.
    assertTrue(waitFor(() -> backend.last("/v2/group-main/group-list") != null && empty.getVisibility() == View.VISIBLE));
    // With no groups the list itself is hidden, not just left empty.
    assertEquals(View.GONE, page.findViewById(R.id.rvMyGroupList).getVisibility());
    assertNotNull(backend.last("/v2/group-main/group-list"));
  }
}
