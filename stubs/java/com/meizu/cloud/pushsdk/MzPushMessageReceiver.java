// Stand-in for the Meizu (Flyme) push SDK's base receiver; the SDK is not served by any Maven registry.
// Written from this app's callers only. No Flyme push service runs here, so no broadcast carries a
// message for it: onReceive decodes nothing and the callbacks are the no-op hooks subclasses extend.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationArrived(Context context, MzPushMessage message) {
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
    }

    public void onRegister(Context context, String pushid) {
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }
}
