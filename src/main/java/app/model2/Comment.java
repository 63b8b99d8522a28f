/*
 * Holds one comment decoded by Gson from server JSON, plus two transient fields that Gson neither
 * reads nor writes and that client code fills for nesting. reply() turns the comment into a
 * prefilled CommentForm, and getImagePreview() builds an ImagePreview from its picture URLs.
 */
package app.model2;

import app.util.CollectionUtils;
import app.util.ImageUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论实体
 */
public class Comment {
    @SerializedName("ads_order_id")
    public String advId;
    @SerializedName("xiaoshijie_id")
    public String worldId;
    @SerializedName("comment_id")
    public String commentId;
    @SerializedName("comment_pid")
    public String commentPid;
    @SerializedName("if_good")
    public int ifLike = 0;
    @SerializedName("is_like")
    public int clickLike;
    @SerializedName("count_good")
    public int countLike = 0;
    @SerializedName("is_forward")
    public int isForward;
    @SerializedName("group_goods_id")
    public String groupGoodsId;
    @SerializedName("content")
    public String content;
    @SerializedName("del")
    public String del;
    @SerializedName("time_create")
    public String dateCreate;
    @SerializedName("pics")
    public List<String> pics;
    @SerializedName("id")
    public int indexId;
    /**
     * Transient, so it is never part of the JSON and stays false until client code sets it.
     */
    public transient boolean nested;
    @SerializedName("user")
    public BaseUser user;
    @SerializedName("to_user")
    public BaseUser user2;
    public transient List<Comment> replyComments;
    @SerializedName("time_create_format")
    public String time_create_format;
    @SerializedName("count_comment")
    public int countComment;
    @SerializedName("images_id")
    public String images_id;

    /**
     * commentId keeps the thread root: the existing commentId when this comment is itself a reply,
     * otherwise this comment's own id. commentPid is always this comment's id. Example: a
     * top-level comment with indexId 7 and commentId null gives commentId "7" and commentPid "7".
     */
    public CommentForm reply() {
        CommentForm form = new CommentForm();
        form.advId = advId;
        form.worldId = worldId;
        form.commentId = commentId != null ? commentId : id();
        form.commentPid = id();
        // A groupGoodsId of "0" is treated like a missing one, so the form field stays null.
        if (groupGoodsId != null && !"0".equals(groupGoodsId)) {
            form.groupGoodsId = groupGoodsId;
        }
        return form;
    }

    public ImagePreview getImagePreview(int position) {
        // Returns null for null or empty pics. Each URL then has its query stripped, and position
        // is passed through unchanged.
        if (CollectionUtils.isEmpty(pics)) return null;
        List<String> previews = new ArrayList<>(pics.size());
        for (String pic : pics) {
            previews.add(ImageUtils.stripQuery(pic));
        }
        return new ImagePreview(position, previews);
    }

    public String id() {
        // Derived from the int id, so a comment whose JSON lacks "id" yields "0".
        return String.valueOf(indexId);
    }

}
