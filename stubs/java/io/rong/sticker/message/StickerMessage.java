// Stand-in for RongCloud's StickerMessage (not served by any Maven registry): a sticker of a package.
package io.rong.sticker.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:StkMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class StickerMessage extends MessageContent {
    private String packageId;
    private String stickerId;
    private String digest;

    public StickerMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            packageId = o.optString("packageId", null);
            stickerId = o.optString("stickerId", null);
            digest = o.optString("digest", null);
        } catch (Exception e) {
            // a malformed payload leaves the fields empty
        }
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("packageId", packageId);
            o.put("stickerId", stickerId);
            o.put("digest", digest);
        } catch (Exception e) {
            // not reached: the keys are not null
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getDigest() {
        return digest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<StickerMessage> CREATOR = new Creator<StickerMessage>() {
        @Override
        public StickerMessage createFromParcel(Parcel source) {
            return new StickerMessage(source.createByteArray());
        }

        @Override
        public StickerMessage[] newArray(int size) {
            return new StickerMessage[size];
        }
    };
}
