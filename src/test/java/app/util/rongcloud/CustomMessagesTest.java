/*
 * Checks the custom chat message types end to end. Most tests put messages into a conversation
 * through RongIMClient.receive before opening BHChatActivity on it, so the messages load as
 * history. The tests then read the bubbles each message's provider drew in the list and what
 * tapping them starts. bubble maps an adapter position to its visible row and returns the
 * provider's view, and shown scrolls that row into view first. Two tests need no connection: one
 * checks the ChatUtil.getMessageSummary texts, the other that an order message parses from JSON
 * bytes.
 */
package app.util.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.ChatTestBase;
import app.model2.coupon.ShareCoupon;
import app.ui.chat.BHChatActivity;
import app.ui.chat.GroupNoticeActivity;
import app.ui.chat.conversation.GroupChatLauncher;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.chat.ChatUtil;
import app.util.rongcloud.b2c_product.B2CProductMessage;
import app.util.rongcloud.group_notice.GroupNoticeMessage;
import app.util.rongcloud.share_coupon.ShareCouponMessage;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UnknownMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CustomMessagesTest extends ChatTestBase {

  private static TextView findTextView(View root, int id) {
    return root.findViewById(id);
  }

  /** The bubble the message's provider drew in the row. */
  private static View bubble(BHChatActivity chat, int position) {
    ListView list = chat.findViewById(R.id.rc_list);
    // Child views are indexed from the first visible row, so this holds only while the position is
    // on screen, which shown makes sure of.
    View row = list.getChildAt(position - list.getFirstVisiblePosition());
    // The row's tag is the adapter's view holder, and the provider's view is the first child of
    // its content container.
    return ((MessageListAdapter.ViewHolder) row.getTag()).contentView.getChildAt(0);
  }

  /** The bubble at the position, the list scrolled to it first. */
  private static View shown(BHChatActivity chat, int position) throws Exception {
    ListView list = chat.findViewById(R.id.rc_list);
    list.setSelection(position);
    assertTrue(waitFor(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()));
    return bubble(chat, position);
  }

  @Test
  public void aSharedCoupon_showsItsBubbleWithTheServersStatus_andOpensTheReceiveScreen() throws Exception {
    connect();
    // The coupon status endpoint answers use status 1, which the bubble shows once the reply
    // arrives.
    backend.put("/v2/store/coupon/get-coupon-status", "{\"coupon_use_status\":\"1\"}");
    ShareCoupon coupon = new Gson().fromJson("{\"id\":\"c51\",\"coupon_title\":\"满100减20\",\"coupon_type\":\"2\"}",
        ShareCoupon.class);
    // incoming takes the target, the conversation type and the sender. The coupon is shared by
    // 20031 in a private chat, and the chat opened below is the one with 20031.
    RongIMClient.receive(incoming("20031", Conversation.ConversationType.PRIVATE, "20031",
        ShareCouponMessage.obtain(coupon, Conversation.ConversationType.PRIVATE, ME)));
    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class,
        PrivateChatDelegate.buildChatIntent(RuntimeEnvironment.getApplication(), "20031")).setup().get();

    // Position 0 is the only message and is on screen without scrolling.
    View bubble = bubble(chat, 0);
    assertEquals("满100减20", findTextView(bubble, R.id.rc_item_share_coupon_title).getText().toString());
    assertEquals("附近优惠券", findTextView(bubble, R.id.rc_item_share_coupon_from).getText().toString());
    TextView status = findTextView(bubble, R.id.rc_item_share_coupon_status_text);
    // The status text is filled in after the status request, so it is waited for rather than read
    // at once.
    assertTrue(waitFor(() -> "已领取".equals(status.getText().toString())));
    assertNotNull(backend.last("/v2/store/coupon/get-coupon-status"));

    bubble.performClick();
    Intent open = shadowOf(chat).getNextStartedActivity();
    assertEquals("app.ui.coupon.ReceiveShareCouponActivity", open.getComponent().getClassName());
  }

  @Test
  public void aGroupNotice_showsItsTextInTheBubble_andOpensTheNotice() throws Exception {
    connect();
    // The group's data is answered so the group chat can open on group 52.
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"群\",\"member_count\":\"2\",\"type\":\"1\"}}");
    RongIMClient.receive(incoming("52", Conversation.ConversationType.GROUP, "20032",
        GroupNoticeMessage.obtain(9, 52, "周六早上八点集合", null)));
    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class,
        GroupChatLauncher.buildIntent(RuntimeEnvironment.getApplication(), 52)).setup().get();

    View bubble = bubble(chat, 0);
    assertEquals("周六早上八点集合",
        findTextView(bubble, R.id.rc_item_group_notice_msg_text3).getText().toString());
    bubble.performClick();
    Intent open = shadowOf(chat).getNextStartedActivity();
    assertEquals(GroupNoticeActivity.class.getName(), open.getComponent().getClassName());
  }

  /**
   * getMessageSummary maps each custom type to its own bracketed label. A coupon of type 3 adds
   * its title after the label, and a message of unknown type falls back to a generic label.
   */
  @Test
  public void eachCustomMessageHasItsOwnSummaryInListsAndNotifications() {
    ShareCoupon coupon = new Gson().fromJson("{\"id\":\"c1\",\"coupon_title\":\"八折\",\"coupon_type\":\"3\"}",
        ShareCoupon.class);
    assertEquals("[折扣券]八折",
        ChatUtil.getMessageSummary(ShareCouponMessage.obtain(coupon, Conversation.ConversationType.GROUP, "1")));
    assertEquals("[群公告]", ChatUtil.getMessageSummary(GroupNoticeMessage.obtain(1, 1, "x", null)));
    assertEquals("[商品分享]", ChatUtil.getMessageSummary(new B2CProductMessage()));
    assertEquals("[未知消息]", ChatUtil.getMessageSummary(new UnknownMessage(new byte[0])));
  }

  @Test
  public void aSharedPicture_aSharedShortVideo_andAProduct_eachOpenTheirScreenFromTheBubble() throws Exception {
    connect();
    app.util.rongcloud.shareMessage.ShareMessage picture = new app.util.rongcloud.shareMessage.ShareMessage();
    // Share type 1 is a shared picture, whose bubble opens the image preview.
    picture.setShareType(1);
    picture.setShareThumbnailUrl("https://img.example/p1.jpg");
    RongIMClient.receive(incoming("20033", Conversation.ConversationType.PRIVATE, "20033", picture));
    RongIMClient.receive(incoming("20033", Conversation.ConversationType.PRIVATE, "20033",
        app.util.rongcloud.shareVideo.ShareVideoMessage.obtain(new app.util.share.VideoShare("v9",
            "https://img.example/v9.jpg", "https://v.example/v9.mp4", "跑步", ""), Conversation.ConversationType.PRIVATE, ME)));
    app.model2.b2c.ProductDetail.ProductInfo product = new Gson().fromJson(
        "{\"id\":77,\"prodName\":\"保温杯\",\"sellingPrice\":\"39.90\"}", app.model2.b2c.ProductDetail.ProductInfo.class);
    RongIMClient.receive(incoming("20033", Conversation.ConversationType.PRIVATE, "20033", B2CProductMessage.obtain(product)));
    // Tapping the video bubble fetches this detail, and the reply points the player at the same
    // video.
    backend.put("/v2/xiaoshijie/view2", "{\"id\":9,\"detail_id\":\"9\",\"type\":\"2\",\"link_video\":\"https://v.example/v9.mp4\","
        + "\"user\":{\"user_id\":\"20033\",\"nickname\":\"Ann\"}}");
    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class,
        PrivateChatDelegate.buildChatIntent(RuntimeEnvironment.getApplication(), "20033")).setup().get();
    ListView list = chat.findViewById(R.id.rc_list);
    // The three messages load in the order received, so positions 0, 1 and 2 are the picture, the
    // video and the product.
    assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));

    shown(chat, 0).performClick();
    assertEquals("app.ui.ActImagePreview", shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

    shown(chat, 1).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/xiaoshijie/view2") != null));
    Intent[] next = {null};
    // The player may be started from the application context or from the chat, so both are polled,
    // and the assignment inside the condition keeps whichever intent came first.
    assertTrue(waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
        || (next[0] = shadowOf(chat).getNextStartedActivity()) != null));
    assertTrue(next[0].getComponent().getClassName().endsWith("WordOneVideoPlay"));

    shown(chat, 2).performClick();
    assertEquals(app.ui.b2c.B2CShoppingDetailActivity.class.getName(),
        shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void anOrderConsultation_whoseProductHadNoNameOrPicture_keepsItsOrderAndSender() throws Exception {
    // The JSON leaves out productName and productImg and gives orderId as a number, yet the order
    // number, sender id and order id must still be read.
    app.util.rongcloud.b2c_order.B2CProductOrderMessage order = new app.util.rongcloud.b2c_order.B2CProductOrderMessage(
        ("{\"productId\":77,\"orderNumber\":\"2\",\"orderTotalPrice\":\"79.80\",\"orderTime\":\"2026-12-01\","
            + "\"orderNo\":\"NO123\",\"userId\":\"20035\",\"orderId\":555}").getBytes("UTF-8"));
    assertEquals("NO123", order.getOrderNo());
    assertEquals("20035", order.getUserId());
    assertEquals(555, order.getOrderId());
  }

  @Test
  public void anOrderConsultation_opensTheCustomersOrderForTheSeller_andMyOwnOrderForMe() throws Exception {
    connect();
    // Both orders share this template and differ only in userId; orderId is a string here and
    // productImg is empty.
    String order = "{\"productId\":77,\"productName\":\"保温杯\",\"productImg\":\"\",\"orderNumber\":\"2\","
        + "\"orderTotalPrice\":\"79.80\",\"orderTime\":\"2026-12-01\",\"orderNo\":\"NO123\",\"orderId\":\"555\",\"userId\":\"%s\"}";
    RongIMClient.receive(incoming("20035", Conversation.ConversationType.PRIVATE, "20035",
        new app.util.rongcloud.b2c_order.B2CProductOrderMessage(String.format(order, "20035").getBytes("UTF-8"))));
    // The second order is sent by ME with ME as its userId, making it my own, while the first came
    // from the customer 20035.
    RongIMClient.receive(incoming("20035", Conversation.ConversationType.PRIVATE, ME,
        new app.util.rongcloud.b2c_order.B2CProductOrderMessage(String.format(order, ME).getBytes("UTF-8"))));
    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class,
        PrivateChatDelegate.buildChatIntent(RuntimeEnvironment.getApplication(), "20035")).setup().get();
    ListView list = chat.findViewById(R.id.rc_list);
    assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));

    View customers = shown(chat, 0);
    assertEquals("客户正在咨询订单", findTextView(customers, R.id.tvTitle).getText().toString());
    assertEquals("订单号：NO123", findTextView(customers, R.id.tvOrderNo).getText().toString());
    assertEquals("保温杯", findTextView(customers, R.id.tvShoppingName).getText().toString());
    // The two orders open different detail screens, B2CChatOrderDetailActivity for the customer's
    // and B2COrderDetailActivity for mine, though only the userId and sender tell them apart.
    customers.findViewById(R.id.tvSend).performClick();
    assertEquals(app.ui.b2c.order.B2CChatOrderDetailActivity.class.getName(),
        shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

    View mine = shown(chat, 1);
    assertEquals("您正在咨询订单", findTextView(mine, R.id.tvTitle).getText().toString());
    mine.findViewById(R.id.tvSend).performClick();
    assertEquals(app.ui.b2c.order.B2COrderDetailActivity.class.getName(),
        shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
  }
}
