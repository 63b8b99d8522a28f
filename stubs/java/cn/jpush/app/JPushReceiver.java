// Stand-in for the app's JPush receiver helper (cn.jpush.app.JPushReceiver); the JPush SDK is not served by
// any Maven registry. Screens register here for arriving notifications; with no push service nothing arrives.
package cn.jpush.app;

import cn.jpush.android.api.NotificationMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JPushReceiver {

    public interface Callback {
        void onNotifyMessageArrived(NotificationMessage message);
    }

    private static final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    /** add true registers the callback, false removes it. */
    public static void setCallback(boolean add, Callback callback) {
        if (callback == null) {
            return;
        }
        if (add) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        } else {
            callbacks.remove(callback);
        }
    }
}
