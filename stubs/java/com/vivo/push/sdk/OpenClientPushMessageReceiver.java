// Stand-in for the Vivo push SDK's base receiver; the SDK is not served by any Maven registry.
// Written from this app's callers only. No Vivo push service runs here, so no broadcast carries a
// message for it: onReceive decodes nothing and the callbacks are the no-op hooks subclasses extend.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
