// Stand-in for RongCloud Push's Vivo receiver (not served by any Maven registry). No Vivo push
// service exists here, so nothing is delivered to it: onReceive decodes nothing, and the callbacks
// an app overrides (then calls super on) do nothing.
package io.rong.push.platform.vivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class VivoPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
