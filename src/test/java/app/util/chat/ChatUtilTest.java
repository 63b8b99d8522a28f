/*
 * Exercises the chat connection and incoming-message handling on Robolectric. Each test signs in
 * or connects through ChatTestBase and feeds a message to RongIMClient.receive. It then reads the
 * outcome from the shadow notification manager, looking up notification id 666, and from the
 * application's recorded broadcasts, looking for the action app.action.RECEIVE_NEWS. Together the
 * tests cover a message that is both notified and broadcast, one that is only broadcast, and one
 * that gets neither. The last test forces a failed connection through getTotalUnreadCount and
 * checks that its handler hears the failure.
 */
package app.util.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.ChatTestBase;
import app.ui.ActHome;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ChatUtilTest extends ChatTestBase {

  private static NotificationManager notifications() {
    return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * Scans every broadcast the application has sent since the test began, so a true result cannot
   * tell one send from several, and a later check in the same test still sees earlier sends.
   */
  private static boolean broadcast(String action) {
    List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    for (Intent i : sent) {
      if (action.equals(i.getAction())) return true;
    }
    return false;
  }

  /**
   * The home screen fetches the chat token itself. The token endpoint answers home-token, the two
   * home page endpoints answer empty objects, and the client is told that home-token belongs to
   * ME, so the connection can only succeed by using the server's token.
   */
  @Test
  public void homeConnectsWithTheServerToken_andANewMessageIsNotifiedBadgedAndBroadcast() throws Exception {
    signIn();
    backend.put("/v2/user/rong-cloud-token", "{\"rongyun_token\":\"home-token\"}");
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    RongIMClient.putToken("home-token", ME);
    ActivityController<ActHome> home = Robolectric.buildActivity(ActHome.class).setup();
    // Destroying the home activity in finally keeps it from outliving a failed assertion.
    try {
      assertTrue(waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
          == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
      assertNotNull(backend.last("/v2/user/rong-cloud-token"));
      assertEquals(ME, RongIMClient.getInstance().getCurrentUserId());

      RongIMClient.receive(incoming("20002", Conversation.ConversationType.PRIVATE, "20002", TextMessage.obtain("你好")));
      assertTrue(waitFor(() -> broadcast("app.action.RECEIVE_NEWS")));
      // The notification is found by its fixed id and must carry the message text as its content.
      Notification n = shadowOf(notifications()).getNotification(666);
      assertNotNull(n);
      assertEquals("你好", shadowOf(n).getContentText().toString());
    } finally {
      home.destroy();
    }
  }

  @Test
  public void aMessageFromTheOpenChat_isNotNotified() throws Exception {
    connect();
    // Marks 20003 as the chat on screen, so a message whose target is 20003 is neither notified
    // nor broadcast.
    ChatUtil.setCurrentTargetId("20003");
    RongIMClient.receive(incoming("20003", Conversation.ConversationType.PRIVATE, "20003", TextMessage.obtain("在吗")));
    // The condition never holds, so this only lets the whole wait pass, giving any asynchronous
    // notify or broadcast time to happen before their absence is asserted.
    waitFor(() -> false);
    assertNull(shadowOf(notifications()).getNotification(666));
    assertFalse(broadcast("app.action.RECEIVE_NEWS"));
  }

  @Test
  public void aGroupMessage_isNotifiedOnlyWhileTheGroupIsNotMuted() throws Exception {
    connect();
    RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, "g31",
        Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, null);
    RongIMClient.receive(incoming("g31", Conversation.ConversationType.GROUP, "20004", TextMessage.obtain("静音群")));
    // A muted group still broadcasts the new message; only the notification is held back.
    assertTrue(waitFor(() -> broadcast("app.action.RECEIVE_NEWS")));
    assertNull(shadowOf(notifications()).getNotification(666));

    RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, "g31",
        Conversation.ConversationNotificationStatus.NOTIFY, null);
    RongIMClient.receive(incoming("g31", Conversation.ConversationType.GROUP, "20004", TextMessage.obtain("开了")));
    // broadcast cannot show a second send, so after unmuting only the notification is waited for.
    assertTrue(waitFor(() -> shadowOf(notifications()).getNotification(666) != null));
  }

  @Test
  public void aTokenTheChatServerRefuses_failsTheWaitingTask() throws Exception {
    // unknown-token was never given to RongIMClient.putToken, unlike home-token above, so the
    // connect made with it is refused.
    signIn();
    backend.put("/v2/user/rong-cloud-token", "{\"rongyun_token\":\"unknown-token\"}");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ChatUtil.setCurrentActivity(host);
    // A one-slot array lets the anonymous handler write the outcome; null means the handler has
    // not run yet.
    Boolean[] result = {null};
    ChatUtil.getTotalUnreadCount(new ChatUtil.ResultHandler<Integer>() {
      @Override
      public void onResult(boolean ok, Integer count) {
        result[0] = ok;
      }
    });
    assertTrue(waitFor(() -> result[0] != null));
    assertFalse(result[0]);
  }
}
