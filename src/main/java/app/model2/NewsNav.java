/*
 * Describes a notice category tab with an id key, title, icon resource and count, and offers four
 * predefined tabs as shared constants; the fluent count and icon setters return this so calls
 * chain.
 */
package app.model2;

import cn.fenberel.app.R;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsNav implements Serializable{
    /**
     * These constants are single shared mutable objects, so count() on one changes it for every
     * holder.
     */
    public static final NewsNav LIKE = new NewsNav("good_id","点赞").icon(R.mipmap.friend_tab_like);
    public static final NewsNav COMMENT = new NewsNav("comment_id","评论").icon(R.mipmap.friend_tab_comment);
    public static final NewsNav FANS = new NewsNav("relation_id","粉丝").icon(R.mipmap.friend_tab_fans);
    public static final NewsNav BROTHER = new NewsNav("brother_id","铁粉").icon(R.mipmap.friend_tab_brother);

    public NewsNav(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @SerializedName("value")
    public String id;
    @SerializedName("title")
    public String title;

    public int count;
    public int icon;

    public NewsNav count(int count) {
        this.count = count;
        return this;
    }

    public NewsNav icon(int icon) {
        this.icon = icon;
        return this;
    }

}
