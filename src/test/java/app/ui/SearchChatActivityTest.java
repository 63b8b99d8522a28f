/*
 * Fills ChatSessionManager with two private sessions from a canned /v2/chat/list reply, then opens
 * SearchChatActivity as the messages tab does and types into its search field. A query matching a
 * session name shows the header and one result row; tapping that row starts the chat screen and
 * finishes the search. A query matching nothing leaves an empty adapter and hides the header.
 * open() waits until the manager holds both sessions before building the activity, so the search
 * has sessions to match.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.util.chat.ChatSessionManager;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Searching the chat sessions from the messages tab. */
public class SearchChatActivityTest extends ChatTestBase {
  /**
   * Two private sessions: Ann has a time and a mobile number, Bob has a name alone.
   */
  static final String SESSIONS = "[{\"toUserId\":20202,\"channelType\":\"private\",\"time\":\"10:00\","
      + "\"toUserInfo\":{\"name\":\"Ann\",\"mobile\":\"13800000000\"}},"
      + "{\"toUserId\":20203,\"channelType\":\"private\",\"toUserInfo\":{\"name\":\"Bob\"}}]";

  private SearchChatActivity open() throws Exception {
    connect();
    backend.put("/v2/chat/list", SESSIONS);
    Thread.sleep(1100); // a refresh within a second of the last one is skipped
    // Sends the list request; the poll below waits until the manager's normal sessions number two.
    ChatSessionManager.refreshSessions();
    assertTrue(waitFor(() -> ChatSessionManager.getInstance(RuntimeEnvironment.getApplication()).getNormalSessions().size() == 2));
    Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
    SearchChatActivity.createIntent(tab, 0).start();
    Intent intent = shadowOf(tab).getNextStartedActivity();
    return Robolectric.buildActivity(SearchChatActivity.class, intent).setup().get();
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void aNameFindsItsSession_andOpensTheChat() throws Exception {
    SearchChatActivity activity = open();
    ((EditText) activity.findViewById(R.id.search_chat_search_input)).setText("Ann");
    RecyclerView results = activity.findViewById(R.id.search_chat_with_nickname_list);
    // The adapter is polled for, since the result may be set after the text change rather than
    // during it.
    assertTrue(waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.search_chat_with_nickname_text).getVisibility());
    // Laying out the whole window gives the result list its child row, which getChildAt(0) then
    // reads.
    layout(activity.getWindow().getDecorView());
    assertEquals("Ann", ((TextView) results.getChildAt(0).findViewById(R.id.search_chat_item_name)).getText().toString());
    results.getChildAt(0).performClick();
    assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void noMatch_hidesTheHeader() throws Exception {
    SearchChatActivity activity = open();
    ((EditText) activity.findViewById(R.id.search_chat_search_input)).setText("nobody");
    RecyclerView results = activity.findViewById(R.id.search_chat_with_nickname_list);
    assertTrue(waitFor(() -> results.getAdapter() != null));
    // For a query matching no name, the adapter exists but holds no rows.
    assertEquals(0, results.getAdapter().getItemCount());
    assertEquals(View.GONE, activity.findViewById(R.id.search_chat_with_nickname_text).getVisibility());
  }
}
