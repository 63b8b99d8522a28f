/*
 * Static helpers behind the buttons on an order screen. Cancelling an order and revoking a refund
 * each open a confirm dialog, call the mall API and, on success, run the caller's optional
 * callback. Calling the merchant or the rider goes through one shared dialog: it binds the user's
 * own number to the target number, then dials the number the server returns. Contacting the
 * platform loads the customer-service list and opens a private chat with its first entry.
 */
package app.ui.mall.order;

import app.dialog.AlertDialogBuilder;
import app.api.MallApi2;
import app.api.ApiCallback;
import app.permission.PermissionHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.component.OkRichTextView;
import app.model2.PlatformCustomer;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.UserProfileManager;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import java.util.List;

public class OrderActions {
	/**
	 * onSuccess may be null. It runs only after the server reports success, so a caller can pass a
	 * refresh of the order there.
	 */
	public static void cancelOrder(BaseActivity activity, int orderId, Runnable onSuccess) {
		AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(activity);
		builder.setTitle("提示");
		builder.setMessage("确定要取消订单吗？");
		builder.setCancelText("先等等", Color.parseColor("#999999"));
		builder.setMessageDefault("取消订单");
		builder.setOnConfirmListener((dlg, confirmed) -> {
			if (!confirmed) {
				return;
			}
			activity.getPageDelegate().showLoading(" ");
			// The empty string fills the API's second argument. Each outcome makes the
			// showLoading(null) call that pairs with showLoading(" ") above before it shows a
			// toast.
			MallApi2.cancelOrder(orderId, "", new ApiCallback<String>(activity) {
				@Override
				public void onResponse(boolean success, String message, String response) {
					if (!success) {
						activity.getPageDelegate().showLoading(null);
						activity.getPageDelegate().showToast(getMessage(message, "操作失败"));
						return;
					}
					activity.getPageDelegate().showLoading(null);
					activity.getPageDelegate().showToast("操作成功");
					if (onSuccess != null) {
						onSuccess.run();
					}
				}
			});
		});
		builder.show();
	}

	/**
	 * Follows the same path as cancelOrder: confirm, loading call, API request, toast, then the
	 * optional callback on success only.
	 */
	public static void revokeRefund(BaseActivity activity, int orderId, Runnable onSuccess) {
		AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(activity);
		builder.setTitle("确定要撤销退款吗？");
		builder.setMessage("撤销后不可二次发起退款哦");
		builder.setCancelDefault("取消");
		builder.setMessageDefault("撤销退款");
		builder.setOnConfirmListener((dlg, confirmed) -> {
			if (!confirmed) {
				return;
			}
			activity.getPageDelegate().showLoading(" ");
			MallApi2.cancelRefund(orderId, new ApiCallback<String>(activity) {
				@Override
				public void onResponse(boolean success, String message, String response) {
					if (!success) {
						activity.getPageDelegate().showLoading(null);
						activity.getPageDelegate().showToast(getMessage(message, "操作失败"));
						return;
					}
					activity.getPageDelegate().showLoading(null);
					activity.getPageDelegate().showToast("操作成功");
					if (onSuccess != null) {
						onSuccess.run();
					}
				}
			});
		});
		builder.show();
	}

	public static void callMerchant(BaseActivity activity, String shopPhone) {
		showVirtualCall(activity, "致电商家", shopPhone);
	}

	public static void callRider(BaseActivity activity, String riderPhone) {
		showVirtualCall(activity, "致电骑手", riderPhone);
	}

	/**
	 * Used by both callMerchant and callRider, which differ only in title and targetPhone. The
	 * dialog first shows the stored profile phone. Tapping the change label swaps to an input
	 * field, and the hidden label later tells the confirm handler to read the typed number
	 * instead.
	 */
	private static void showVirtualCall(BaseActivity activity, String title, String targetPhone) {
		AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(activity);
		builder.setCustomLayout(R.layout.order_encrypt_tel_call);
		builder.setCancelText("取消", Color.parseColor("#999999"));
		builder.setMessageDefault("立即呼叫");

		EditText txtEdit = (EditText) builder.findView(R.id.order_encrypt_tel_call_input);
		TextView lblTitle = (TextView) builder.findView(R.id.order_encrypt_tel_call_title);
		lblTitle.setText(title);

		OkRichTextView txtCurr = (OkRichTextView) builder.findView(R.id.order_encrypt_tel_call_text);
		String currPhone = UserProfileManager.getProfile().phone;
		// Only an 11-character number is split into 3-4-4 groups, so "12345678901" shows as "123
		// 4567 8901". Any other length is shown unchanged.
		if (currPhone.length() == 11) {
			txtCurr.setText(currPhone.substring(0, 3) + " " + currPhone.substring(3, 7) + " " + currPhone.substring(7));
		} else {
			txtCurr.setText(currPhone);
		}
		TextView lblChange = (TextView) builder.findView(R.id.order_encrypt_tel_call_change);
		lblChange.setOnClickListener(v -> {
			lblChange.setVisibility(View.GONE);
			View layout1 = builder.findView(R.id.order_encrypt_tel_call_layout1);
			View layout2 = builder.findView(R.id.order_encrypt_tel_call_layout2);
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			txtEdit.requestFocus();
		});

		// The chosen number must be non-empty and exactly 11 characters long. A failed check only
		// shows a toast and returns before any request is sent.
		builder.setOnConfirmListener((dlg, confirmed) -> {
			if (!confirmed) return;
			String currNewPhone = currPhone;
			if (lblChange.getVisibility() == View.GONE) {
				currNewPhone = txtEdit.getText().toString().trim();
			}
			boolean checkPhone = FormatUtils.isEmpty(currNewPhone) || currNewPhone.length() != 11;
			if (checkPhone) {
				activity.getPageDelegate().showToast("请输入正确的本机号");
				return;
			}
			activity.getPageDelegate().showLoading(" ");
			// The server binds currNewPhone to targetPhone. The success response itself is then
			// dialed as a phone number.
			MallApi2.bindPrivatePhone(currNewPhone, targetPhone, new ApiCallback<String>(activity) {
				@Override
				public void onResponse(boolean success, String message, String response) {
					activity.getPageDelegate().showLoading(null);
					if (!success) {
						activity.getPageDelegate().showToast(getMessage(message, "获取虚拟号码失败"));
						return;
					}
					dialPhone(activity, response);
				}
			});
		});
		builder.show();
	}

	/**
	 * Makes no confirm step. It loads the customer-service list and opens a chat with the first
	 * entry's name.
	 */
	public static void contactPlatform(BaseActivity activity) {
		activity.getPageDelegate().showLoading(" ");
		MallApi2.loadCustomerService(new ApiCallback<List<PlatformCustomer>>(activity){
			@Override
			public void onResponse(boolean success, String message, List<PlatformCustomer> response) {
				// When isFinished() reports true, the callback returns before any UI call,
				// including the loading reset.
				if (isFinished()) return;
				activity.getPageDelegate().showLoading(null);
				if (!success) {
					activity.getPageDelegate().showToast(getMessage(message, "操作失败"));
					return;
				}
				// A successful call with a null or empty list is still treated as a failure,
				// because response.get(0) needs at least one entry.
				if (response == null || response.isEmpty()) {
					activity.getPageDelegate().showToast("操作失败");
					return;
				}
				PrivateChatDelegate.buildChatIntent(activity, response.get(0).name).start();
			}
		});
	}

	/**
	 * ACTION_CALL dials straight away and needs the CALL_PHONE permission. Without it the method
	 * only shows a toast and never requests the permission.
	 */
	public static void dialPhone(Context context, String phone) {
		if (PermissionHelper.hasPermission(context, Manifest.permission.CALL_PHONE)) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			Uri data = Uri.parse("tel:" + phone);
			intent.setData(data);
			context.startActivity(intent);
		} else {
			ToastUtils.show(context, "无拨打电话权限");
		}
	}
}
