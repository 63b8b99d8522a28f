// Stand-in for JPush's notification model (cn.jpush.android.api.NotificationMessage); the JPush SDK is not
// served by any Maven registry. Only the fields the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationExtras;
}
