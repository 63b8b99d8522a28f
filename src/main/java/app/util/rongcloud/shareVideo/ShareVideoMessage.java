/*
 * Carries a shared video as a custom RongCloud chat message with five string fields, converting
 * them to and from UTF-8 JSON and to and from a Parcel. obtain builds an outgoing message from a
 * VideoShare, and the byte-array constructor rebuilds a received one. The Parcel constructor reads
 * fields in the order writeToParcel writes them. The private no-argument constructor leaves obtain
 * as the only route outside the class to an instance not decoded from bytes or a Parcel.
 */
package app.util.rongcloud.shareVideo;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.util.Log;

import app.util.share.VideoShare;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under the type name App:ShareVideoMsg; the flags make the message stored locally and
 * counted as unread.
 */
@SuppressLint("ParcelCreator")
@MessageTag(value = "App:ShareVideoMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShareVideoMessage extends MessageContent {
    /**
     * When the row is tapped, the provider sends this value as the id of the detail request.
     */
    private String videoId; // 视频ID
    private String videoCover; // 视频封面
    private String videoUrl; // 视频链接
    private String videoTitle; // 视频标题
    private String shareText; // 分享文本


    public static ShareVideoMessage obtain(VideoShare videoShare, Conversation.ConversationType type, String targetId) {
        ShareVideoMessage message = new ShareVideoMessage();
        message.videoId = videoShare.getVideoUrl();
        message.videoCover = videoShare.getTitle();
        message.videoUrl = videoShare.getCoverUrl();
        message.videoTitle = videoShare.getContent();
        message.shareText = videoShare.getExtra();
        return message;
    }


    @Override
    public byte[] encode() {
        // put drops null values, so the keys of null fields are absent from the JSON.
        JSONObject object = new JSONObject();
        // A failing put is only logged, and the keys added before it are still encoded.
        try {
            object.put("videoId", videoId);
            object.put("videoCover", videoCover);
            object.put("videoUrl", videoUrl);
            object.put("videoTitle", videoTitle);
            object.put("shareText", shareText);

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 is reported as unsupported.
        return null;
    }

    public ShareVideoMessage(byte[] data) {
        // Null data leaves all five fields null.
        if (data == null) {
            return;
        }

        try {
            String jsonStr = new String(data, "utf-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws on a missing or null key, and the catch skips the remaining reads,
            // so fields fill in order until the first missing key; for example, without videoUrl,
            // videoId and videoCover are set and the last three stay null.
            videoId = jsonObject.getString("videoId");
            videoCover = jsonObject.getString("videoCover");
            videoUrl = jsonObject.getString("videoUrl");
            videoTitle = jsonObject.getString("videoTitle");
            shareText = jsonObject.getString("shareText");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must read in the order writeToParcel writes: id, cover, url, title, text.
     */
    public ShareVideoMessage(Parcel in) {
        videoId = in.readString();
        videoCover = in.readString();
        videoUrl = in.readString();
        videoTitle = in.readString();
        shareText = in.readString();

    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    public void setShareText(String currencyType) {
        this.shareText = currencyType;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Used only by obtain.
     */
    private ShareVideoMessage() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoCover);
        dest.writeString(videoUrl);
        dest.writeString(videoTitle);
        dest.writeString(shareText);

    }

    /**
     * Printed by the provider's log line each time a row is bound.
     */
    @Override
    public String toString() {
        return "ShareVideoMessage{" +
                "videoId='" + videoId + '\'' +
                ", videoCover='" + videoCover + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", shareText='" + shareText + '\'' +
                '}';
    }

    /**
     * Rebuilds messages from a Parcel through the Parcel constructor.
     */
    public static final Creator<ShareVideoMessage> CREATOR = new Creator<ShareVideoMessage>() {

        @Override
        public ShareVideoMessage createFromParcel(Parcel source) {
            return new ShareVideoMessage(source);
        }

        @Override
        public ShareVideoMessage[] newArray(int size) {
            return new ShareVideoMessage[size];
        }
    };

}
