/*
 * Request parameters for a feed query. It extends PageForm with user, item, video and location
 * fields that Gson writes under the annotated keys. The builder-style methods return this so calls
 * can be chained, and toString prints these fields plus the paging fields inherited from PageForm.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class WorldForm extends PageForm {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("id")
    public String id;
    /**
     * Sent as an Integer flag rather than a boolean: forVideo(true) stores 1, forVideo(false)
     * stores 0, and it stays null if never set.
     */
    @SerializedName("video")
    public Integer forVideo;
    @SerializedName("count")
    public Integer videoIndex;
    @SerializedName("link_video")
    public String videoId;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;

    public WorldForm forVideo(boolean forVideo) {
        this.forVideo = forVideo ? 1 : 0;
        return this;
    }

    public WorldForm setLocation(LocationModel location) {
        // A null location clears both coordinates instead of leaving earlier values in place, so a
        // reused form does not carry a previous position.
        if (location != null) {
            this.longitude = location.getLongitude();
            this.latitude = location.getLatitude();
        } else {
            this.longitude = this.latitude = null;
        }
        return this;
    }

    public WorldForm test() {
        this.longitude = "113.267848";
        this.latitude = "23.1256";
        return this;
    }

    @Override
    public String toString() {
        return "WorldForm{" +
                "userId='" + userId + '\'' +
                ", id='" + id + '\'' +
                ", forVideo=" + forVideo +
                ", videoIndex=" + videoIndex +
                ", videoId='" + videoId + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", lastId=" + lastId +
                ", last_id=" + last_id +
                ", page=" + page +
                ", limit=" + limit +
                ", time='" + time + '\'' +
                '}';
    }
}
