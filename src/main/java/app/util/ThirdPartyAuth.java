/*
 * Starts a WeChat, Douyin or quick-login authorization and receives each outcome as a broadcast,
 * which it forwards to the single AuthCallback. register must run before a result arrives, or the
 * broadcast is missed, and unregister releases the receiver from the same activity. Only WeChat
 * results are checked against pendingRequestId; Douyin and quick results are forwarded whichever
 * request they belong to.
 */
package app.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.other.wx.WxEntryActivity;

import cn.fenberel.library.base.support.GsonUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录(微信，抖音，快捷登录)
 */
public class ThirdPartyAuth {

	private Activity activity;
	/**
	 * Set by authorize for WeChat and Douyin; only the WeChat branch of the receiver reads it.
	 */
	private String pendingRequestId;
	private AuthCallback callback;

	public ThirdPartyAuth(Activity activity) {
		this.activity = activity;
	}

	public void unregister() {
		activity.unregisterReceiver(authReceiver);
	}

	public void register() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("wx.action.ACTION_AUTH");
		intentFilter.addAction("cn.fenberel.app.action.DOUYIN_AUTH");
		intentFilter.addAction("cn.fenberel.app.MOB_AUTO");
		// From Android 13 the receiver is registered as not exported; older versions instead
		// require a package-specific permission from senders.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(authReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(authReceiver, intentFilter, activity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	private BroadcastReceiver authReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("wx.action.ACTION_AUTH")) {
				// A missing error extra defaults to -2, so only an explicit 0 counts as success.
				int errCode = intent.getIntExtra("wxError", -2);
				String code = intent.getStringExtra("wxCode");
				String requestId = intent.getStringExtra("wxReqId");
				if (pendingRequestId != null && pendingRequestId.equals(requestId)) {
					notifyResult(errCode == 0, AuthType.WECHAT, code);
				}
			} else if (action.equals("cn.fenberel.app.action.DOUYIN_AUTH")) {
				int errCode = intent.getIntExtra("errorCode", -2);
				String code = intent.getStringExtra("authCode");
				notifyResult(errCode == 0, AuthType.DOUYIN, code);
			} else if (action.equals("cn.fenberel.app.MOB_AUTO")) {
				Map<String, String> data = new HashMap<>();
				Bundle bundle = intent.getExtras();
				// Every extra is read back with getStringExtra, so extras that are not strings
				// become null entries before the map is turned into JSON.
				for (String key : bundle.keySet()) {
					data.put(key, intent.getStringExtra(key));
				}
				String json = GsonUtils.toJson(data);
				notifyResult(true, AuthType.QUICK, json);
			}
		}
	};

	/**
	 * 发起授权
	 */
	public boolean authorize(AuthType type) {
		boolean isOk = false;
		switch (type) {
		case WECHAT: {
			pendingRequestId = WxEntryActivity.startAuth(activity, null);
			isOk = pendingRequestId != null;
			break;
		}
		case DOUYIN: {
			DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
			Authorization.Request request = new Authorization.Request();
			request.scope = "user_info";
			// The current time in milliseconds serves as the request id and is sent as the state,
			// but the Douyin result branch does not compare it.
			pendingRequestId = String.valueOf(System.currentTimeMillis());
			request.state = pendingRequestId;
			isOk = douYinOpenApi.authorize(request);
			break;
		}
		case QUICK: {
			SmsLoginManager.getInstance().oneClickLogin(activity);
			// Reported as true at once, because the quick-login result arrives later through the
			// MOB_AUTO broadcast.
			isOk = true;
			break;
		}
		}
		return isOk;
	}

	private void notifyResult(boolean isOk, AuthType type, String data) {
		if (callback != null) {
			callback.onAuthResult(isOk, type, data);
		}
	}

	public void setCallback(AuthCallback callback) {
		this.callback = callback;
	}

	public interface AuthCallback {
		public void onAuthResult(boolean isOk, AuthType type, String resultData);
	}

	public enum AuthType {
		WECHAT("wechat", "微信"), 
		DOUYIN("douyin", "抖音"), 
		QUICK("quick", "快捷");

		private String key;
		private String label;

		AuthType(String key, String label) {
			this.key = key;
			this.label = label;
		}

		public String getKey() {
			return key;
		}

		public String getLabel() {
			return label;
		}

		/**
		 * Matches the key rather than the label, so "douyin" gives DOUYIN; empty or unknown keys
		 * return null.
		 */
		public static AuthType fromKey(String type) {
			if (TextUtils.isEmpty(type)) {
				return null;
			}
			for (AuthType typ : AuthType.values()) {
				if (typ.key.equals(type)) {
					return typ;
				}
			}
			return null;
		}
	}

}
