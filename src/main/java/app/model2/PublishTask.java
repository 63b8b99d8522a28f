/*
 * Task publishing form: PublishForm media fields plus count, unit price, category, link, name,
 * description, requirements, thumbnail, group and custom flag, all strings.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PublishTask extends PublishForm {

    @SerializedName("count")
    public String count;//数量
    @SerializedName("money")
    public String money;//单价
    @SerializedName("category")
    public String category;
    @SerializedName("link")
    public String link;
    @SerializedName("name")
    public String name;
    @SerializedName("describe")
    public String content;
    @SerializedName("require")
    public String require;
    @SerializedName("pic_thumb")
    public String picThumb;
    @SerializedName("group_main_id")
    public String group_main_id;
    @SerializedName("is_custom")
    public String is_custom;
    // Hides the parent's "link_video" field; tasks send the video as "video"
    @SerializedName("video")
    public String video;

    /**
     * Sets only this class's video, so the inherited field bound to link_video keeps whatever it
     * held, which is null unless it was assigned directly.
     */
    @Override
    public void setVideo(String video) {
        this.video = video;
    }
}
