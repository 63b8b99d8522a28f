/*
 * Logs each Meizu push event and then defers to Rong's Meizu receiver for the handling itself.
 * Each override only adds a log line before calling super. Dropping a super call would stop the
 * base receiver from processing that notification or registration event.
 */
package app.pushServer;

import android.content.Context;
import android.util.Log;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import io.rong.push.platform.meizu.MeiZuReceiver;

public class FenbeRelMeiZuMessageReciver extends MeiZuReceiver {
    public static String TAG = "FenbeRelMeiZuMessageReciver";

    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {
        // 接收推送的通知
        Log.i(TAG, "onNotificationArrived message: " + message.toString());
        super.onNotificationArrived(context, message);

    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage message) {
        // 接收到推送的通知被用户点击
        Log.i(TAG, "onNotificationClicked message: " + message.toString());

        super.onNotificationClicked(context, message);
    }

    @Override
    public void onRegister(Context context, String pushid) {
        // 返回注册成功的 pushid
        Log.i(TAG, "onRegister");

        // The pushid is not used here; the base class receives it.
        super.onRegister(context, pushid);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus){
        Log.i(TAG, "onRegister" + registerStatus.getPushId());
        registerStatus.getPushId();
        super.onRegisterStatus(context, registerStatus);
    }
}
