/*
 * Carries the fields sent for an identity submission, each mapped to its JSON key. It holds id,
 * name, liveness_info, two pictures, and the video cover and link. The keys shared with Idcard are
 * the same, and liveness_info is added.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class IdcardForm {

    @SerializedName("shenfenzheng")
    public String id;

    @SerializedName("realname")
    public String name;

    @SerializedName("liveness_info")
    public String liveness_info;

    // 正面图
    @SerializedName("pic_sfz")
    public String picA;

    // 反面图
    @SerializedName("pic_sfz_bg")
    public String picB;

    // 活体检测视频封面
    @SerializedName("video_cover")
    public String video_cover;

    // 活体检测视频地址
    @SerializedName("link_video")
    public String link_video;

}
