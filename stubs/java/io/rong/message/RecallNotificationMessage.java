// Stand-in for RongCloud's RecallNotificationMessage (io.rong.message, not served by any Maven registry): its fields travel as JSON.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
    /**
     * Only the operator and the content are kept in this stub; RongCloud's
     * RecallNotificationMessage also carries the recall time and the recalled message's type.
     */
    private String operatorId;
    private String recallContent;

    protected RecallNotificationMessage() {
    }

    public RecallNotificationMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            operatorId = o.optString("operatorId", null);
            recallContent = o.optString("recallContent", null);
        } catch (Exception e) {
            // a malformed payload leaves the fields empty
        }
    }

    protected RecallNotificationMessage(Parcel in) {
        operatorId = in.readString();
        recallContent = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("operatorId", operatorId);
            o.put("recallContent", recallContent);
        } catch (Exception e) {
            // JSONObject.put fails only for a null key
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getRecallContent() {
        return recallContent;
    }

    public void setRecallContent(String recallContent) {
        this.recallContent = recallContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorId);
        dest.writeString(recallContent);
    }

    public static final Creator<RecallNotificationMessage> CREATOR = new Creator<RecallNotificationMessage>() {
        @Override
        public RecallNotificationMessage createFromParcel(Parcel source) {
            return new RecallNotificationMessage(source);
        }

        @Override
        public RecallNotificationMessage[] newArray(int size) {
            return new RecallNotificationMessage[size];
        }
    };
}
