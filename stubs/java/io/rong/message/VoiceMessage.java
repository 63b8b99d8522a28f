// Stand-in for RongCloud's VoiceMessage (io.rong.message, not served by any Maven registry): its fields travel as JSON.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends MessageContent {
    /**
     * This stub keeps the URI and duration as strings and has no obtain factory, unlike
     * RongCloud's VoiceMessage, which offers obtain(Uri, int).
     */
    private String uri;
    private String duration;

    protected VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            uri = o.optString("uri", null);
            duration = o.optString("duration", null);
        } catch (Exception e) {
            // a malformed payload leaves the fields empty
        }
    }

    protected VoiceMessage(Parcel in) {
        uri = in.readString();
        duration = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("uri", uri);
            o.put("duration", duration);
        } catch (Exception e) {
            // JSONObject.put fails only for a null key
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeString(duration);
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
