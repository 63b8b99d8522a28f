// Stand-in for the Xiaomi push SDK's message type; the SDK is not served by any Maven registry.
// Written from this app's callers only (the push receivers log it).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String messageId;
    private String title;
    private String description;
    private String content;

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    @Override
    public String toString() {
        return "messageId={" + messageId + "},title={" + title + "},description={" + description
                + "},content={" + content + "}";
    }
}
