/*
 * Opens the in-app share screen with a video share or a coupon share and picks the one chat that
 * the stubbed chat list returns. It then checks what the IM client stores for that chat: the
 * content message first, then the note as a text message only when the note is not empty.
 * shareToFirstChat is the shared path, and each test connects first and uses its own chat id.
 */
package app.util.rongcloud.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.ui.coupon.PublicShareActivity;
import app.util.rongcloud.shareVideo.ShareVideoMessage;
import app.util.share.ShareContent;
import app.util.share.TextShare;
import app.util.share.VideoShare;
import app.util.rongcloud.share_coupon.ShareCouponMessage;
import cn.fenberel.app.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Sharing into a chat from the in-app share screen: the content goes to the picked chat, then the note. */
public class SendCouponHelperTest extends ChatTestBase {

  /**
   * Stored messages for the chat of this type and id; the tests read index 0 as the first one
   * sent.
   */
  private static List<Message> stored(Conversation.ConversationType type, String id) {
    return RongIMClient.getInstance().getMessages(type, id);
  }

  /** Opens the share screen as the share sheet's in-app target does, picks the chat in the row and sends with the note. */
  private void shareToFirstChat(ShareContent content, String sessions, String note) throws Exception {
    // the send button drops a tap within 1.5 s of the last one (a static time; the clock restarts each test)
    app.util.ClickThrottle.lastClickTime = 0;
    // Stub for the session list the share screen loads; the wait below expects exactly one entry
    // from it.
    backend.put("/v2/chat/list", sessions);
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    // start() only fires an intent, so the share screen is then built from the intent captured on
    // the launching activity.
    PublicShareActivity.start(from, content);
    PublicShareActivity page = Robolectric.buildActivity(PublicShareActivity.class,
        shadowOf(from).getNextStartedActivity()).setup().get();
    RecyclerView chats = page.findViewById(R.id.publicRecyclerView);
    // Waits for both the single row and its bound holder, since the click needs a laid-out item
    // view.
    assertTrue(waitFor(() -> chats.getAdapter().getItemCount() == 1 && chats.findViewHolderForAdapterPosition(0) != null));
    chats.findViewHolderForAdapterPosition(0).itemView.performClick();
    // The row click opens the note dialog, whose send button posts the content and then the note.
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.etPublicShareNotice)).setText(note);
    dialog.findViewById(R.id.tvPublicShareSend).performClick();
  }

  @Test
  public void aVideoSharedToAFriend_arrivesAsAVideoMessageFollowedByTheNote() throws Exception {
    connect();
    shareToFirstChat(new VideoShare("v88", "https://img.example/88.jpg", "https://v.example/88.mp4", "看这个视频", ""),
        "[{\"toUserId\":21101,\"channelType\":\"private\",\"toUserInfo\":{\"name\":\"Ann\"}}]", "一起看");
    // Two messages are expected: the video content, then the note as text.
    assertTrue(waitFor(() -> stored(Conversation.ConversationType.PRIVATE, "21101").size() == 2));
    List<Message> sent = stored(Conversation.ConversationType.PRIVATE, "21101");
    assertTrue(sent.get(0).getContent() instanceof ShareVideoMessage);
    assertEquals("一起看", ((TextMessage) sent.get(1).getContent()).getContent());
  }

  @Test
  public void aCouponSharedToAGroup_arrivesAsACouponMessage_withoutAnEmptyNote() throws Exception {
    connect();
    // Sent with an empty note, so only the coupon message should be stored.
    shareToFirstChat(new TextShare("满100减20", "店铺优惠券", "https://app.example/c/5", "20", "优惠券"),
        "[{\"toUserId\":31201,\"channelType\":\"group\",\"toUserInfo\":{\"name\":\"x\",\"group_name\":\"球友群\"}}]", "");
    assertTrue(waitFor(() -> stored(Conversation.ConversationType.GROUP, "31201").size() == 1));
    // Not asserted: it gives a second message time to appear, so the size check below catches an
    // empty note that was sent anyway.
    waitFor(() -> stored(Conversation.ConversationType.GROUP, "31201").size() > 1);
    List<Message> sent = stored(Conversation.ConversationType.GROUP, "31201");
    assertEquals(1, sent.size());
    assertTrue(sent.get(0).getContent() instanceof ShareCouponMessage);
  }
}
