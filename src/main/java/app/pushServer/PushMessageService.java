/*
 * Receives HeyTap data messages through the compatible callback service, passes them to the base
 * class with the application context, then logs their content.
 */
package app.pushServer;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context.getApplicationContext(), message);
        Log.i("shinemao", "content" + message.getContent().toString());
    }
}
