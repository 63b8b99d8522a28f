// Stand-in for RongCloud's SightMessage (io.rong.message, not served by any Maven registry): its fields travel as JSON.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends MessageContent {
    private String localPath;
    private String mediaUrl;
    private String duration;

    protected SightMessage() {
    }

    public SightMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            localPath = o.optString("localPath", null);
            mediaUrl = o.optString("mediaUrl", null);
            duration = o.optString("duration", null);
        } catch (Exception e) {
            // a malformed payload leaves the fields empty
        }
    }

    protected SightMessage(Parcel in) {
        localPath = in.readString();
        mediaUrl = in.readString();
        duration = in.readString();
    }

    public static SightMessage obtain(android.net.Uri localUri, int durationSeconds) {
        SightMessage m = new SightMessage();
        m.localPath = localUri == null ? null : localUri.toString();
        m.duration = String.valueOf(durationSeconds);
        return m;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("localPath", localPath);
            o.put("mediaUrl", mediaUrl);
            o.put("duration", duration);
        } catch (Exception e) {
            // JSONObject.put fails only for a null key
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * The duration is held as text in this stub, so obtain stores String.valueOf(seconds), unlike
     * RongCloud's SightMessage, whose getDuration returns an int.
     */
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
        dest.writeString(localPath);
        dest.writeString(mediaUrl);
        dest.writeString(duration);
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel source) {
            return new SightMessage(source);
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}
