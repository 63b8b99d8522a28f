/*
 * Gson model of one entry in the conversation list that can be paired with an io.rong.imlib
 * Conversation. Once paired, the live conversation supplies the unread count, the latest-message
 * preview and the at-flag. setRcConversation must succeed before getSessionShowText and isAt use
 * live data. Without it, the preview falls back to objectName and content from the server.
 */
package app.model2;

import android.text.TextUtils;
import android.util.Log;

import app.util.chat.ChatUtil;
import app.util.rongcloud.b2c_order.B2CProductOrderMessage;
import app.util.rongcloud.b2c_product.B2CProductMessage;

import com.google.gson.annotations.SerializedName;

import io.rong.imlib.model.Conversation;

public class ChatSession {

    @SerializedName("_id")
    public String id;

    /**
     * Numeric here; it is compared as decimal text against a conversation's target id.
     */
    @SerializedName("toUserId")
    public int toUserId;

    @SerializedName("fromUserId")
    public int fromUserId;

    /** TS 在前端的输出格式。 */
    @SerializedName("time")
    public String time;

    @SerializedName("content")
    public Content content;

    /** 这里，单位是毫秒。 */
    @SerializedName("msgTimestamp")
    public long msgTimestamp;

    @SerializedName("unReadNum")
    public int unReadNum;

    /** 单位是毫秒。 */
    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("source")
    public String source;

    /** 对方的信息。 */
    @SerializedName("toUserInfo")
    public UserInfo toUserInfo;

    /** 例 RC:TxtMsg */
    @SerializedName("objectName")
    public String objectName;

    /** 对方在线状态的文本。 */
    @SerializedName("online")
    public String online;

    /**
     * 应是会话类型。
     * @see #channelTypeOf(Conversation.ConversationType)
     */
    @SerializedName("channelType")
    public String channelType;

    @SerializedName("isTop")
    public String isTop;

    /**
     * True only for the exact text "online".
     */
    public boolean isOnlineStatus() {
        return "online".equals(online);
    }

    public boolean isTop() {
        // True only for "1".
        return "1".equals(isTop);
    }

    /**
     * Transient, so it is never serialized; it stays null until setRcConversation accepts a
     * conversation.
     */
    private transient Conversation conversation;

    /**
     * Accepts c only when its target id equals the decimal text of toUserId; for example, toUserId
     * 1024 needs target "1024". On success it stores c and replaces unReadNum with the live unread
     * count. On a null or mismatched c it keeps the previous conversation and count and returns
     * false.
     */
    public boolean setRcConversation(Conversation c) {
        boolean valid = c != null && c.getTargetId().equals(toUserIdStr());
        if (valid) {
            conversation = c;
            unReadNum = conversation.getUnreadMessageCount();
        }
        return valid;
    }

    /**
     * Matches channelType against the type's name, ignoring case. PRIVATE also accepts "PERSON",
     * so a channelType of "person" counts as private.
     */
    public boolean channelTypeOf(Conversation.ConversationType type) {
        if (type == Conversation.ConversationType.PRIVATE) {
            return type.getName().equalsIgnoreCase(channelType)
                    || "PERSON".equalsIgnoreCase(channelType);
        }
        return type.getName().equalsIgnoreCase(channelType);
    }

    public Conversation getRcConversation() {
        return conversation;
    }

    public String toUserIdStr() {
        return String.valueOf(toUserId);
    }

    /**
     * A paired conversation with a latest message is summarized by ChatUtil first. Otherwise
     * objectName is checked in order and the first match wins: text-like types return
     * content.content, other types return a bracketed label, and an unknown type is logged and
     * shown as "未知消息".
     */
    public String getSessionShowText() {
        if (conversation != null && conversation.getLatestMessage() != null) {
            return ChatUtil.getMessageSummary(conversation.getLatestMessage());
        }

        if ("RC:TxtMsg".equals(objectName)) {
            return content.content;
        }
        if ("App:GifMsg".equals(objectName)) {
            return content.content;
        }
        if ("App:ShareMsg".equals(objectName)) {
            return content.content;
        }
        if ("RC:StkMsg".equals(objectName)) {
            return "[表情]";
        }
        if ("RC:SRSMsg".equals(objectName)) {
            return "[表情]";
        }
        if ("RC:ImgMsg".equals(objectName)) {
            return "[图片]";
        }
        if ("RC:VcMsg".equals(objectName)) {
            return "[语音]";
        }
        // Call messages: mediaType 1 gives the voice-call label and 2 the video-call label. Any
        // other value, or a null content, gives the generic call label.
        if ("RC:VSTMsg".equals(objectName) || "RC:VCHangup".equals(objectName)) {
            if (content != null) {
                if (content.mediaType == 1) {
                    return "[语音通话]";
                }
                if (content.mediaType == 2) {
                    return "[视频通话]";
                }
            }
            return "[通话]";
        }
        if ("RC:LBSMsg".equals(objectName)) {
            return "[位置]";
        }
        if ("RC:FileMsg".equals(objectName)) {
            return "[文件]";
        }
        if ("RC:SightMsg".equals(objectName)) {
            return "[视频]";
        }
        if ("RC:InfoNtf".equals(objectName)) {
            return "[消息通知]";
        }
        // Command messages show as empty text.
        if ("RC:RcCmd".equals(objectName)) {
            return "";
        }
        if ("RC:GrpNtf".equals(objectName)) {
            // Falls back to the group-notice label when the content text is null or empty.
            return TextUtils.isEmpty(content.content) ? "[群通知]" : content.content;
        }
        if ("App:GroupNoticeMsg".equals(objectName)) {
            return "[群公告]";
        }
        if ("App:ShareMsg".equals(objectName)) {
            return "[分享]";
        }
        if ("App:BHCouponMsg".equals(objectName)) {
            return "[优惠券]";
        }
        if ("App:BHB2CProductMsg".equals(objectName)) {
            // Text comes from a new, empty message object's getSimpleText(), not from content.
            return new B2CProductMessage().getSimpleText();
        }
        if ("App:BHB2CProductOrderMsg".equals(objectName)) {
            return new B2CProductOrderMessage().getSimpleText();
        }
        if ("App:ShareVideoMsg".equals(objectName)) {
            return "[分享小视频]";
        }

        Log.i("shinemao", "未知消息" + objectName);
        return "未知消息";
    }

    public String getSessionShowTime() {
        return time;
    }

    /** 是否会话类型是群。 */
    public boolean isGroupSession() {
        // Group when channelType matches GROUP's name, ignoring case.
        return channelTypeOf(Conversation.ConversationType.GROUP);
    }

    /**
     * True only for a paired conversation that has a latest message and a positive live unread
     * count; an unpaired session always gives false.
     */
    public boolean isAt() {
        return conversation != null && conversation.getLatestMessage() != null
                && conversation.getUnreadMessageCount() > 0;
    }

    //------------------------------------------------------------------------------------------<内部类>

    public static class Content {
        /** 1 语音通话 2 视频通话 */
        @SerializedName("mediaType")
        public int mediaType;

        /** 挂断的原因。*/
        @SerializedName("reason")
        public int reason;

        @SerializedName("burnDuration")
        public int burnDuration;

        @SerializedName("callId")
        public String callId;

        @SerializedName("isBurnAfterRead")
        public boolean isBurnAfterRead;

        @SerializedName("lastMessageSendTime")
        public long lastMessageSendTime;

        /** 文本、通话时长等。 */
        @SerializedName("content")
        public String content;
    }

    public static class UserInfo {
        @SerializedName("id")
        public int id;

        @SerializedName("type")
        public int groupType;

        /**
         * The JSON key "private" is a Java keyword, so it is mapped to this field name.
         */
        @SerializedName("private")
        public boolean secret;

        @SerializedName("sex")
        public boolean sex;

        /** 头像地址。 */
        @SerializedName("avatar")
        public String avatar;

        @SerializedName("uid")
        public String uid;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("name")
        public String name;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("member_count")
        public int member_count;

        @SerializedName("group_name")
        public String group_name;

        @SerializedName("note")
        public String note;

        public String getShowUserName() {
            // Prefers a non-empty group_name; otherwise it returns nickname, which may be null.
            return !TextUtils.isEmpty(group_name) ? group_name : nickname;
        }
    }

}
