/*
 * Exercises group chat history search. Messages are fed into the IM client with receive(), and the
 * search screen is opened for a group id. Typing a keyword filters the stored text messages and
 * pairs each hit with its sender's nickname from the served member list. Tapping a hit opens the
 * group search chat at that message's sent time. The last test builds that chat screen directly,
 * posts a message-clearing event on EventBus and expects its list to empty at once.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.event.GroupSetEvent;
import cn.fenberel.app.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchChatHistoryActivityTest extends ChatTestBase {

  /**
   * Replays the intent captured from a bare host, so the screen gets exactly the extras that
   * start() puts in.
   */
  private SearchChatHistoryActivity open(String groupId) {
    // the group settings' "search history" row starts it this way
    android.app.Activity settings = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    SearchChatHistoryActivity.start(settings, groupId);
    return Robolectric.buildActivity(SearchChatHistoryActivity.class, shadowOf(settings).getNextStartedActivity())
        .setup().get();
  }

  @Test
  public void aKeywordFindsTheGroupsMessagesWithTheirSender_andATapOpensTheChatAtThatMessage() throws Exception {
    connect();
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"20101\",\"nickname\":\"Gus\",\"leader\":\"3\"}]");
    // Both messages come from 20101, the only member served, so the hit's sender name can come
    // from the member list.
    RongIMClient.receive(incoming("91", Conversation.ConversationType.GROUP, "20101", TextMessage.obtain("明天打球吗")));
    RongIMClient.receive(incoming("91", Conversation.ConversationType.GROUP, "20101", TextMessage.obtain("吃饭去")));
    SearchChatHistoryActivity page = open("91");
    assertTrue(waitFor(() -> backend.last("/v2/group-main/get-group-members") != null));
    // The condition never holds and the result is ignored; the call only gives pending loading
    // time to finish before the keyword is typed.
    waitFor(() -> false);

    ((EditText) page.findViewById(R.id.search_chat_search_input)).setText("打球");
    RecyclerView results = page.findViewById(R.id.search_chat_with_nickname_list);
    // Only 明天打球吗 contains the keyword. The wait also needs that one row laid out, so getChildAt(0)
    // is the hit.
    assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1));
    View row = results.getChildAt(0);
    assertEquals("明天打球吗", ((TextView) row.findViewById(R.id.chat_serch_text)).getText().toString());
    assertEquals("Gus", ((TextView) row.findViewById(R.id.chat_create_group_user_item_name)).getText().toString());

    row.performClick();
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals(GroupSearchChatActivity.class.getName(), chat.getComponent().getClassName());
    // The expected time is read from the first message stored for group 91, so the test passes
    // only when that entry is the hit.
    Message hit = RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "91").get(0);
    // The chat is positioned through the long extra indexMessageTime, which must equal the hit's
    // sent time.
    assertEquals(hit.getSentTime(), chat.getLongExtra("indexMessageTime", 0));
  }

  @Test
  public void aKeywordWithNoHits_saysNothingWasFound() throws Exception {
    connect();
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"20101\",\"nickname\":\"Gus\",\"leader\":\"3\"}]");
    // Group 92 has no messages at all, so any keyword misses.
    SearchChatHistoryActivity page = open("92");
    assertTrue(waitFor(() -> backend.last("/v2/group-main/get-group-members") != null));
    waitFor(() -> false);
    ((EditText) page.findViewById(R.id.search_chat_search_input)).setText("游泳");
    TextView emptyText = page.findViewById(R.id.tvSearch);
    // The empty text quotes the keyword. While the empty panel shows, the result list is hidden.
    assertTrue(waitFor(() -> "没有找到“游泳”相关结果".equals(emptyText.getText().toString())));
    assertEquals(View.VISIBLE, page.findViewById(R.id.lySearch).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.search_chat_with_nickname_list).getVisibility());
  }

  @Test
  public void clearingTheGroupsMessages_emptiesTheChatOpenedFromASearchHit() throws Exception {
    connect();
    RongIMClient.receive(incoming("93", Conversation.ConversationType.GROUP, "20101", TextMessage.obtain("明天打球吗")));
    Message hit = RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "93").get(0);
    // buildIntentById takes the group id as an int plus the message to open the chat at.
    GroupSearchChatActivity chat = Robolectric.buildActivity(GroupSearchChatActivity.class,
        GroupSearchChatActivity.buildIntentById(RuntimeEnvironment.getApplication(), 93, hit)).setup().get();
    ListView list = chat.findViewById(R.id.rc_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
    EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.DELET_GROUP_MESSAGE));
    // This is checked right after post with no wait, so the clearing must take effect
    // synchronously with the event.
    assertEquals(0, list.getAdapter().getCount());
  }
}
