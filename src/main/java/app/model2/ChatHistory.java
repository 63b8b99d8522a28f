/*
 * Gson model of one stored chat message: sender and receiver ids, message uid, channel type,
 * timestamps, and content holding either text or an image URI. The _id key arrives as a nested
 * object whose oid field carries the identifier.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class ChatHistory {
    /**
     * The _id value is an object, mapped to Id, not a plain string.
     */
    @SerializedName("_id")
    public Id id;

    @SerializedName("toUserId")
    public String toUserId;

    @SerializedName("fromUserId")
    public String fromUserId;

    @SerializedName("msgUID")
    public String msgUID;

    @SerializedName("channelType")
    public String channelType;

    /**
     * Both timestamps stay as strings here, whereas ChatSession reads its timestamps as longs.
     */
    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("msgTimestamp")
    public String msgTimestamp;

    @SerializedName("sensitiveType")
    public String sensitiveType;

    @SerializedName("source")
    public String source;

    @SerializedName("objectName")
    public String objectName;

    @SerializedName("content")
    public Content content;

    //------------------------------------------------------------------------------------------<内部类>

    public static class Id {
        @SerializedName("oid")
        public String oid;
    }

    public static class Content {
        /** 直接文本。 */
        @SerializedName("content")
        public String content;

        /** 图片。 */
        @SerializedName("imageUri")
        public String imageUri;
    }
}
