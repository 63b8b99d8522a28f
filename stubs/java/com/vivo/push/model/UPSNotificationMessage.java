// Stand-in for the Vivo push SDK's notification message; the SDK is not served by any Maven
// registry. Written from this app's callers only.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private long msgId;
    private String title;
    private String content;

    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
