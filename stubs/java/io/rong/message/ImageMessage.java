// Stand-in for RongCloud's ImageMessage (io.rong.message, not served by any Maven registry): its fields travel as JSON.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private String localUri;
    private String remoteUri;
    private String thumbUri;

    protected ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            localUri = o.optString("localUri", null);
            remoteUri = o.optString("remoteUri", null);
            thumbUri = o.optString("thumbUri", null);
        } catch (Exception e) {
            // a malformed payload leaves the fields empty
        }
    }

    protected ImageMessage(Parcel in) {
        localUri = in.readString();
        remoteUri = in.readString();
        thumbUri = in.readString();
    }

    public static ImageMessage obtain(android.net.Uri thumb, android.net.Uri local) {
        ImageMessage m = new ImageMessage();
        m.thumbUri = thumb == null ? null : thumb.toString();
        m.localUri = local == null ? null : local.toString();
        return m;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("localUri", localUri);
            o.put("remoteUri", remoteUri);
            o.put("thumbUri", thumbUri);
        } catch (Exception e) {
            // JSONObject.put fails only for a null key
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * getLocalUri, getRemoteUri and getThumbUri return strings in this stub, unlike RongCloud's
     * ImageMessage, whose getters return android.net.Uri values.
     */
    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(String remoteUri) {
        this.remoteUri = remoteUri;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localUri);
        dest.writeString(remoteUri);
        dest.writeString(thumbUri);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
