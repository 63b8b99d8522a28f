/*
 * Handles Vivo push callbacks on top of Rong's Vivo receiver. A tapped notification opens
 * ActLaunch before the base class handles the click. A received registration id is copied into
 * FenbeRelMiMessageReceiver.sharedRegId.
 */
package app.pushServer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.ui.ActLaunch;

import com.vivo.push.model.UPSNotificationMessage;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

public class FenbeRelVivoPushMessageReceiver extends VivoPushMessageReceiver {
    public String TAG = "FenbeRelVivoPushMessageReceiver";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        Log.i(TAG, "onNotificationMessageClicked is called. " + msg.getContent());
        Intent intent = new Intent(context, ActLaunch.class);
        // A receiver context is not an activity, so NEW_TASK is required to start one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        super.onNotificationMessageClicked(context, msg);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        FenbeRelMiMessageReceiver.sharedRegId = regId;
        super.onReceiveRegId(context, regId);
    }
}
