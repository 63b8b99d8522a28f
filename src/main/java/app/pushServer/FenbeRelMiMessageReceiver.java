/*
 * Logs Xiaomi push callbacks and passes each one on to Rong's Mi receiver through super. On a
 * successful register command, seen in onCommandResult or in onReceiveRegisterResult, it keeps the
 * first command argument as the registration id in the instance field regId. sharedRegId is not
 * written in this class; the Vivo receiver stores its id there.
 */
package app.pushServer;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.push.platform.mi.MiMessageReceiver;

import java.util.List;

public class FenbeRelMiMessageReceiver extends MiMessageReceiver {
    public static String TAG = "FenbeRelMiMessageReceiver";

    private String regId;
    /**
     * Static and shared across the process; FenbeRelVivoPushMessageReceiver.onReceiveRegId sets
     * it.
     */
    public static String sharedRegId = "";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(TAG,"onReceivePassThroughMessage is called. " + message.toString());
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(TAG,"onNotificationMessageArrived is called. " + message.toString());
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(TAG,"onNotificationMessageClicked is called. " + message.toString());
        super.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG,"onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list gives null instead of an exception; for register, the
        // first argument is the registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 means success; on any other code regId keeps its previous value.
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                Log.v(TAG,"onCommandResult is called.mRegId " + regId);
            }
        }

        super.onCommandResult(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG,"onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Same parsing as onCommandResult, but only the first argument is needed.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                Log.v(TAG,"onCommandResult is called.mRegIdmRegId " + regId);
            }
        }
        super.onReceiveRegisterResult(context, message);
    }
}
