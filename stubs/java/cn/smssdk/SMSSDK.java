// Stand-in for Mob's SMS SDK (cn.smssdk.SMSSDK), which no Maven registry serves. There is no SMS service
// behind it: every request for a code is answered to the registered handlers as sent, so the login goes on
// to the back end, which checks the code.
package cn.smssdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String templateId, String country, String phone) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
        }
    }
}
