/*
 * Reacts to Rong push notifications. Arrivals are only logged and left to the SDK. Clicks from the
 * Xiaomi, Huawei, Meizu, Vivo and Oppo channels open ActLaunch in a new task. The returned boolean
 * tells the SDK whether the callback consumed the event: true skips its default handling and false
 * lets it run.
 */
package app.pushServer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.ui.ActLaunch;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongMessageReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // 推送通知在手机通知栏展示后的回调方法
        Log.i("RongMessageReceiver", "onNotificationMessageArrivedpushType " + pushType);
        Log.i("RongMessageReceiver", "onNotificationMessageArrived " + pushNotificationMessage.toString());
        // Returning false leaves the arrival to the SDK's default behaviour.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.i("RongMessageReceiver", "onNotificationMessageArrivedpushType " + pushType);
        Log.i("RongMessageReceiver", "onNotificationMessageArrived " + pushNotificationMessage.toString());
        if (pushType == PushType.XIAOMI) {
            // 点击打开应用程序
            Intent intent = new Intent(context, ActLaunch.class);
            // A receiver context is not an activity, so NEW_TASK is required to start one; each
            // branch below repeats this.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // 点击通知之后，不让融云服务器内部处理了，可以直接 return true
            return true;
        } else if (pushType == PushType.HUAWEI) {
            Intent intent = new Intent(context, ActLaunch.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if (pushType == PushType.MEIZU) {
            Intent intent = new Intent(context, ActLaunch.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if (pushType == PushType.VIVO) {
            Intent intent = new Intent(context, ActLaunch.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if (pushType == PushType.OPPO) {
            Intent intent = new Intent(context, ActLaunch.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if (pushType == PushType.GOOGLE_FCM) {
            // FCM clicks are consumed without opening anything.
            return true;
        } else if (pushType == PushType.RONG) {
        }
        // The RONG channel and any other type fall through to here and leave the click to the SDK.
        return false;
    }
}
