// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push.service.DataMessageCallbackService), which
// no Maven registry serves: the service the push client hands pass-through messages to. Nothing arrives here.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
