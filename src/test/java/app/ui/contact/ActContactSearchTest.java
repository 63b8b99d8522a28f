/*
 * Tests the user search screen. Typing several characters in a row should send a single search
 * request, and the friend row's action opens the chat with that user. Whitespace-only input sends
 * no request. A search with no matches shows a no-data toast and the empty view. Each page is
 * built directly from an explicit intent.
 */
package app.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.ui.chat.BHChatActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActContactSearchTest extends ChatTestBase {

  private ActContactSearch open() {
    // the add-friends screen's search box starts it this way (AddFriendsActivity)
    return Robolectric.buildActivity(ActContactSearch.class,
        new Intent(RuntimeEnvironment.getApplication(), ActContactSearch.class)).setup().get();
  }

  @Test
  public void typingSearchesUsersOnce_andAFriendsMessageButtonOpensTheChat() throws Exception {
    signIn();
    backend.put("/v2/user-friend/search-user", "[{\"user_id\":\"20111\",\"nickname\":\"Hank\",\"if_friend\":1},"
        + "{\"user_id\":\"20112\",\"nickname\":\"Hans\",\"if_friend\":0}]");
    ActContactSearch page = open();
    EditText input = page.findViewById(R.id.contacts_search_input);
    // Three edits in quick succession, and the request count below expects only one search for
    // them.
    input.setText("H");
    input.setText("Ha");
    input.setText("Han");
    RecyclerView list = page.findViewById(R.id.contacts_search_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
        && list.getChildCount() > 0));
    // Counts every recorded request to the search path, not just the last one.
    long searches = backend.requests().stream().filter(r -> r.path.equals("/v2/user-friend/search-user")).count();
    assertEquals(1, searches);

    // Position 0 is the entry with "if_friend" 1, so its action carries the send-message label.
    View hank = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("Hank", ((TextView) hank.findViewById(R.id.item_contact_name)).getText().toString());
    TextView action = hank.findViewById(R.id.item_contact_action);
    assertEquals("发消息", action.getText().toString());
    action.performClick();
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals(BHChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("20111", chat.getData().getQueryParameter("targetId"));
  }

  @Test
  public void noMatch_saysThereIsNoData_andAnEmptyBoxSendsNothing() throws Exception {
    signIn();
    ActContactSearch page = open();
    EditText input = page.findViewById(R.id.contacts_search_input);
    input.setText("   ");
    // The wait's result is ignored. It gives a wrongly sent request time to be recorded before the
    // null check.
    waitFor(() -> false);
    assertNull(backend.last("/v2/user-friend/search-user"));

    // No reply is stubbed for this search, and the screen is expected to treat the result as no
    // data.
    input.setText("nobody");
    assertTrue(waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(View.VISIBLE, page.findViewById(R.id.empty_content_view).getVisibility());
  }
}
