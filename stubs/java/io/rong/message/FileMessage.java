// Stand-in for RongCloud's FileMessage (io.rong.message, not served by any Maven registry): its fields travel as JSON.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FileMessage extends MessageContent {
    private String name;
    private String fileUrl;
    private String size;

    protected FileMessage() {
    }

    public FileMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            name = o.optString("name", null);
            fileUrl = o.optString("fileUrl", null);
            size = o.optString("size", null);
        } catch (Exception e) {
            // a malformed payload leaves the fields empty
        }
    }

    protected FileMessage(Parcel in) {
        name = in.readString();
        fileUrl = in.readString();
        size = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("name", name);
            o.put("fileUrl", fileUrl);
            o.put("size", size);
        } catch (Exception e) {
            // JSONObject.put fails only for a null key
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(fileUrl);
        dest.writeString(size);
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
