/*
 * Shows a product card in the chat screen, built from the "product" JSON extra that
 * OrderActions.sendProductToChat stores. fromIntent parses the extra and the constructor finds the
 * card layout. bindView wires the clicks and then either fills and shows the card or hides it.
 * Sending the product hides the card and posts a product message into the chat.
 */
package app.ui.b2c;

import android.content.Intent;
import android.view.View;

import app.model2.b2c.ProductDetail;
import app.ui.chat.conversation.ChatActivityIntents;
import app.util.CollectionUtils;
import app.util.rongcloud.b2c_product.B2CProductMessage;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;

public class ProductCardBinder {
	private ChatActivityIntents chat;
	private ViewHolder holder;
	private ProductDetail.ProductInfo product;

	private ProductCardBinder(ChatActivityIntents chat, ProductDetail.ProductInfo product) {
		this.chat = chat;
		this.product = product;
		// The holder wraps the whole card layout; hide toggles the visibility of its itemView.
		holder = ViewHolder.fromView(this.chat.findView(R.id.b2c_product_chat_item_layout));
	}


	public static ProductCardBinder fromIntent(ChatActivityIntents chat, Intent intent) {
		String json = intent.getStringExtra("product");
		// A missing extra leaves the product null, so bindView hides the card.
		ProductDetail.ProductInfo bean = json != null ? GsonUtils.fromJson(json, ProductDetail.ProductInfo.class) : null;
		return new ProductCardBinder(chat, bean);
	}

	public void bindView() {
		holder.setOnClickListener(R.id.b2c_product_chat_item_layout_product, v -> {
			// Tapping the product opens its detail page by id, but only when a product was parsed.
			if (product != null) {
				B2CShoppingDetailActivity.createIntentById(chat.getActivity(), product.id).start();
			}
		});
		holder.setOnClickListener(R.id.b2c_product_chat_item_layout_send, v -> sendProduct());
		holder.setOnClickListener(R.id.b2c_product_chat_item_layout_close, v -> hide());
		if (product != null) {
			// Shows the first image, or the default icon when the list is empty.
			if (CollectionUtils.isEmpty(product.prodImgs)) {
				holder.loadImage(R.id.b2c_product_chat_item_layout_img, R.mipmap.dft_icon);
			} else {
				holder.loadImageWithPlaceholder(R.id.b2c_product_chat_item_layout_img, product.prodImgs.get(0).url, R.mipmap.dft_icon);
			}
			holder.setText(R.id.b2c_product_chat_item_layout_name, product.prodName);
			holder.setText(R.id.b2c_product_chat_item_layout_price, product.sellingPrice);
			holder.itemView.setVisibility(View.VISIBLE);
		} else {
			hide();
		}
	}

	public void hide() {
		holder.itemView.setVisibility(View.GONE);
	}

	public void sendProduct() {
		// The card is hidden before the null check, so it disappears even when there is nothing to
		// send.
		hide();
		if (product == null) {
			return;
		}
		chat.sendMessage(B2CProductMessage.obtain(product));
	}

}
