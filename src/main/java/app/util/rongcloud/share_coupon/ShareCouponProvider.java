/*
 * Draws ShareCouponMessage items in a RongCloud conversation and opens the claim screen when one
 * is tapped. bindView shows the claim state from CouponDataUtil's cache at once and, on a cache
 * miss, posts loadReceiveStatus to ask the server. Both paths end in updateReceiveStatus, which
 * reads the ViewHolder that newView stored in the view's tag. Because item views are recycled, the
 * holder's couponId records which coupon a view currently shows, and late network results are
 * dropped when it no longer matches.
 */
package app.util.rongcloud.share_coupon;

import app.api.ApiCallback;
import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.model2.ReceiveCouponModel;
import app.ui.coupon.ReceiveShareCouponActivity;
import app.ui.coupon.util.CouponDataUtil;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = ShareCouponMessage.class)
public class ShareCouponProvider extends IContainerItemProvider.MessageProvider<ShareCouponMessage> {

	static final String TAG = ShareCouponProvider.class.getSimpleName();

	@Override
	public void onItemClick(View view, int position, final ShareCouponMessage share, UIMessage uiMessage) {
		try {
			Context context = view.getContext();
			Message message = uiMessage.getMessage();
			if (TextUtils.isEmpty(share.getShareUserId())) {
				share.setShareUserId(message.getSenderUserId());
			}
			if (TextUtils.isEmpty(share.getChatType())) {
				share.setChatType(message.getConversationType().getName());
			}
			if (TextUtils.isEmpty(share.getTargetId())) {
				share.setTargetId(message.getTargetId());
			}

			ActivityIntent activityIntent = ReceiveShareCouponActivity.createIntent(context, share, null);
			// Only a BaseActivity offers a result callback, and there the claim state is redrawn
			// from the cache when the screen returns, whatever its outcome. Other contexts start
			// the screen without a callback, so the item changes only when it is next bound.
			if (context instanceof BaseActivity) {
				((BaseActivity) context).getPageDelegate().startIntentRequest(activityIntent, new ActivityResultRequest() {
					@Override
					public void handleResult(boolean success, Intent result) {
						CouponDataUtil.CouponEntry entry = CouponDataUtil.getEntry(share.getId());
						updateReceiveStatus(view, entry);
					}
				});
			} else {
				context.startActivity(activityIntent);
			}
		} catch (Exception e) {
			Log.e(TAG, "onItemClick", e);
		}
	}

	@Override
	public View newView(Context context, ViewGroup group) {
		// The holder is kept in the view's tag because bindView, updateReceiveStatus and the async
		// callback all cast getTag() to ViewHolder.
		View view = LayoutInflater.from(context).inflate(R.layout.rc_item_share_coupon_message, null);
		ViewHolder holder = new ViewHolder();
		holder.statusImage = view.findViewById(R.id.rc_item_share_coupon_status_img);
		holder.statusText = view.findViewById(R.id.rc_item_share_coupon_status_text);
		holder.fromText = view.findViewById(R.id.rc_item_share_coupon_from);
		holder.titleText = view.findViewById(R.id.rc_item_share_coupon_title);
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View view, int position, final ShareCouponMessage content, UIMessage message) {
		try {
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.setBubbleBackground(view, message.getMessageDirection());
			holder.titleText.setText(content.getTitle());
			holder.fromText.setText(content.getFromText());
			// Recorded before any lookup starts, so a callback for an earlier coupon on this
			// recycled view can tell that it is stale.
			holder.couponId = content.getId();
			CouponDataUtil.CouponEntry entry = CouponDataUtil.getEntry(content.getId());
			updateReceiveStatus(view, entry);
			// Cache miss: the network lookup is posted so binding returns at once. The result is
			// written only if the view still shows this coupon by then.
			if (!entry.hasValue()) {
				view.post(() -> loadReceiveStatus(content.getId(), view, position));
			}
		} catch (Exception e) {
			Log.e(TAG, "bindView", e);
		}
	}


	private static class ViewHolder {
		public ImageView statusImage;
		public TextView statusText;
		public TextView fromText;
		public TextView titleText;

		/**
		 * Kept in the holder between binds, and updateReceiveStatus overwrites it only when given
		 * a non-null entry.
		 */
		public boolean received;

		public String couponId;

		public void setBubbleBackground(View mBase, Message.MessageDirection direction) {
			if (direction == Message.MessageDirection.SEND) {
				mBase.setBackgroundResource(R.mipmap.rc_ic_coupon_bubble_right_bg);
			} else {
				mBase.setBackgroundResource(R.mipmap.rc_ic_coupon_bubble_left_bg);
			}
		}
	}

	private void updateReceiveStatus(View view, CouponDataUtil.CouponEntry entry) {
		try {
			ViewHolder holder = (ViewHolder) view.getTag();
			// With a null entry the previous value stays, so the view redraws whatever state this
			// holder last showed.
			if (entry != null) {
				holder.received = entry.hasValue();
			}
			if (holder.received) {
				view.setAlpha(0.5f);
				holder.statusImage.setImageResource(R.mipmap.coupon_chat_share_pressed);
				holder.statusText.setText("已领取");
			} else {
				view.setAlpha(1.0f);
				holder.statusImage.setImageResource(R.mipmap.coupon_chat_share_default);
				holder.statusText.setText("立刻领取");
			}
		} catch (Exception e) {
			Log.e(TAG, "setReceiveStatus", e);
		}
	}


	@Override
	public Spannable getContentSummary(ShareCouponMessage data) {
		return new SpannableString("向你分享了优惠券");
	}

	/**
	 * 加载领取状态
	 */
	private void loadReceiveStatus(final String couponId, final View container, int pos) {
		// A request is made only when nothing is cached or the entry says a retry is due;
		// otherwise the cached entry is drawn directly.
		CouponDataUtil.CouponEntry entry = CouponDataUtil.getEntry(couponId);
		if (entry == null || entry.isRetryDue()) {
			StoreCouponApi.loadReceiveStatus(couponId, new ApiCallback<ReceiveCouponModel.ReceiveStatus>(this) {
				@Override
				public void onResponse(boolean isSuccess, String msg, ReceiveCouponModel.ReceiveStatus data) {
					if (data == null) {
						return;
					}
					// Only a claimed result is written to the cache, so an unclaimed result leaves
					// the cache as it was. The write comes before the view check, so it is kept
					// even if the view has moved on to another coupon.
					if (data.isReceive()) {
						CouponDataUtil.updateEntry(couponId, data.coupon_use_status);
					}
					if (!TextUtils.equals(couponId, ((ViewHolder) container.getTag()).couponId)) {
						return;
					}
					updateReceiveStatus(container, CouponDataUtil.getEntry(couponId));
				}
			});
		} else {
			updateReceiveStatus(container, entry);
		}
	}
}
