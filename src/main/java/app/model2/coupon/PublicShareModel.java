/*
 * A mutable, Java-serializable record of a chat target, identified by chatId, with a name and a
 * picture. Its string chatType code maps to a Conversation.ConversationType. Two instances are
 * equal only when both carry the same non-null chatId, and the type, picture and name fields play
 * no part in equality.
 */
package app.model2.coupon;

import androidx.annotation.Nullable;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;

/**
 * @Description 分享到会话列表
 */
public class PublicShareModel implements Serializable {

    private String chatId;
    private String chatType;
    private String chatPic;
    private String chatName;

    /**
     * Only chatId is compared. A null chatId makes this return false, even when the object is
     * compared with itself, and any argument that is not a PublicShareModel also gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof PublicShareModel) {
            if (chatId != null) {
                return chatId.equals(((PublicShareModel) obj).chatId);
            }
        }
        return false;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public String getChatPic() {
        return chatPic;
    }

    public String getChatType() {
        return chatType;
    }

    /**
     * chatType "1" maps to PRIVATE and "2" to GROUP. Any other value, including null, yields null,
     * so callers must handle a missing type.
     */
    public io.rong.imlib.model.Conversation.ConversationType getConversationType() {
        if ("1".equals(chatType)) {
            return  Conversation.ConversationType.PRIVATE;
        } else if ("2".equals(chatType)) {
            return  Conversation.ConversationType.GROUP;
        }
        return  null;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setChatPic(String chatPic) {
        this.chatPic = chatPic;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    @Override
    public String toString() {
        return "PublicShareModel{" +
                "chatId='" + chatId + '\'' +
                ", chatType='" + chatType + '\'' +
                ", chatPic='" + chatPic + '\'' +
                ", chatName='" + chatName + '\'' +
                '}';
    }
}
