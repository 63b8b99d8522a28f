/*
 * Holds one notification mapped from JSON, with the sender user and an optional target Source. The
 * for* methods classify it by exact match on type, and targetImage picks a thumbnail from the
 * target, returning either a String taken from the target or an int drawable resource id, which is
 * why its result type is Object.
 */
package app.model2;

import android.text.TextUtils;

import cn.fenberel.app.R;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsNotice {
    @SerializedName("id")
    public int indexId;
    @SerializedName("type")
    public String type;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("brother_id")
    public String brotherId;
    @SerializedName("comment_id")
    public String commentId;
    @SerializedName("good_id")
    public String goodId;
    @SerializedName("relation_id")
    public int relationId;
    @SerializedName("apply_id")
    public String applyId;
    @SerializedName("type_push")
    public String typePush;
    @SerializedName("content")
    public String content;
    @SerializedName("to")
    public int to;
    @SerializedName("read")
    public String read;
    @SerializedName("time_create")
    public String dateCreate;

    @SerializedName("user")
    public FansUser user;

    @SerializedName("additional")
    public Source target;

    public boolean forDV() {
        return "xiaoshiping".equals(this.type);
    }

    public boolean forWorld() {
        return "xiaoshijie".equals(this.type);
    }

    public boolean forGroupGoods() {
        return "group_goods".equals(this.type);
    }

    public boolean forAdv() {
        return "adsorder".equals(this.type);
    }

    /**
     * 封面消息
     */
    public boolean forCover() {
        return "cover".equals(this.type);
    }

    /**
     * Matches only null or the empty string; a blank " " type counts as none of the categories.
     */
    public boolean forUser() {
        return null==type||"".equals(this.type);
    }

    /**
     * TextUtils.isEmpty treats both a null and an empty link_video as no video.
     */
    public boolean hasVideo(){
        return target!=null&&!TextUtils.isEmpty(target.videoId);
    }

    /**
     * Checks in fixed order: first pics, then voice, then cover or group goods type, then the
     * no-video fallback; for example a cover notice with one pic returns that pic, not cover. A
     * target with a video but no pics or voice, outside those two types, falls through to null, as
     * does a null target.
     */
    public Object targetImage() {
        if (target != null) {
            if (target.pics != null && target.pics.size() > 0) {
                return target.pics.get(0);
            } else if (target.voice != null) {
                return R.mipmap.world_default_voice_bg;
            }else if(forCover()) {
                return target.cover;
            }else if(forGroupGoods()) {
                return target.cover;
            } else if (!hasVideo()) {
                return R.mipmap.world_default_text_bg;
            }
        }
        return null;
    }

    public static class Source {
        @SerializedName("id")
        public String id;
        @SerializedName("user")
        public BaseUser baseUser;
        @SerializedName("voice_info")
        public WorldVoice voice;
        @SerializedName("leader")
        public String leader;
        @SerializedName("group_id")
        public String group_id;
        @SerializedName("group_goods_id")
        public String group_goods_id;
        @SerializedName("link_video")
        public String videoId;
        @SerializedName("pics")
        public List<String> pics;

        @SerializedName("cover")
        public String cover;

        @SerializedName("del")
        public boolean isDelete;
    }
}
