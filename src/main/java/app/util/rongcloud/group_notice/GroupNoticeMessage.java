/*
 * Carries a group-notice chat message through the RongCloud IM library, with an id, a group id,
 * text content and an optional list of picture infos. The payload crosses two boundaries in
 * matching forms. encode and the byte[] constructor turn it into and back from a UTF-8 JSON
 * object. writeToParcel and the Parcel constructor write and read the same four fields in the same
 * order, reached through CREATOR. In both forms the image list travels as a nested Gson JSON
 * string, which parseImageJson turns back into a list. The MessageTag flags the type as both
 * counted and persisted by the library.
 */
package app.util.rongcloud.group_notice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.model2.FenbeRelNotify;
import app.util.ResultCallback;

import cn.fenberel.library.base.support.GsonUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群公告消息
 */
@MessageTag(value = "App:GroupNoticeMsg", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class GroupNoticeMessage extends MessageContent {
    private int id;
    private int groupId;
    private String content;
    private List<FenbeRelNotify.PicInfo> images;

    /**
     * Factory used in place of the private no-arg constructor; the images list is kept by
     * reference, so later changes by the caller show up in the message.
     */
    public static GroupNoticeMessage obtain(int id,int groupId,String content, List<FenbeRelNotify.PicInfo> images) {
        GroupNoticeMessage noticeMessage = new GroupNoticeMessage();
        noticeMessage.id=id;
        noticeMessage.groupId=groupId;
        noticeMessage.content=content;
        noticeMessage.images=images;
        return noticeMessage;
    }

    private GroupNoticeMessage(){

    }

    /**
     * Passes an anonymous ResultCallback subclass as the type token, so GsonUtils can build an
     * ArrayList of PicInfo; both decode paths rely on this.
     */
    private ArrayList<FenbeRelNotify.PicInfo> parseImageJson(String imagesJson) {
        return GsonUtils.fromJsonWithType(imagesJson, new ResultCallback<ArrayList<FenbeRelNotify.PicInfo>>() {});
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("groupId",groupId);
            jsonObject.put("content",content);
            // images is written only when non-null, so decoding a message without it finds no key
            // and leaves images null rather than an empty list.
            if(images != null){
                // The list is stored as a JSON string value, not a nested array, which is why the
                // byte[] constructor reads it with getString and parses it a second time.
                jsonObject.put("images",GsonUtils.toJson(images));
            }
        } catch (JSONException e) {
            // A failed put is only logged; encoding goes on with whatever keys were already added.
            Log.e("JSONException", e.getMessage());
        }
        try {
            // This charset must agree with the utf-8 decoding in the byte[] constructor.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getContent() {
        return content;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }


    public List<FenbeRelNotify.PicInfo> getImages() {
        return images;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<FenbeRelNotify.PicInfo> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(groupId);
        dest.writeString(content);
        // A missing list is written as a null string so the Parcel constructor reads it back as
        // null; the write order id, groupId, content, images must match that constructor's read
        // order.
        dest.writeString(images == null ? null : GsonUtils.toJson(images));
    }

    /**
     * Required by Parcelable; each message is rebuilt through the Parcel constructor.
     */
    public static final Parcelable.Creator<GroupNoticeMessage> CREATOR = new Parcelable.Creator<GroupNoticeMessage>() {
        @Override
        public GroupNoticeMessage createFromParcel(Parcel source) {
            return new GroupNoticeMessage(source);
        }

        @Override
        public GroupNoticeMessage[] newArray(int size) {
            return new GroupNoticeMessage[size];
        }
    };

    /**
     * Decodes bytes made by encode; null input leaves id and groupId at 0 and content and images
     * null. For example {"id":5,"groupId":12,"content":"hi"} gives id 5, groupId 12, content "hi"
     * and images null.
     */
    public GroupNoticeMessage(byte[] data){
        if(data == null)return;
        try {
            String jsonStr = new String(data,"utf-8");
            JSONObject jsonObject=new JSONObject(jsonStr);
            // getInt and getString throw when a key is missing, so a payload without id, groupId
            // or content stops at that key; later fields keep their defaults and the exception is
            // caught below.
            this.id=jsonObject.getInt("id");
            this.groupId=jsonObject.getInt("groupId");
            this.content=jsonObject.getString("content");
            if(jsonObject.has("images")){
                String imagesJson = jsonObject.getString("images");
                if(imagesJson != null){
                    images=parseImageJson(imagesJson);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    public GroupNoticeMessage(Parcel in){
        this.id=in.readInt();
        this.groupId=in.readInt();
        this.content=in.readString();
        String imagesJson = in.readString();
        if(imagesJson != null){
            try {
                // A parse failure is printed and leaves images null.
                images=parseImageJson(imagesJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
