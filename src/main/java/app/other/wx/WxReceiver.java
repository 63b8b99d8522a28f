/*
 * Turns the in-app WeChat broadcasts from WxEntryActivity into callbacks that subclasses override.
 * register keeps at most one registration: it unregisters from the previous context first, then
 * registers the pay, auth and user actions on the new context. onReceive hands user broadcasts
 * straight to onUserInfo. For pay and auth it builds a WxResponse whose data is the prepay id or
 * the auth code.
 */
package app.other.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * @enc: 微信相关广播接收器
 */
public abstract class WxReceiver extends BroadcastReceiver {
    /**
     * Context this receiver is currently registered with, or null; it is kept so a later call can
     * unregister.
     */
    Context registeredContext;

    /**
     * 动态注册或者注销
     *
     * @param context
     */
    public void register(Context context) {
        if (registeredContext != null) {
            registeredContext.unregisterReceiver(this);
            registeredContext = null;
        }
        // Passing null therefore works as an unregister.
        if (context == null) return;
        this.registeredContext = context;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WxEntryActivity.ACTION_PAY);
        intentFilter.addAction(WxEntryActivity.ACTION_AUTH);
        intentFilter.addAction(WxEntryActivity.ACTION_USER);
        // Android 13 and later take an explicit not-exported flag; older versions instead guard
        // the receiver with a permission named after the package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        if (WxEntryActivity.ACTION_USER.equals(action)) {
            String wxUser = intent.getStringExtra(WxEntryActivity.KEY_WX_USER);
            onUserInfo(wxUser);
            return;
        }

        WxResponse wxResponse = new WxResponse();
        wxResponse.data = intent.getStringExtra("");
        // A missing error extra gives -1, so isSuccess is false for it.
        wxResponse.errCode = intent.getIntExtra(WxEntryActivity.KEY_WX_ERROR, -1);

        switch (action) {
            case WxEntryActivity.ACTION_PAY:
                onPayResult(wxResponse);
                break;
            case WxEntryActivity.ACTION_AUTH:
                // Auth broadcasts carry their result under KEY_WX_CODE, so data is replaced here.
                wxResponse.data = intent.getStringExtra(WxEntryActivity.KEY_WX_CODE);
                onAuthResult(wxResponse);
                break;
        }
    }

    /** called when the auth request has returned.
     */
    public void onAuthResult(WxResponse wxResponse) {

    }

    /** called when the pay has finished. If errCode is 0, the pay is successful.
     * @see WxEntryActivity
     */
    public void onPayResult(WxResponse wxResponse) {

    }

    /**
     * called when the user info broadcast arrives.
     */
    public void onUserInfo(String wxUser) {

    }
}
