/*
 * Tests the 朋友 tab of the home activity. Two private texts from 20202 are delivered to the
 * in-memory IM client, and the chat list is served with two sessions. GOTO_CHAT is posted on
 * EventBus to switch the home pages to F4Friends, and the rows are then found by the name they
 * show. The served 阿花 entry has no content, while the expected "晚上见" and unread count of 2 match
 * the two received texts; 小李's "好的" comes from the served content. The controller is destroyed in
 * finally so the home activity never outlives the test.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.event.SkipUtilEvent;
import app.ui.ActHome;
import app.ui.F4Friends;
import cn.fenberel.app.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The 朋友 tab lists the chat sessions: last message and unread count, and a session with nothing unread. */
public class ChatSessionsTabTest extends ChatTestBase {

  @Test
  public void friendsTab_listsTheSessions_withLastMessageAndUnreadCount() throws Exception {
    connect();
    // incoming() comes from ChatTestBase; each call delivers a text from sender 20202 in the
    // PRIVATE conversation 20202.
    RongIMClient.receive(incoming("20202", Conversation.ConversationType.PRIVATE, "20202", TextMessage.obtain("在吗")));
    RongIMClient.receive(incoming("20202", Conversation.ConversationType.PRIVATE, "20202", TextMessage.obtain("晚上见")));
    backend.put("/v2/chat/list", "[{\"toUserId\":20202,\"channelType\":\"private\",\"time\":\"10:00\","
        + "\"toUserInfo\":{\"nickname\":\"阿花\"}},"
        + "{\"toUserId\":20303,\"channelType\":\"private\",\"time\":\"昨天\",\"objectName\":\"RC:TxtMsg\","
        + "\"content\":{\"content\":\"好的\"},\"toUserInfo\":{\"nickname\":\"小李\"}}]");
    // Both home index paths are served empty objects, so the home page's own loads get a reply.
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    Thread.sleep(1100); // the sessions are fetched again only a second after the last fetch
    ActivityController<ActHome> controller = Robolectric.buildActivity(ActHome.class).setup();
    try {
      ActHome home = controller.get();
      // The event switches the home activity to the chat page.
      EventBus.getDefault().post(new SkipUtilEvent(SkipUtilEvent.GOTO_CHAT));
      assertTrue(waitFor(() -> page(home) instanceof F4Friends));
      // The list of the page in the home_pages container.
      RecyclerView list = page(home).getView().findViewById(R.id.f4_friends_recycler_view);
      // the search row, then the two sessions, the first with its unread messages
      assertTrue(waitFor(() -> rowOf(list, "阿花") != null && rowOf(list, "小李") != null
          && "2".equals(text(rowOf(list, "阿花"), R.id.item_contact_news_count))));
      View ann = rowOf(list, "阿花");
      assertEquals("晚上见", text(ann, R.id.item_contact_news_content));
      assertEquals("2", text(ann, R.id.item_contact_news_count));
      // The date is the served time string "10:00", shown as it is.
      assertEquals("10:00", text(ann, R.id.item_contact_news_date));

      View li = rowOf(list, "小李");
      assertNotNull(li);
      assertEquals("好的", text(li, R.id.item_contact_news_content));
      // The served session has no mention, so the @ marker is hidden.
      assertEquals(View.GONE, li.findViewById(R.id.item_contact_news_at).getVisibility());
    } finally {
      // Runs even when an assertion fails, so the activity is always torn down.
      controller.destroy();
    }
  }

  private static Fragment page(ActHome home) {
    // The fragment currently in the home_pages container.
    return home.getSupportFragmentManager().findFragmentById(R.id.home_pages);
  }

  /** The row showing the name, the list laid out first. */
  private static View rowOf(RecyclerView list, String name) {
    // The list is measured and laid out at 1080x1920 on every call, so the rows exist before they
    // are searched.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    for (int i = 0; i < list.getChildCount(); i++) {
      // findShownText() comes from the base class; a non-null result marks the row that shows the
      // name.
      if (findShownText(list.getChildAt(i), name) != null) {
        return list.getChildAt(i);
      }
    }
    // null when no row shows the name, which keeps the caller's wait polling.
    return null;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}
