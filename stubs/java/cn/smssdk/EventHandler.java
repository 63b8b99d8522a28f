// Stand-in for Mob's SMS SDK (cn.smssdk.EventHandler), which no Maven registry serves.
// Receives the outcome of an SMSSDK request.
package cn.smssdk;

public class EventHandler {

    /**
     * event is the request (SMSSDK.EVENT_*), result SMSSDK.RESULT_COMPLETE or RESULT_ERROR, data the
     * answer or the error.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
