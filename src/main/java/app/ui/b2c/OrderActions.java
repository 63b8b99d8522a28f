/*
 * Static order helpers that each screen calls with its own BaseActivity. Delete and
 * confirm-receipt ask first in a confirm dialog and then call MallApi. Chat helpers fetch the
 * customer-service user and open a conversation, optionally carrying product or order JSON.
 * Payment helpers fetch the payment types, show a picker, and pass the chosen type's id to
 * BasePayActivity.requestPayment. Each network call shows the loading spinner first and hides it
 * in the callback, then toasts the server error or a fallback text.
 */
package app.ui.b2c;

import android.graphics.Color;

import app.api.ApiCallback;
import app.api.MallApi;
import app.base.BaseActivity;
import app.dialog.AlertDialogBuilder;
import app.model2.b2c.ChatOrderBean;
import app.model2.b2c.ClientUser;
import app.model2.b2c.PaymentType;
import app.model2.b2c.ProductDetail;
import app.ui.b2c.dialog.PaymentTypeDialog;
import app.ui.chat.BHChatActivity;

import app.content.ContextClassHolder;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

public class OrderActions {
	/**
	 * Passing a null product opens the chat without any attached card.
	 */
	public static void openChat(BaseActivity activity) {
		sendProductToChat(activity,null);
	}

	public static void deleteOrder(BaseActivity activity, int orderId, Runnable onDone) {
		AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(activity);
		builder.setTitle("删除订单");
		builder.setMessage("您是否要删除订单？");
		builder.setCancelText("取消", Color.parseColor("#B3B9C2"));
		builder.setMessageDefault("删除");
		// The listener runs for both dialog outcomes; only a confirmation goes on to the request.
		builder.setOnConfirmListener((dialog, confirmed) -> {
			if (!confirmed) {
				return;
			}
			activity.getPageDelegate().showLoading(" ");
			MallApi.deleteOrder(orderId, new ApiCallback<String>(activity) {
				@Override
				public void onResponse(boolean success, String error, String data) {
					activity.getPageDelegate().showLoading(null);
					if (!success) {
						activity.getPageDelegate().showToast(getMessage(error, "删除失败"));
						return;
					}
					activity.getPageDelegate().showToast("删除成功");
					// onDone is optional and runs only after a successful delete, for example to
					// refresh a list.
					if (onDone != null) {
						onDone.run();
					}
				}
			});
		});
		builder.show();
	}

	public static void sendProductToChat(BaseActivity activity, ProductDetail.ProductInfo product) {
		activity.getPageDelegate().showLoading(" ");
		MallApi.getCustomerService(new ApiCallback<ClientUser>(activity) {
			@Override
			public void onResponse(boolean success, String error, ClientUser data) {
				// A finished callback returns here, before any view of the activity is touched.
				if (isFinished()) return;

				activity.getPageDelegate().showLoading(null);
				if (!success) {
					activity.getPageDelegate().showToast(getMessage(error, "操作失败"));
					return;
				}
				if (data != null) {
					// The conversation opens with the service user's name. The product is stored
					// as JSON under "product", which ProductCardBinder.fromIntent reads back.
					ContextClassHolder intents= BHChatActivity.openConversation(activity, data.name);
					if (product!=null){
						// Nothing is sent when the server returns no service user.
						intents.putString("product",GsonUtils.toJson(product));
					}
					intents.start();
				}
			}
		});
	}


	public static void sendOrderToChat(BaseActivity activity, ChatOrderBean product) {
		activity.getPageDelegate().showLoading(" ");
		MallApi.getCustomerService(new ApiCallback<ClientUser>(activity) {
			@Override
			public void onResponse(boolean success, String error, ClientUser data) {
				if (isFinished()) return;

				activity.getPageDelegate().showLoading(null);
				if (!success) {
					activity.getPageDelegate().showToast(getMessage(error, "操作失败"));
					return;
				}
				if (data != null) {
					ContextClassHolder intents= BHChatActivity.openConversation(activity, data.name);
					if (product!=null){
						// Order data uses the separate key "orderproduct", so it is not confused
						// with the product card extra.
						intents.putString("orderproduct",GsonUtils.toJson(product));
					}
					intents.start();
				}
			}
		});
	}

	public static void confirmReceipt(BaseActivity activity, int orderId, Runnable onDone) {
		AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(activity);
		builder.setTitle("确认收货");
		builder.setMessage("您是否要确认收货？");
		builder.setCancelText("取消", Color.parseColor("#B3B9C2"));
		builder.setMessageDefault("确认收货");
		builder.setOnConfirmListener((dialog, confirmed) -> {
			if (!confirmed) {
				return;
			}
			activity.getPageDelegate().showLoading(" ");
			MallApi.confirmDelivery(orderId, new ApiCallback<String>(activity) {
				@Override
				public void onResponse(boolean success, String error, String data) {
					activity.getPageDelegate().showLoading(null);
					if (!success) {
						activity.getPageDelegate().showToast(getMessage(error, "操作失败"));
						return;
					}
					// As with delete, onDone runs only on success.
					activity.getPageDelegate().showToast("操作成功");
					if (onDone != null) {
						onDone.run();
					}
				}
			});
		});
		builder.show();
	}

	public static void choosePaymentType(String orderId, BaseActivity activity, PaymentTypeDialog.SelectionListener listener) {
		activity.getPageDelegate().showLoading(" ");
		MallApi.getPaymentTypes(orderId, new ApiCallback<List<PaymentType>>(activity) {
			@Override
			public void onResponse(boolean success, String error, List<PaymentType> data) {
				activity.getPageDelegate().showLoading(null);
				if (!success) {
					activity.getPageDelegate().showToast(getMessage(error, "获取支付方式失败"));
					return;
				}
				// The returned list goes straight into the picker dialog, and the caller's
				// listener receives the choice.
				PaymentTypeDialog dialog = new PaymentTypeDialog(activity, data);
				dialog.setListener(listener);
				dialog.show();
			}
		});
	}

	public static void payWithSelectedType(BasePayActivity activity, int orderId, boolean isAvoidPayment, String totalPaymentAmount) {
		OrderActions.choosePaymentType(String.valueOf(orderId), activity, new PaymentTypeDialog.SelectionListener() {
			@Override
			public void onPaymentTypeSelected(PaymentType paymentType) {
				// The selected type's id becomes payType; id 6 leads to the pay password flow.
				activity.requestPayment(orderId, paymentType.id, isAvoidPayment, totalPaymentAmount);
			}

			@Override
			public void onCancel() {
			}
		});
	}

}
