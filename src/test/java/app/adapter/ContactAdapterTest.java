/*
 * Opens the contact search screen, types a word and checks the rows listed from the search reply,
 * paging by pull-up, and the empty case. search builds ActContactSearch, sets the input text and
 * waits for rows or for a toast, since an empty result ends in a toast and never binds rows. The
 * first test then serves a second page and asks the refresh layout to load more.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.component.PullRefreshLayout;
import app.ui.contact.ActContactSearch;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The contact rows (ContactAdapter) as the contact search lists them, with paging by pull-up. */
public class ContactAdapterTest extends AppTestBase {
  /**
   * Shared by both tests; replacing its reply between calls changes what the next page returns.
   */
  static final String SEARCH = "/v2/user-friend/search-user";

  private ActContactSearch search(String word) throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActContactSearch.class)
        .putExtra("overridePendingTransition", true);
    ActContactSearch screen = Robolectric.buildActivity(ActContactSearch.class, intent).setup().get();
    ((EditText) screen.findViewById(R.id.contacts_search_input)).setText(word);
    // The toast alternative lets the wait end for an empty result too.
    waitFor(() -> backend.last(SEARCH) != null && list(screen).getAdapter() != null
        || ShadowToast.getLatestToast() != null);
    waitFor(() -> list(screen).findViewHolderForAdapterPosition(0) != null || ShadowToast.getLatestToast() != null);
    return screen;
  }

  private static RecyclerView list(ActContactSearch screen) {
    return screen.findViewById(R.id.contacts_search_list);
  }

  private static String text(ActContactSearch screen, int position, int id) {
    return ((TextView) list(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
  }

  @Test
  public void listsContacts_noteForFriends_actionByRelation_morePages() throws Exception {
    backend.put(SEARCH, "[{\"user_id\":\"5\",\"id\":1,\"nickname\":\"小红\",\"if_friend\":1,\"note\":\"红姐\"},"
        + "{\"user_id\":\"6\",\"id\":2,\"nickname\":\"小兰\",\"if_friend\":0,\"note\":\"兰兰\"}]");
    ActContactSearch screen = search("小");
    assertEquals(2, list(screen).getAdapter().getItemCount());
    // A friend (if_friend 1) is shown by note, not nickname, with the message action; a non-friend
    // (if_friend 0) keeps the nickname and gets the add-friend action.
    assertEquals("红姐", text(screen, 0, R.id.item_contact_name));
    assertEquals("发消息", text(screen, 0, R.id.item_contact_action));
    assertEquals("小兰", text(screen, 1, R.id.item_contact_name));
    assertEquals("加好友", text(screen, 1, R.id.item_contact_action));

    backend.put(SEARCH, "[{\"user_id\":\"7\",\"id\":3,\"nickname\":\"小青\",\"if_friend\":2}]");
    ((PullRefreshLayout) screen.findViewById(R.id.dv_refresh)).autoLoadMore(0, 0, 1f, false);
    waitFor(() -> list(screen).getAdapter().getItemCount() == 3);
    assertEquals(3, list(screen).getAdapter().getItemCount());

    // Row 1 is a non-friend; tapping it still opens that user's page.
    list(screen).findViewHolderForAdapterPosition(1).itemView.performClick();
    Intent opened = shadowOf(screen).getNextStartedActivity();
    assertTrue(opened.getComponent().getClassName().endsWith("OtherFriendActivity"));
  }

  @Test
  public void nothingFound_saysSoAndShowsTheEmptyView() throws Exception {
    backend.put(SEARCH, "[]");
    ActContactSearch screen = search("无此人");
    // An empty array gives the toast, shows the empty view and hides the list.
    assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_content_view).getVisibility());
    assertEquals(View.GONE, list(screen).getVisibility());
  }
}
