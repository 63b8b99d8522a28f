/*
 * Forwards a coupon into in-app chats, one chat by tapping it or several after switching to
 * multiple choice, and reads what each conversation stored. open() puts a chat list with one
 * private chat and one group, starts the share screen with the coupon's share content, and waits
 * for both rows. Taps go through an app-wide click throttle, so clicksAllowed() and pause() clear
 * its last timestamp before each tap that has to pass. send() presses send on the preview dialog
 * the last tap opened.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.CouponShareModel;
import app.util.ClickThrottle;
import app.util.rongcloud.share_coupon.ShareCouponMessage;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forwarding a coupon inside the app: pick one chat, or several, and send. */
public class PublicShareActivityTest extends ChatTestBase {
  /**
   * toUserId and channelType are what the message targets: the private chat as "20202", the group
   * as "30001".
   */
  private static final String CHATS = "[{\"toUserId\":20202,\"channelType\":\"private\",\"toUserInfo\":{\"name\":\"Ann\"}},"
      + "{\"toUserId\":30001,\"channelType\":\"group\",\"toUserInfo\":{\"name\":\"x\",\"group_name\":\"球友群\",\"member_count\":8}}]";

  @Before
  public void clicksAllowed() {
    // one app-wide click timestamp, on the clock of an earlier test
    ClickThrottle.lastClickTime = 0;
  }

  /** A later tap, past the app's 1.5 s click throttle (it reads the wall clock); the list lays out its rows again. */
  private static void pause() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // Both steps are needed: idling runs the posted layout and dialog work, and the reset lets the
    // next tap pass the throttle.
    ClickThrottle.lastClickTime = 0;
  }

  /** Started as the share sheet's "转发星桥" starts it, with the coupon's share content. */
  private PublicShareActivity open(Activity host) throws Exception {
    backend.put("/v2/chat/list", CHATS);
    // user_id is set to the logged-in user, ME.
    CouponShareModel coupon = new Gson().fromJson("{\"id\":\"8\",\"coupon_title\":\"满100减10\",\"coupon_type\":\"2\","
        + "\"user_id\":\"" + ME + "\"}", CouponShareModel.class);
    // getBhShare() turns the coupon into the content the share screen sends.
    PublicShareActivity.start(host, coupon.getBhShare());
    Intent intent = shadowOf(host).getNextStartedActivity();
    PublicShareActivity activity = Robolectric.buildActivity(PublicShareActivity.class, intent).setup().get();
    RecyclerView chats = activity.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> chats.getChildCount() == 2));
    return activity;
  }

  private static List<Message> stored(Conversation.ConversationType type, String id) {
    // Reads the messages stored in one conversation, to check what a send produced.
    return RongIMClient.getInstance().getMessages(type, id);
  }

  /** Presses send on the preview dialog the last tap opened. */
  private static void send() {
    // Waits first, so the preview dialog is showing and the send tap is not dropped by the
    // throttle.
    pause();
    Dialog preview = ShadowDialog.getLatestDialog();
    assertTrue(preview.isShowing());
    preview.findViewById(R.id.tvPublicShareSend).performClick();
  }

  @Test
  public void couponIsSentIntoTheChatTapped() throws Exception {
    PublicShareActivity activity = open(connect());
    RecyclerView chats = activity.findViewById(R.id.publicRecyclerView);
    // The group row shows member_count, 8, as its member count.
    assertEquals("(8人)", ((TextView) chats.getChildAt(1).findViewById(R.id.ivPublicShareNumber)).getText().toString());

    chats.getChildAt(0).performClick();
    send();
    // One message lands in the private chat "20202".
    assertTrue(waitFor(() -> stored(Conversation.ConversationType.PRIVATE, "20202").size() == 1));
    ShareCouponMessage sent = (ShareCouponMessage) stored(Conversation.ConversationType.PRIVATE, "20202").get(0).getContent();
    // The message carries the coupon's title and id.
    assertEquals("满100减10", sent.getTitle());
    assertEquals("8", sent.getId());
    // A single send closes the share screen.
    assertTrue(waitFor(activity::isFinishing));
  }

  @Test
  public void severalChatsPicked_eachGetsTheCoupon() throws Exception {
    PublicShareActivity activity = open(connect());
    TextView more = activity.findViewById(R.id.tvTitleRight);
    // The title button switches to multiple choice; after that, rows are picked instead of sent.
    more.performClick();
    pause();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.lyPublicShareMultipleChoice).getVisibility());
    RecyclerView chats = activity.findViewById(R.id.publicRecyclerView);
    chats.getChildAt(0).performClick();
    chats.getChildAt(1).performClick();
    // The same button now counts the picks, two here.
    assertEquals("发送(2)", more.getText().toString());

    // The second press on it sends to every picked chat.
    more.performClick();
    send();
    // Each picked chat gets one message, in the conversation type of its row.
    assertTrue(waitFor(() -> stored(Conversation.ConversationType.PRIVATE, "20202").size() == 1
        && stored(Conversation.ConversationType.GROUP, "30001").size() == 1));
  }

  @Test
  public void severalChatsMode_withNonePicked_saysSo() throws Exception {
    PublicShareActivity activity = open(connect());
    TextView more = activity.findViewById(R.id.tvTitleRight);
    more.performClick();
    pause();
    // Pressing send in multiple choice with no pick only toasts and keeps the screen open.
    more.performClick();
    assertEquals("请选择需要分享的聊天", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void startedWithoutContent_saysSoAndCloses() {
    // Built with no intent extras, so there is no content to share.
    PublicShareActivity activity = Robolectric.buildActivity(PublicShareActivity.class).setup().get();
    assertTrue(activity.isFinishing());
    assertEquals("请设置需要分享的内容", ShadowToast.getTextOfLatestToast());
  }
}
