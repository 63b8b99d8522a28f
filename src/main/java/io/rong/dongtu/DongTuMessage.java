/*
 * Chat message content for a DongTu sticker or gif, stored under tag App:GifMsg as counted and
 * persisted. It carries a summary text, the item code, an optional image URL and a pixel size.
 * JSON encoding and decoding go through DongTuUtil. The Parcel order is fixed as text, code,
 * image, width, height.
 */
package io.rong.dongtu;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dongtu.sdk.model.DTImage;
import com.dongtu.store.visible.messaging.DTStoreSticker;
import com.google.gson.annotations.SerializedName;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "App:GifMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class DongTuMessage extends MessageContent {

    /**
     * Written as content, but Gson also accepts text as the key when reading.
     */
    @SerializedName(alternate = {"text"}, value = "content")
    public String text;

    @SerializedName("code")
    public String code;
    @SerializedName("image")
    public String image;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public DongTuMessage() {
    }

    @Override
    public byte[] encode() {
        try {
            // Any encoding failure is logged, and encode then returns null instead of throwing.
            return DongTuUtil.encode(this).getBytes("UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public String text() {
        if (TextUtils.isEmpty(text)) {
            // Empty or null text falls back to a fixed label, so the summary is never empty.
            return "[动图]";
        }
        return text;
    }

    public DongTuMessage set(DTStoreSticker resp) {
        String t = resp.text;
        // Wraps the sticker text in brackets, e.g. hi becomes [hi], with a fixed label when the
        // text is empty. The image field is not touched, so on a fresh message it stays null and
        // the item counts as a sticker.
        text = String.format("[%s]", TextUtils.isEmpty(t) ? "表情" : t);
        code = resp.code;
        return this;
    }

    public DongTuMessage set(DTImage resp) {
        String t = resp.getText();
        // Same bracketing as the sticker form, plus the image URL and size, which make the message
        // a gif.
        text = String.format("[%s]", TextUtils.isEmpty(t) ? "动图" : t);
        code = resp.getId();
        image = resp.getImage();
        width = resp.getWidth();
        height = resp.getHeight();
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly.
        dest.writeString(this.text);
        dest.writeString(this.code);
        dest.writeString(this.image);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public DongTuMessage(byte[] bytes) {
        try {
            // Decoding failures are only logged, leaving the fields at their defaults.
            String obj = new String(bytes, "utf-8");
            DongTuUtil.decode(obj, this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public DongTuMessage(Parcel in) {
        this.text = in.readString();
        this.code = in.readString();
        this.image = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<DongTuMessage> CREATOR = new Parcelable.Creator<DongTuMessage>() {
        @Override
        public DongTuMessage createFromParcel(Parcel source) {
            return new DongTuMessage(source);
        }

        @Override
        public DongTuMessage[] newArray(int size) {
            return new DongTuMessage[size];
        }
    };
}
