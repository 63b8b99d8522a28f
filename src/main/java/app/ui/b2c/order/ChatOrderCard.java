/*
 * Shows a closable card in the chat screen for an order, read as JSON from the "orderproduct"
 * Intent extra, which the user can send as a chat message. from() parses the extra and builds the
 * card, and the constructor binds it to the card layout found through the chat holder. render()
 * wires the product, send and close taps, then either fills and shows the card or hides it. send()
 * hides the card before checking the order, so the card disappears even when nothing is sent.
 */
package app.ui.b2c.order;

import android.content.Intent;
import android.view.View;

import app.model2.b2c.ChatOrderBean;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.ui.chat.conversation.ChatActivityIntents;
import app.util.rongcloud.b2c_order.B2CProductOrderMessage;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;

public class ChatOrderCard {

    private ChatOrderBean order;
    private ChatActivityIntents holder;
    private ViewHolder itemHolder;

    private ChatOrderCard(ChatActivityIntents chatActivityIntents, ChatOrderBean chatOrderBean) {
        this.holder = chatActivityIntents;
        this.order = chatOrderBean;
        this.itemHolder = ViewHolder.fromView(holder.findView(R.id.b2c_product_order_chat_item_layout));
    }

    /**
     * A missing extra leaves the order null. The card is still built, and render() then hides it
     * while send() only hides it.
     */
    public static ChatOrderCard from(ChatActivityIntents holder, Intent intent) {

        String json = intent.getStringExtra("orderproduct");
        ChatOrderBean order = null;
        if (json != null) {
            order = GsonUtils.fromJson(json, ChatOrderBean.class);
        }

        return new ChatOrderCard(holder, order);
    }

    public void render() {

        itemHolder.setOnClickListener(R.id.b2c_product_chat_item_layout_product, v -> {
            if (order != null) {
                B2CShoppingDetailActivity.createIntentById(holder.getActivity(), Integer.valueOf(order.getId())).start();
            }
        });
        itemHolder.setOnClickListener(R.id.b2c_product_chat_item_layout_send, v -> send());
        itemHolder.setOnClickListener(R.id.b2c_product_chat_item_layout_close, v -> hide());

        // The click listeners above are set in both branches, and only the content and visibility
        // depend on the order.
        if (order != null) {

            // With no picture URL the default icon is loaded directly, instead of being used as
            // the placeholder for a remote load.
            if (FormatUtils.isEmpty(order.getShoppingPic())) {
                itemHolder.loadImage(R.id.b2c_product_chat_item_layout_img, R.mipmap.dft_icon);
            } else {
                itemHolder.loadImageWithPlaceholder(R.id.b2c_product_chat_item_layout_img, order.getShoppingPic(), R.mipmap.dft_icon);
            }

            itemHolder.setText(R.id.b2c_product_chat_item_layout_name, "您可能想咨询的订单");
            // Count and price are joined as the bean returns them, with no price formatting; for
            // example, 2 items at 30 read "共2件商品: 价格 ¥30".
            itemHolder.setText(R.id.b2c_product_chat_item_layout_price, "共" + order.getOrderShoppingNumber() + "件商品: 价格 ¥" + order.getOrderShoppingPrice());

            itemHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
    }

    public void hide() {
        itemHolder.itemView.setVisibility(View.GONE);
    }

    public void send() {

        // Hiding comes first, so a tap on send always dismisses the card, even when the null check
        // below stops the send.
        hide();

        if (order == null) {
            return;
        }

        holder.sendMessage(B2CProductOrderMessage.obtain(order));
    }
}
