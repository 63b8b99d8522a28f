// Stand-in for RongCloud's InformationNotificationMessage (io.rong.message, not served by any Maven registry): its fields travel as JSON.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;
    private String extra;

    protected InformationNotificationMessage() {
    }

    public InformationNotificationMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            message = o.optString("message", null);
            extra = o.optString("extra", null);
        } catch (Exception e) {
            // a malformed payload leaves the fields empty
        }
    }

    protected InformationNotificationMessage(Parcel in) {
        message = in.readString();
        extra = in.readString();
    }

    public static InformationNotificationMessage obtain(String text) {
        InformationNotificationMessage m = new InformationNotificationMessage();
        m.message = text;
        return m;
    }

    @Override
    public byte[] encode() {
        // Only message and extra are written in this stub; RongCloud's
        // InformationNotificationMessage also writes the sender's user info when one is set.
        JSONObject o = new JSONObject();
        try {
            o.put("message", message);
            o.put("extra", extra);
        } catch (Exception e) {
            // JSONObject.put fails only for a null key
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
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
        dest.writeString(message);
        dest.writeString(extra);
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel source) {
            return new InformationNotificationMessage(source);
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
