/*
 * Describes something to download: an image URL or a video, an optional user and a mark flag.
 * Proxy lets other models convert themselves into one.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class Download {

    public interface Proxy {
        Download toDownload();
    }

    @SerializedName("image")
    public String image;
    @SerializedName("video")
    public VideoPlay video;
    @SerializedName("user")
    public BaseUser user;
    /**
     * Defaults to true whenever neither JSON nor addMark() sets it.
     */
    @SerializedName("add_mark")
    public boolean toAddMark = true;

    public Download addMark(boolean add) {
        toAddMark = add;
        return this;
    }

    public boolean hasSrc() {
        // Checks only the video, so a Download that carries just an image returns false.
        return video != null;
    }

    public Download src(VideoPlay link) {
        video = link;
        return this;
    }

    public Download user(BaseUser user) {
        this.user = user;
        return this;
    }

    /**
     * The String overload sets the image, while the VideoPlay overload sets the video.
     */
    public Download src(String image) {
        this.image = image;
        return this;
    }

}
