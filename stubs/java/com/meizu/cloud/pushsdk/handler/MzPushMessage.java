// Stand-in for the Meizu push SDK's message type; the SDK is not served by any Maven registry.
// Written from this app's callers only (the push receiver logs it).
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private String title;
    private String content;
    private String selfDefineContentString;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSelfDefineContentString() { return selfDefineContentString; }
    public void setSelfDefineContentString(String value) { this.selfDefineContentString = value; }

    @Override
    public String toString() {
        return "MzPushMessage{title='" + title + "', content='" + content
                + "', selfDefineContentString='" + selfDefineContentString + "'}";
    }
}
