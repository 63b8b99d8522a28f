/*
 * Tests the chat screen with a stubbed RongIMClient and backend. In a private chat the contact's
 * nickname, fetched from the backend, becomes the title. Sent text is stored in the private
 * conversation with SENT status, and received messages show up as new list rows. A product passed
 * as JSON in the intent shows a card that sends a `B2CProductMessage` once and then hides. A
 * tagged private chat checks friendship first and closes with a toast for a non-friend.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ChatTestBase;
import app.content.ContextClassHolder;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.rongcloud.b2c_product.B2CProductMessage;
import cn.fenberel.app.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BHChatActivityTest extends ChatTestBase {

  /**
   * Reads the messages stored for the private conversation with that id, which is how sending is
   * checked.
   */
  private static List<Message> stored(String id) {
    return RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, id);
  }

  /**
   * Depth-first search that returns the first `TextView` whose text equals `text` exactly, or null
   * when there is none.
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

  @Test
  public void privateChat_showsTheContactsName_sendsAndReceivesText() throws Exception {
    connect();
    backend.put("/v2/user-friend/get-friend-set", "{\"user_id\":\"20302\",\"nickname\":\"Ann\"}");
    ContextClassHolder intent = PrivateChatDelegate.buildChatIntent(RuntimeEnvironment.getApplication(), "20302");
    ActivityController<BHChatActivity> c = Robolectric.buildActivity(BHChatActivity.class, intent).setup();
    BHChatActivity chat = c.get();
    // The title is shown in the view with id `android.R.id.widget_frame`, and it fills in once the
    // friend-settings response arrives.
    TextView title = chat.findViewById(android.R.id.widget_frame);
    assertTrue(waitFor(() -> "Ann".equals(title.getText().toString())));
    assertNotNull(backend.last("/v2/user-friend/get-friend-set"));

    EditText input = chat.findViewById(R.id.rc_edit_text);
    input.setText("你好 Ann");
    chat.findViewById(R.id.rc_send_toggle).performClick();
    // Waits for both the stored message and its SENT status, because the message can be stored
    // before it is marked sent.
    assertTrue(waitFor(() -> stored("20302").size() == 1
        && stored("20302").get(0).getSentStatus() == Message.SentStatus.SENT));
    assertEquals("你好 Ann", ((TextMessage) stored("20302").get(0).getContent()).getContent());

    // The incoming message is delivered to the same conversation "20302", so it becomes the second
    // row.
    RongIMClient.receive(incoming("20302", Conversation.ConversationType.PRIVATE, "20302", TextMessage.obtain("收到")));
    ListView list = chat.findViewById(R.id.rc_list);
    assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
    // Builds the row for position 1 straight from the adapter, without relying on the `ListView`
    // having laid it out.
    View row = list.getAdapter().getView(1, null, list);
    assertNotNull(findText(row, "收到"));
    // Destroys the activity at the end of the test, which ends its lifecycle here rather than
    // leaving it running.
    c.destroy();
  }

  @Test
  public void aProductCard_isShownAndSendsTheProduct() throws Exception {
    connect();
    ContextClassHolder intent = BHChatActivity.openConversation(RuntimeEnvironment.getApplication(), "20008");
    // The product goes in as a JSON string extra, and its `prodName` appears on the card.
    intent.putString("product", "{\"id\":77,\"prodName\":\"保温杯\",\"sellingPrice\":\"39.90\"}");
    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class, intent).setup().get();
    View card = chat.findViewById(R.id.b2c_product_chat_item_layout);
    assertEquals(View.VISIBLE, card.getVisibility());
    assertEquals("保温杯", ((TextView) chat.findViewById(R.id.b2c_product_chat_item_layout_name)).getText().toString());

    chat.findViewById(R.id.b2c_product_chat_item_layout_send).performClick();
    // The card hides as soon as it is tapped, before the message has been stored.
    assertEquals(View.GONE, card.getVisibility());
    assertTrue(waitFor(() -> stored("20008").size() == 1));
    assertTrue(stored("20008").get(0).getContent() instanceof B2CProductMessage);
  }

  @Test
  public void aTaggedChatWithSomeoneNotAFriend_closes_aFriendStays() throws Exception {
    connect();
    // `if_friend` "0" means the check fails, so the screen finishes with a toast.
    backend.put("/v3/friends/user-index", "{\"user_info\":{\"if_friend\":\"0\"}}");
    BHChatActivity stranger = Robolectric.buildActivity(BHChatActivity.class,
        PrivateChatDelegate.buildTaggedChatIntent(RuntimeEnvironment.getApplication(), "20010", "PrivateChat")).setup().get();
    assertTrue(waitFor(stranger::isFinishing));
    assertEquals("请先添加加好友之后再聊天", ShadowToast.getTextOfLatestToast());
    assertNotNull(backend.last("/v3/friends/user-index"));

    backend.put("/v3/friends/user-index", "{\"user_info\":{\"if_friend\":\"1\"}}");
    BHChatActivity friend = Robolectric.buildActivity(BHChatActivity.class,
        PrivateChatDelegate.buildTaggedChatIntent(RuntimeEnvironment.getApplication(), "20011", "PrivateChat")).setup().get();
    // Lets a full wait run out, with its result ignored, so the friendship check for "20011" has
    // time to finish before checking that the screen stayed open.
    waitFor(() -> false);
    assertFalse(friend.isFinishing());
  }
}
