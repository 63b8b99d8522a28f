/*
 * Draws B2CProductOrderMessage bubbles in the chat list and routes taps. newView inflates the
 * layout and stores a ViewHolder as the view tag, which bindView reads back, so bindView relies on
 * views made by newView. The title and the tvSend target depend on whether the viewer's id equals
 * the message's userId. Tapping the bubble itself opens the product page by productId.
 */
package app.util.rongcloud.b2c_order;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.b2c.B2CShoppingDetailActivity;
import app.ui.b2c.order.B2CChatOrderDetailActivity;
import app.ui.b2c.order.B2COrderDetailActivity;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.ViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = B2CProductOrderMessage.class)
public class B2CProductOrderProvider extends IContainerItemProvider.MessageProvider<B2CProductOrderMessage> {

	@Override
	public View newView(Context context, ViewGroup group) {
		View view = LayoutInflater.from(context).inflate(R.layout.rc_item_b2c__order_product_message, null);
		view.setTag(ViewHolder.fromView(view));
		return view;
	}

	@Override
	public void bindView(View view, int i, final B2CProductOrderMessage message, UIMessage uiMessage) {
		try {
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.loadImageWithPlaceholder(R.id.ivPic, message.getProductImg(), R.mipmap.dft_icon);

			// The same id means the viewer sent the inquiry and sees the first title; any other
			// viewer sees the second.
			if (UserProfileManager.getUserId().equals(message.getUserId())) {
				holder.setText(R.id.tvTitle, "您正在咨询订单");
			} else {
				holder.setText(R.id.tvTitle, "客户正在咨询订单");
			}
			holder.setText(R.id.tvShoppingName, message.getProductName());
			// Values are concatenated as they are: orderNumber "2" and total "99.00" give 共2件商品:
			// 价格 ¥99.00, and a null field prints as null.
			holder.setText(R.id.tvPrice, "共" + message.getOrderNumber() + "件商品: "
					+"价格 ¥" + message.getOrderTotalPrice());
			holder.setText(R.id.tvOrderNo, "订单号：" + message.getOrderNo());
			holder.setText(R.id.tvOrderTime, "创建时间：" + message.getOrderTime());
			// A new listener is set on every bind and replaces the one left from the message this
			// reused view showed before. It captures message, so it acts on the message currently
			// shown.
			holder.findView(R.id.tvSend).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (UserProfileManager.getUserId().equals(message.getUserId())) {
						ActivityIntent orderIntent = B2COrderDetailActivity.buildIntent(view.getContext(),
								message.getOrderId());
						view.getContext().startActivity(orderIntent);
					} else {
						//b端界面
						ActivityIntent orderIntent = B2CChatOrderDetailActivity.newIntent(view.getContext(),
								message.getOrderId(), message.getUserId());
						view.getContext().startActivity(orderIntent);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Spannable getContentSummary(B2CProductOrderMessage contactMessage) {
		return new SpannableString(contactMessage.getSimpleText());
	}

	@Override
	public void onItemClick(View view, int i, B2CProductOrderMessage contactMessage, UIMessage uiMessage) {
		B2CShoppingDetailActivity.createIntentById(view.getContext(), contactMessage.getProductId()).start();
	}
}
