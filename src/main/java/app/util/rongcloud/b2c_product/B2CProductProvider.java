/*
 * Draws B2CProductMessage cards in the chat list. newView inflates the layout and tags it with a
 * ViewHolder, bindView fills the image, name and both prices, and a tap on the card opens the
 * product detail screen by productId.
 */
package app.util.rongcloud.b2c_product;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.b2c.B2CShoppingDetailActivity;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = B2CProductMessage.class)
public class B2CProductProvider extends IContainerItemProvider.MessageProvider<B2CProductMessage> {

	@Override
	public View newView(Context context, ViewGroup group) {
		View view = LayoutInflater.from(context).inflate(R.layout.rc_item_b2c_product_message, null);
		view.setTag(ViewHolder.fromView(view));
		return view;
	}

	@Override
	public void bindView(View view, int i, final B2CProductMessage message, UIMessage uiMessage) {
		try {
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.loadImageWithPlaceholder(R.id.rc_item_group_notice_message_img, message.getProductImg(), R.mipmap.dft_icon);
			holder.setText(R.id.rc_item_group_notice_message_price, message.getSellingPrice());
			holder.setText(R.id.rc_item_group_notice_message_price_vip, message.getVipSellingPrice());
			// The VIP price block is hidden whenever FormatUtils.isEmpty reports the VIP price as
			// empty, so a product without one shows only the base price.
			holder.setGone(R.id.rc_item_group_notice_message_price_vip_layout, FormatUtils.isEmpty(message.getVipSellingPrice()));
			holder.setText(R.id.rc_item_group_notice_message_name, message.getProductName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Spannable getContentSummary(B2CProductMessage contactMessage) {
		return new SpannableString(contactMessage.getSimpleText());
	}

	@Override
	public void onItemClick(View view, int i, B2CProductMessage contactMessage, UIMessage uiMessage) {
		B2CShoppingDetailActivity.createIntentById(view.getContext(), contactMessage.getProductId()).start();
	}
}
