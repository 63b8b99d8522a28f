/*
 * A single post under a topic, read through Gson. Most flags and counts are kept as raw strings or
 * ints. The helper methods derive the cover image, whether a video is present, and the post kind
 * from those fields.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicSource {

    @SerializedName("id")
    public String id;
    @SerializedName("user")
    public BaseUser user;
    @SerializedName("pics")
    public List<String> pics;
    @SerializedName("content")
    public String content;
    @SerializedName("type")
    public String type;
    /**
     * The JSON key "link_video" fills videoId, and hasVideo depends on this field, not on isVideo.
     */
    @SerializedName("link_video")
    public String videoId;
    @SerializedName("time_create")
    public String dateCreate;
    @SerializedName("page_id")
    public int pageId;
    @SerializedName("is_top")
    public String isTop;// 是否置顶
    @SerializedName("status")
    public int status;
    @SerializedName("count_click")
    public int countClick; // 点击量
    @SerializedName("count_comment")
    public int countComment; // 评论数
    @SerializedName("count_read")
    public int countRead; // 阅读数
    /**
     * Virtual read and like counts are kept apart from the real countRead and countLike.
     */
    @SerializedName("count_read_vitural")
    public int countReadVitural;//阅读量(虚拟)
    @SerializedName("count_good_vitural")
    public int countGoodVitural;//点赞量(虚拟)
    @SerializedName("count_good")
    public int countLike; // 点赞数
    @SerializedName("count_collection")
    public int countCollection; // 收藏数
    @SerializedName("voice_info")
    public WorldVoice voice; // 语音模型
    /**
     * Text from the "video" key. hasVideo does not look at it.
     */
    @SerializedName("video")
    public String isVideo; //是否是视频文件
    @SerializedName("is_migration")
    public String isMigration; // 是否是搬运
    @SerializedName("location_name")
    public String locationName; // 地点
    @SerializedName("if_xihuan")
    public int ifXihuan; // 是否已经喜欢
    /**
     * Coordinates arrive here as strings, unlike the double fields in Topic.
     */
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;


    @SerializedName("del")
    public String isDel; //是否删除
    @SerializedName("time_new")
    public String timeNew;

    @SerializedName("time_update")
    public String dateUpdate;//更新时间

    /**
     * Returns the first picture, or null when the list is null or empty.
     */
    public String image() {
        return pics == null || pics.isEmpty() ? null : pics.get(0);
    }

    public boolean hasVideo() {
        // True only when videoId is neither null nor empty.
        return !TextUtils.isEmpty(this.videoId);
    }

    public boolean isAdv() {
        // An exact, case-sensitive match. The literal is the receiver, so a null type simply gives
        // false.
        return "adsorder".equals(this.type);
    }

    public boolean isXiaoshijie() {
        // Same exact match as isAdv, against "xiaoshijie".
        return "xiaoshijie".equals(this.type);
    }
}
