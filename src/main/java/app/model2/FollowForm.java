/*
 * Paged request to follow or like something. Each setter fills one target id together with status
 * and returns this, and ids set earlier on the same instance stay in place.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class FollowForm extends PageForm {
    /**
     * Boxed Integer so it stays null until one of the setters runs.
     */
    @SerializedName("status")
    public Integer status;

    @SerializedName("ads_order_id")
    public String advId;

    /**
     * commentId, worldId and videoId are package-private and set only through their setters.
     */
    @SerializedName("comment_id")
    String commentId;

    @SerializedName("xiaoshijie_id")
    String worldId;

    @SerializedName("xiaoshiping_id")
    String videoId;

    /**
     * Sent as "user_id" and assigned directly; no setter here fills it.
     */
    @SerializedName("user_id")
    public String by;

    @SerializedName("to")
    public String to;

    @SerializedName("images_id")
    public String images_id;

    @SerializedName("cover_id")
    public String cover_id;

    @SerializedName("group_goods_id")
    public String group_goods_id;                                 // 商品ID

    public FollowForm setAdv(String advId, int status) {
        // Every setter follows this pattern: one target id plus the shared status.
        this.advId = advId;
        this.status = status;
        return this;
    }

    public FollowForm setComment(String commentId, int status) {
        this.commentId = commentId;
        this.status = status;
        return this;
    }

    public FollowForm setCover(String cover_id, int status) {
        this.cover_id = cover_id;
        this.status = status;
        return this;
    }

    public FollowForm setGroupGoods(String group_goods_id, int status) {
        this.group_goods_id = group_goods_id;
        this.status = status;
        return this;
    }

    public FollowForm setImage(String imageId, int status) {
        this.images_id = imageId;
        this.status = status;
        return this;
    }

    public FollowForm setUser(String to, int status) {
        // The followed user goes into to, not into by.
        this.to = to;
        this.status = status;
        return this;
    }

    public FollowForm setVideo(String videoId, int status) {
        this.videoId = videoId;
        this.status = status;
        return this;
    }

    public FollowForm setWorld(String worldId, int status) {
        this.worldId = worldId;
        this.status = status;
        return this;
    }


}
