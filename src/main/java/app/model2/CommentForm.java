/*
 * Paged request form for posting or listing comments. Comment.reply() prefills its target fields.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class CommentForm extends PageForm {
    @SerializedName("ads_order_id")
    public String advId;
    @SerializedName("xiaoshijie_id")
    public String worldId;
    @SerializedName("comment_pid")
    public String commentPid;
    @SerializedName("comment_id")
    public String commentId;
    @SerializedName("content")
    public String content;
    @SerializedName("pics")
    public String pics;
    @SerializedName("type")
    public String type;
    @SerializedName("group_goods_id")
    public String groupGoodsId;
    @SerializedName("is_like")
    public String isLike;

    /**
     * Clears the post fields so the same form instance can be reused for another post. commentId,
     * type and the PageForm paging fields are left untouched. Returns this for chaining.
     */
    public CommentForm reset() {
        advId = null;
        worldId = null;
        commentPid = null;
        content = null;
        pics = null;
        groupGoodsId = null;
        isLike = null;
        return this;
    }
}
