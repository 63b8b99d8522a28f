// Stand-in for RongCloud Push's PushNotificationMessage (not served by any Maven registry): a push notification.
package io.rong.push.notification;

/**
 * No setters exist here, so every getter in this stub returns null.
 */
public class PushNotificationMessage {
    private String conversationType;
    private String targetId;
    private String senderId;
    private String pushContent;
    private String pushData;

    public String getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    @Override
    public String toString() {
        return "PushNotificationMessage{" + conversationType + "/" + targetId + " from " + senderId + ": " + pushContent + "}";
    }
}
