/*
 * Carries a shared coupon as a RongCloud chat message. The obtain methods build one from a
 * ShareCoupon or a TextShare plus the conversation it is sent into. encode and the byte-array
 * constructor turn it into and out of UTF-8 JSON for the wire, and writeToParcel with the Parcel
 * constructor move it between Android components. The JSON keys and the parcel order are two
 * separate contracts over the same ten fields, so a new field means touching encode, the byte
 * constructor, writeToParcel and the Parcel constructor together. getSimpleText gives a one-line
 * label built from the coupon type and title.
 */
package app.util.rongcloud.share_coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.model2.coupon.ShareCoupon;
import app.ui.coupon.util.CouponDataUtil;
import app.util.UserProfileManager;
import app.util.share.TextShare;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the object name RongCloud puts on the wire to pick this class when decoding, so
 * sender and receiver must use the same string.
 */
@MessageTag(value = "App:BHCouponMsg", flag = 3)
public class ShareCouponMessage extends MessageContent {
    public static final String SHORT_MSG = "[优惠券]";
    public static final Creator<ShareCouponMessage> CREATOR = new Creator<ShareCouponMessage>() {
        @Override
        public ShareCouponMessage createFromParcel(Parcel parcel) {
            return new ShareCouponMessage(parcel);
        }

        @Override
        public ShareCouponMessage[] newArray(int size) {
            return new ShareCouponMessage[size];
        }
    };

    private String id;

    private String title;
    private String type;// coupon_type
    private int status;
    private String userId;

    private String fromText;// 来自
    private String giveText;// 赠送话术

    private String targetId;// 聊天目标id
    private String chatType;// 聊天类型

    private String shareUserId;// 分享人id

    /**
     * Fills a message for a coupon sent by the current user. userId and shareUserId both take
     * UserProfileManager's id, and status starts at 0. The conversation type is stored by its
     * name, so it survives the JSON round trip as a plain string.
     */
    public static ShareCouponMessage obtain(ShareCoupon share, Conversation.ConversationType chatType, String targetId) {
        String userId = UserProfileManager.getUserId();
        ShareCouponMessage message = new ShareCouponMessage();
        message.id = share.id;
        message.title = share.coupon_title;
        message.fromText = "附近优惠券";
        message.status = 0;
        message.userId = userId;
        message.type = share.coupon_type;

        message.chatType = chatType.getName();
        message.targetId = targetId;

        message.giveText = share.coupon_ext_given_name;
        message.shareUserId = userId;
        return message;
    }

    /**
     * Has the same shape as the ShareCoupon variant, but the fields come from the TextShare
     * getters and only shareUserId comes from the current user profile.
     */
    public static ShareCouponMessage obtain(TextShare textShare, Conversation.ConversationType chatType, String targetId) {
        ShareCouponMessage text = new ShareCouponMessage();
        text.id = textShare.getContent();
        text.title = textShare.getTitle();
        text.fromText = "附近优惠券";
        text.status = 0;
        text.userId = textShare.getLink();
        text.type = textShare.getCouponValue();

        text.chatType = chatType.getName();
        text.targetId = targetId;

        text.giveText = textShare.getLabel();
        text.shareUserId = UserProfileManager.getUserId();

        return text;
    }

    /**
     * Private, so messages are built only through obtain or the two decoding constructors.
     */
    private ShareCouponMessage() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel has no field names and any
     * reordering on one side shifts every later value.
     */
    public ShareCouponMessage(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.status = in.readInt();
        this.userId = in.readString();
        this.fromText = in.readString();
        this.giveText = in.readString();
        this.targetId = in.readString();
        this.chatType = in.readString();
        this.shareUserId = in.readString();
    }

    /**
     * A null payload leaves every field at its default: null strings and status 0.
     */
    public ShareCouponMessage(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            String jsonStr = new String(data, "utf-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString and getInt throw when a key is missing, so decoding stops at the first
            // absent key and the exception is only printed. Fields read before that key keep their
            // values and the rest stay null. For example, a payload without targetId keeps id
            // through giveText but leaves targetId, chatType and shareUserId null.
            this.id = jsonObject.getString("id");
            this.title = jsonObject.getString("title");
            this.type = jsonObject.getString("type");
            this.status = jsonObject.getInt("status");
            this.userId = jsonObject.getString("userId");
            this.fromText = jsonObject.getString("fromText");
            // giveText alone is optional and falls back to null instead of aborting the decode.
            this.giveText = jsonObject.optString("giveText", null);
            this.targetId = jsonObject.getString("targetId");
            this.chatType = jsonObject.getString("chatType");
            this.shareUserId = jsonObject.getString("shareUserId");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The keys must match the decoding constructor. JSONObject.put with a null value drops the
     * key, so a null field here other than giveText makes decoding stop at that key on the other
     * side.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("id", this.id);
            jsonObject.put("title", this.title);
            jsonObject.put("type", this.type);
            // status is written as a JSON number because the decoder reads it with getInt.
            jsonObject.put("status", this.status);
            jsonObject.put("userId", this.userId);
            jsonObject.put("fromText", this.fromText);
            jsonObject.put("giveText", this.giveText);
            jsonObject.put("targetId", this.targetId);
            jsonObject.put("chatType", this.chatType);
            jsonObject.put("shareUserId", this.shareUserId);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // UTF-8 matches the charset the byte constructor decodes with.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.userId);
        dest.writeString(this.fromText);
        dest.writeString(this.giveText);
        dest.writeString(this.targetId);
        dest.writeString(this.chatType);
        dest.writeString(this.shareUserId);
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getGiveText() {
        return giveText;
    }

    public void setGiveText(String giveText) {
        this.giveText = giveText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Puts the coupon type name in square brackets before the title, giving a one-line text form
     * of the message.
     */
    public String getSimpleText() {
        return "[" + CouponDataUtil.couponTypeName(type) + "]" + this.title;
    }
}
