/*
 * Tests how the chat session list merges with the chat library's local store, and how a session is
 * deleted. After connect(), messages are fed into the fake RongIMClient. refreshSessions then
 * fetches /v2/chat/list, and each listed session takes its unread count and latest text from the
 * store, while unlisted conversations are marked read. Deletion goes through a confirm dialog:
 * confirming calls /v2/chat/del-list and, on success, clears the local messages. A 500 reply
 * reports false and keeps them, and cancelling sends nothing. Search runs ChatUtil.searchSessions
 * on the same JSON without a connection.
 */
package app.util.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ChatTestBase;
import app.base.BaseActivity;
import app.model2.ChatSession;
import cn.fenberel.app.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ChatSessionManagerTest extends ChatTestBase {
  /**
   * Three sessions: a private one with name and mobile, a group with a group name, and a private
   * one with user id 0, which search skips.
   */
  private static final String SESSIONS = "[{\"toUserId\":20202,\"channelType\":\"private\",\"time\":\"10:00\","
      + "\"toUserInfo\":{\"name\":\"Ann\",\"mobile\":\"13800000000\"}},"
      + "{\"toUserId\":30001,\"channelType\":\"group\",\"toUserInfo\":{\"name\":\"x\",\"group_name\":\"球友群\"}},"
      + "{\"toUserId\":0,\"channelType\":\"private\",\"toUserInfo\":{\"name\":\"Ann0\"}}]";

  private static int unread(Conversation.ConversationType type, String id) throws Exception {
    // The count arrives through a callback. Starting at -1 lets the wait tell "no answer yet" from
    // a count of 0; an error leaves -1.
    int[] n = {-1};
    RongIMClient.getInstance().getUnreadCount(type, id, new RongIMClient.ResultCallback<Integer>() {
      @Override
      public void onSuccess(Integer c) {
        n[0] = c;
      }

      @Override
      public void onError(RongIMClient.ErrorCode e) {
      }
    });
    waitFor(() -> n[0] >= 0);
    return n[0];
  }

  @Test
  public void serverSessionsTakeTheStoresUnreadAndLatestMessage_otherConversationsAreMarkedRead() throws Exception {
    connect();
    RongIMClient.receive(incoming("20202", Conversation.ConversationType.PRIVATE, "20202", TextMessage.obtain("第一条")));
    RongIMClient.receive(incoming("20202", Conversation.ConversationType.PRIVATE, "20202", TextMessage.obtain("第二条")));
    RongIMClient.receive(incoming("20209", Conversation.ConversationType.PRIVATE, "20209", TextMessage.obtain("陌生人")));
    backend.put("/v2/chat/list", SESSIONS);
    ChatSessionManager manager = ChatSessionManager.getInstance(RuntimeEnvironment.getApplication());
    boolean[] refreshed = {false};
    manager.setListener(new ChatSessionManager.SessionListener() {
      @Override
      public void onRefresh(boolean isAsync) {
        // The flag is or-ed, so once an asynchronous refresh has arrived a later synchronous one
        // cannot clear it.
        refreshed[0] |= isAsync;
      }

      @Override
      public void onError(String msg) {
      }

      @Override
      public void onStatusChanged(String status) {
      }
    });
    try {
      Thread.sleep(1100); // a refresh within a second of the last one is skipped
      ChatSessionManager.refreshSessions();
      assertTrue(waitFor(() -> refreshed[0]));
      assertNotNull(backend.last("/v2/chat/list"));

      // Session 20202 received two messages, so it shows unread 2 and the newer text. 20209 is not
      // in the server list, so its conversation is marked read (0) while 20202 keeps 2.
      ChatSession ann = manager.getNormalSessions().get(0);
      assertEquals(20202, ann.toUserId);
      assertEquals(2, ann.unReadNum);
      assertEquals("第二条", ann.getSessionShowText());
      assertEquals(0, unread(Conversation.ConversationType.PRIVATE, "20209"));
      assertEquals(2, unread(Conversation.ConversationType.PRIVATE, "20202"));
    } finally {
      // The manager is a singleton, so the listener is removed even when an assertion fails.
      manager.setListener(null);
    }
  }

  @Test
  public void searchMatchesNameMobileAndGroupName_skipsSessionsWithoutAUser() {
    List<ChatSession> sessions = new Gson().fromJson(SESSIONS, new TypeToken<List<ChatSession>>() {}.getType());
    // "Ann" matches only session 20202; the user-id-0 session named Ann0 is skipped.
    assertEquals(1, ChatUtil.searchSessions(sessions, "Ann").size());
    assertEquals(20202, ChatUtil.searchSessions(sessions, "1380").get(0).toUserId);
    assertEquals(30001, ChatUtil.searchSessions(sessions, "球友").get(0).toUserId);
    assertTrue(ChatUtil.searchSessions(sessions, "nobody").isEmpty());
  }

  @Test
  public void deleteAfterConfirm_removesTheSessionOnTheServerAndItsMessages() throws Exception {
    connect();
    RongIMClient.receive(incoming("20005", Conversation.ConversationType.PRIVATE, "20005", TextMessage.obtain("删我")));
    BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
    Boolean[] deleted = {null};
    ChatSessionManager.confirmDeleteChat(page.getPageDelegate(), "20005", 3, (ok, position) -> {
      // The position passed to confirmDeleteChat comes back unchanged, so the caller knows which
      // row to drop.
      assertEquals(3, position);
      deleted[0] = ok;
    });
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(() -> deleted[0] != null));
    assertTrue(deleted[0]);
    assertNotNull(backend.last("/v2/chat/del-list"));
    // The local messages are removed after the callback, hence the poll.
    assertTrue(waitFor(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "20005").isEmpty()));
  }

  @Test
  public void deleteRefusedByTheServer_keepsTheMessages_cancelSendsNothing() throws Exception {
    connect();
    RongIMClient.receive(incoming("20006", Conversation.ConversationType.PRIVATE, "20006", TextMessage.obtain("留着")));
    BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
    Boolean[] deleted = {null};
    ChatSessionManager.confirmDeleteChat(page.getPageDelegate(), "20006", 0, (ok, position) -> deleted[0] = ok);
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm_cancel).performClick();
    // Lets any request made after cancelling reach the backend before asserting none did.
    waitFor(() -> false);
    assertNull(backend.last("/v2/chat/del-list"));

    // The same session is then confirmed against a failing server: the callback gets false and the
    // single message stays.
    backend.code("/v2/chat/del-list", 500);
    ChatSessionManager.confirmDeleteChat(page.getPageDelegate(), "20006", 0, (ok, position) -> deleted[0] = ok);
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(() -> deleted[0] != null));
    assertFalse(deleted[0]);
    assertEquals(1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "20006").size());
  }
}
