/*
 * Shared media fields for publish forms: images, a video link and a cover sent under two keys.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PublishForm {

    @SerializedName("pics")
    public String images;
    @SerializedName("link_video")
    public String video;
    @SerializedName("video_cover")
    public String video_cover;
    @SerializedName("link_cover")
    public String videoCover;

    public void setImages(String images) {
        this.images = images;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Writes both cover fields, so video_cover and link_cover carry the same value.
     */
    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
        this.video_cover = videoCover;
    }

}
