/*
 * Base activity for paying an order and reporting the outcome. requestPayment calls
 * MallApi.payOrder and branches on the pay type. For type 6, a password dialog collects the
 * password first and success is reported as soon as the request succeeds. For other types, the
 * returned PaymentData picks WeChat, Alipay, or a web page followed by PayManager polling. Fields
 * pd, wxOrderId and aliPayTask carry state between the request and the asynchronous results.
 * onCreate registers the WeChat receiver, and onDestroy reverses it and turns off the other result
 * paths.
 */
package app.ui.b2c;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.api.ApiCallback;
import app.api.MallApi;
import app.base.BaseActivity;
import app.dialog.PayPasswordDialog;
import app.model2.b2c.PaymentData;
import app.other.wx.WxEntryActivity;
import app.other.wx.WxReceiver;
import app.other.wx.WxResponse;
import app.pay.alipay.AlipayHelper;
import app.ui.ActPayPwd;
import app.ui.pay.PayManager;
import app.util.FormatUtils;
import app.util.KeyboardUtils;
import app.util.SimpleTextWatcher;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Objects;

public abstract class BasePayActivity extends BaseActivity {
	/**
	 * Holds the last PaymentData from a successful payOrder; payRecordIdOrDefault reads its
	 * payRecordId.
	 */
	private PaymentData pd;

	/**
	 * The current Alipay task, kept so that a later startAliPay or onDestroy can call init(null,
	 * null) on it.
	 */
	private AlipayHelper.PayThread aliPayTask;
	/**
	 * Order id returned by WxEntryActivity.startPay; it is null when no WeChat payment was
	 * launched.
	 */
	private String wxOrderId;
	private WxReceiver wxReceiver = new WxReceiver() {
		@Override
		public void onPayResult(WxResponse response) {
			// WeChat results are broadcast, so a response whose data does not match the order
			// started here is ignored.
			if (!Objects.equals(wxOrderId, response.data)) {
				return;
			}
			if (!response.isSuccess()) {
				showToast("支付失败");
				return;
			}
			onPaySuccess();
		}
	};

	protected void showToast(String msg) {
		getPageDelegate().showToast(msg);
	}

	protected void startAliPay(String orderInfo) {
		if (aliPayTask != null) {
			aliPayTask.init(null, null);
		}
		aliPayTask = AlipayHelper.pay(this, orderInfo, new AlipayHelper.PayCallback() {
			@Override
			public Handler getHandler() {
				return new Handler(Looper.getMainLooper());
			}

			@Override
			public void onPayResult(AlipayHelper.PayResponse response) {
				// The message falls back from result.msg to response.memo and then to a generic
				// failure text; for example, a null response skips both and toasts the generic
				// text.
				AlipayHelper.OrderResult result = response == null
						? null
						: response.getOrderResult();
				if (result != null && result.isSuccess()) {
					onPaySuccess();
					return;
				}
				String msg = result == null ? null : result.msg;
				if (TextUtils.isEmpty(msg) && response != null) {
					msg = response.memo;
				}
				if (TextUtils.isEmpty(msg)) {
					msg = "操作失败";
				}
				showToast(msg);
			}
		});
	}

	protected String payRecordIdOrDefault() {
		// Returns "0" while no payment data has been received, for example before any payOrder
		// succeeds.
		return pd != null ? pd.payRecordId : "0";
	}

	/**
	 * The default only toasts; subclasses can override it to react to a completed payment.
	 */
	protected void onPaySuccess() {
		getPageDelegate().showToast("支付成功");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets WeChat results arrive for as long as the activity exists.
		wxReceiver.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Registers with a null Context, then turns off the PayManager callback and the Alipay
		// task, so that no pay result reaches this activity after it is destroyed.
		wxReceiver.register((Context) null);
		PayManager.getInstance().disableCallback();
		if (aliPayTask != null) {
			aliPayTask.init(null, null);
		}
	}


	public void requestPayment(int orderId, int payType, boolean isAvoidPayment, String totalPaymentAmount) {
		// showLoading(" ") shows the spinner and showLoading(null) hides it; every path below
		// hides it again.
		getPageDelegate().showLoading(" ");
		Log.i("paydebug", "wwwwwww");
		// type 6 is paid with the pay password
		if (6 == payType) {
			// Returns when checkPayPwd fails, before any dialog or request, hiding the loading first.
			if (!ActPayPwd.checkPayPwd(this)) {
				getPageDelegate().showLoading(null);
				return;
			}

			// The spinner is hidden before the password dialog opens, so it does not cover the
			// input.
			getPageDelegate().showLoading(null);
			PayPasswordDialog dlg = new PayPasswordDialog(getContext());
			dlg.show();
			dlg.hintView.setVisibility(View.GONE);
			dlg.messageView.setText(String.format("¥ %s", totalPaymentAmount));
			dlg.editLayout.getEdit().addTextChangedListener(new SimpleTextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					// The request fires only once the input reaches the field's max length; with a
					// max of 6, it fires on the sixth character.
					if (s.length() == dlg.editLayout.getMaxLength()) {
						dlg.dismiss();
						getPageDelegate().showLoading(" ");
						MallApi.payOrder(orderId, payType, s.toString(), isAvoidPayment, new ApiCallback<PaymentData>(this) {
							@Override
							public void onResponse(boolean success, String error, PaymentData data) {
								getPageDelegate().showLoading(null);
								if (!success) {
									showToast(getMessage(error, "获取支付数据失败"));
									return;
								}
								// The password path reports success straight from the server
								// response, with no third-party app step.
								pd = data;
								KeyboardUtils.hideSoftInput(getPage());
								onPaySuccess();
							}
						});
					}
				}
			});
		} else {
			// Types other than 6 send an empty password.
			MallApi.payOrder(orderId, payType, "", isAvoidPayment, new ApiCallback<PaymentData>(this) {
				@Override
				public void onResponse(boolean success, String error, PaymentData data) {
					getPageDelegate().showLoading(null);
					if (!success) {
						showToast(getMessage(error, "获取支付数据失败"));
						return;
					}
					pd = data;
					// The channels are checked in a fixed order (WeChat, then non-empty Alipay
					// data, then the web pay URL), and the first one present is used; if none is
					// present, a failure toast is shown.
					if (data.wechatPay != null) {
						// PayManager's callback stays off for the app-based channels; only the web
						// channel turns it on.
						PayManager.getInstance().disableCallback();
						startWechatPay(data.wechatPay);
					} else if (!FormatUtils.isEmpty(data.aliPayPullData)) {
						PayManager.getInstance().disableCallback();
						startAliPay(data.aliPayPullData);
					} else if (data.cuPayPullData != null) {
						// Opens the pay URL in a web view, then polls the result under "b2c" using
						// payRecordId converted to text.
						PayWebView.start(getPage(), data.cuPayPullData.pay_url);
						PayManager.getInstance().enableCallback();
						PayManager.getInstance().queryPayResult(getPage(), "b2c", String.valueOf(data.payRecordId), new PayManager.PayListener() {
							@Override
							public void onPaySuccess() {
								BasePayActivity.this.onPaySuccess();
							}

							@Override
							public void onPayFailure(String errorMessage) {
								showToast(errorMessage);
							}
						});
					} else {
						showToast("获取支付数据失败");
					}
				}
			});
		}
	}

	/**
	 * Copies the server's prepay fields into a PayReq; startPay returns the id used to match the
	 * broadcast result, or null when WeChat could not be launched.
	 */
	protected void startWechatPay(@NonNull PaymentData.WechatPay wechatPay) {
		PayReq req = new PayReq();
		req.prepayId = wechatPay.prepay_id;
		req.appId = wechatPay.appid;
		req.partnerId = wechatPay.partnerId;
		req.packageValue = wechatPay.packageValue;
		req.nonceStr = wechatPay.nonce_str;
		req.timeStamp = wechatPay.timeStamp;
		req.sign = wechatPay.sign;
		wxOrderId = WxEntryActivity.startPay(this, req);
		if (wxOrderId == null) {
			showToast("唤起微信支付失败");
		}
	}

}
