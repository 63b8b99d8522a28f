/*
 * Follows an order from the buyer's detail screen into the service chat. The service button asks
 * the agent endpoint which account serves, and the chat opened for that account shows an order
 * card above the input. Tests send or close the card and then read the IM client's stored messages
 * for that conversation. Another test checks that a failed agent lookup opens no chat. Each test
 * calls connect() first.
 */
package app.ui.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ChatTestBase;
import app.ui.chat.BHChatActivity;
import app.util.rongcloud.b2c_order.B2CProductOrderMessage;
import cn.fenberel.app.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** An order sent from its detail page to the customer service chat, as a card above the input. */
public class ChatOrderCardTest extends ChatTestBase {
  /**
   * isShowCustomerService 1 is what the tests expect to make the service button visible. The card
   * texts checked below use this order's one item at 39.0.
   */
  static final String ORDER = "{\"orderInfo\":{\"id\":5,\"orderNo\":\"N5\",\"orderStatus\":\"30\","
      + "\"orderStatusName\":\"待收货\",\"orderPayMoney\":39.0,\"orderTotalMoney\":39.0,\"isShowCustomerService\":1,"
      + "\"orderAddtime\":\"2026-12-14\",\"isVip\":\"1\",\"orderPayRestTime\":0},\"productList\":[{\"orderProductId\":21,"
      + "\"orderProductName\":\"保温杯\",\"orderProductImg\":\"a.png\",\"orderProductNum\":1,\"orderProductSellPrice\":39.0}]}";

  /**
   * Reads the private conversation straight from the IM client, so the test sees what was stored,
   * not what the screen shows.
   */
  private static List<Message> stored(String id) {
    return RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, id);
  }

  /** The order detail's service button: asks who serves, then opens that chat with the order. */
  private BHChatActivity chatFromTheOrder(String agent) throws Exception {
    backend.put("/order/order/userOrderDetail", ORDER);
    // The name field of the agent response becomes the chat's conversation id. Each test uses its
    // own id, so messages stored by another test are not counted.
    backend.put("/base/app/index/kefu", "{\"name\":\"" + agent + "\"}");
    B2COrderDetailActivity detail = Robolectric.buildActivity(B2COrderDetailActivity.class,
        B2COrderDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), 5)).setup().get();
    assertTrue(waitFor(() -> "待收货".equals(((TextView) detail.findViewById(R.id.b2c_order_detail_status)).getText().toString())));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.b2c_order_detail_btn_client).getVisibility());
    // Runs what the load posted before the service button is tapped.
    shadowOf(Looper.getMainLooper()).idle();
    detail.findViewById(R.id.b2c_order_detail_btn_client).performClick();
    Intent[] next = new Intent[1];
    assertTrue(waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null));
    assertNotNull(backend.last("/base/app/index/kefu"));
    assertEquals(BHChatActivity.class.getName(), next[0].getComponent().getClassName());
    // The chat is built from the intent the detail screen started, so the card comes from that
    // real path's extras.
    return Robolectric.buildActivity(BHChatActivity.class, next[0]).setup().get();
  }

  @Test
  public void orderCard_isShownAndSendsTheOrder() throws Exception {
    connect();
    BHChatActivity chat = chatFromTheOrder("20009");
    View card = chat.findViewById(R.id.b2c_product_order_chat_item_layout);
    assertEquals(View.VISIBLE, card.getVisibility());
    assertEquals("您可能想咨询的订单",
        ((TextView) card.findViewById(R.id.b2c_product_chat_item_layout_name)).getText().toString());
    assertEquals("共1件商品: 价格 ¥39.0",
        ((TextView) card.findViewById(R.id.b2c_product_chat_item_layout_price)).getText().toString());

    card.findViewById(R.id.b2c_product_chat_item_layout_send).performClick();
    // Sending hides the card at once, and the message then reaches the store asynchronously, which
    // the wait below allows for.
    assertEquals(View.GONE, card.getVisibility());
    assertTrue(waitFor(() -> stored("20009").size() == 1));
    B2CProductOrderMessage sent = (B2CProductOrderMessage) stored("20009").get(0).getContent();
    assertNotNull(sent);
  }

  @Test
  public void closedCard_sendsNothing() throws Exception {
    connect();
    BHChatActivity chat = chatFromTheOrder("20019");
    View card = chat.findViewById(R.id.b2c_product_order_chat_item_layout);
    // Closing hides the card without sending anything.
    card.findViewById(R.id.b2c_product_chat_item_layout_close).performClick();
    assertEquals(View.GONE, card.getVisibility());
    // The result is ignored. Waiting on a condition that never holds lets pending work run for the
    // whole wait, so a late send would still show up in the count below.
    waitFor(() -> false);
    assertEquals(0, stored("20019").size());
  }

  @Test
  public void noServiceAgent_opensNoChat() throws Exception {
    connect();
    backend.put("/order/order/userOrderDetail", ORDER);
    // The agent lookup fails with 500. The test then expects a toast reading "ok" and no started
    // activity.
    backend.code("/base/app/index/kefu", 500);
    B2COrderDetailActivity detail = Robolectric.buildActivity(B2COrderDetailActivity.class,
        B2COrderDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), 5)).setup().get();
    assertTrue(waitFor(() -> "待收货".equals(((TextView) detail.findViewById(R.id.b2c_order_detail_status)).getText().toString())));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.b2c_order_detail_btn_client).getVisibility());
    shadowOf(Looper.getMainLooper()).idle();
    detail.findViewById(R.id.b2c_order_detail_btn_client).performClick();
    assertTrue(waitFor(() -> backend.last("/base/app/index/kefu") != null
        && "ok".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    assertEquals(null, shadowOf(detail).getNextStartedActivity());
  }
}
