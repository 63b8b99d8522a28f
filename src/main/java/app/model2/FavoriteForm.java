/*
 * Paged request form for favorites. forAdv(), forVideo() and forWorld() each write "0" into one id
 * field and return this, and any field never set stays null.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class FavoriteForm extends PageForm {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("link_video")
    public String link_video;
    @SerializedName("count")
    public Integer count;
    /**
     * These three id fields are package-private, so outside the package they are reachable only
     * through the for...() methods.
     */
    @SerializedName("xiaoshijie_id")
    String forWorld;
    @SerializedName("xiaoshiping_id")
    String forVideo;
    @SerializedName("ads_order_id")
    String forAdv;

    public FavoriteForm forAdv() {
        // Sets the field to "0"; other ids already set on the form stay in place.
        this.forAdv = "0";
        return this;
    }

    public FavoriteForm forVideo() {
        this.forVideo = "0";
        return this;
    }

    public FavoriteForm forWorld() {
        this.forWorld = "0";
        return this;
    }

    @Override
    public String toString() {
        // Lists the form's own fields; the PageForm paging fields are not included.
        return "FavoriteForm{" +
                "userId='" + userId + '\'' +
                ", forWorld='" + forWorld + '\'' +
                ", forVideo='" + forVideo + '\'' +
                ", forAdv='" + forAdv + '\'' +
                ", count=" + count +
                ", link_video='" + link_video + '\'' +
                '}';
    }
}
