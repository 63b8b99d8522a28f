// Stand-in for RongCloud's GroupNotificationMessage (io.rong.message, not served by any Maven registry): its fields travel as JSON.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:GrpNtf", flag = MessageTag.ISPERSISTED)
public class GroupNotificationMessage extends MessageContent {
    private String operatorUserId;
    private String operation;
    private String data;
    private String message;
    private String extra;

    protected GroupNotificationMessage() {
    }

    public GroupNotificationMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            operatorUserId = o.optString("operatorUserId", null);
            operation = o.optString("operation", null);
            this.data = o.optString("data", null);
            message = o.optString("message", null);
            extra = o.optString("extra", null);
        } catch (Exception e) {
            // a malformed payload leaves the fields empty
        }
    }

    protected GroupNotificationMessage(Parcel in) {
        operatorUserId = in.readString();
        operation = in.readString();
        data = in.readString();
        message = in.readString();
        extra = in.readString();
    }

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        GroupNotificationMessage m = new GroupNotificationMessage();
        m.operatorUserId = operatorUserId;
        m.operation = operation;
        m.data = data;
        m.message = message;
        return m;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("operatorUserId", operatorUserId);
            o.put("operation", operation);
            o.put("data", data);
            o.put("message", message);
            o.put("extra", extra);
        } catch (Exception e) {
            // JSONObject.put fails only for a null key
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorUserId);
        dest.writeString(operation);
        dest.writeString(data);
        dest.writeString(message);
        dest.writeString(extra);
    }

    public static final Creator<GroupNotificationMessage> CREATOR = new Creator<GroupNotificationMessage>() {
        @Override
        public GroupNotificationMessage createFromParcel(Parcel source) {
            return new GroupNotificationMessage(source);
        }

        @Override
        public GroupNotificationMessage[] newArray(int size) {
            return new GroupNotificationMessage[size];
        }
    };
}
