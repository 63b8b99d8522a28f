/*
 * Holds one comment as mapped from JSON, with the commenter's profile fields and an optional
 * at_user target, and derives tier flags from the gold and vip text.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class NewWordComment {
    @SerializedName("id")
    public String id;

    @SerializedName("user_id")
    public String user_id;

    /**
     * Starts as "0" rather than null; since the class has an implicit no-args constructor, Gson
     * runs this initializer before filling fields, so an absent key keeps "0".
     */
    @SerializedName("if_good")
    public String if_good = "0";

    @SerializedName("comment_pid")
    public String comment_pid;

    @SerializedName("content")
    public String content;

    @SerializedName("time_create")
    public String time_create;

    @SerializedName("is_forward")
    public String is_forward;

    @SerializedName("count_good")
    public String count_good;

    @SerializedName("count_comment")
    public String count_comment;

    @SerializedName("total_count")
    public String total_count;

    @SerializedName("is_friend")
    public String is_friend;

    @SerializedName("is_author")
    public String is_author;

    @SerializedName("at_user_id")
    public String at_user_id;

    /**
     * Primitive int, so an absent key yields 0, not null.
     */
    @SerializedName("page_limit")
    public int page_limit;

    @SerializedName("at_user")
    public AtUserBean at_user;

    public static class AtUserBean {
        @SerializedName("id")
        public String id;
        @SerializedName("nickname")
        public String nickname;
    }

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("sex")
    public String sex;

    @SerializedName("gold")
    public String gold;

    @SerializedName("vip")
    public String vip;

    @SerializedName("crown")
    public String crown;

    @SerializedName("time_vip")
    public String time_vip;

    @SerializedName("time_crown")
    public String time_crown;

    /**
     * Only the exact strings "true" and "1" count; "TRUE", "2" or null give false.
     */
    public boolean isGold(){
        return "true".equals(gold)||"1".equals(gold);
    }

    /**
     * vip is parsed only when isGold is false: "2" gives true, "0" gives false, and null or
     * non-numeric text gives false.
     */
    public boolean isVip(){
        // Gold short-circuits to true, so a gold commenter counts as vip whatever vip holds.
        if(isGold()) return true;
        try {
            // Negative text such as "-1" parses and gives false.
            return Integer.valueOf(vip)>0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
