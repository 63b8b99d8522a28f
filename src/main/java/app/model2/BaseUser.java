/*
 * Gson-mapped user fields shared by other models, with membership checks and gender lookup.
 * Identity comes from id(), which prefers the string user_id and falls back to the numeric id.
 * equals and hashCode both go through id(), so they stay consistent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的一些共用字段
 */
public class BaseUser implements Gender.Proxy {
    @SerializedName("pic")
    public String head;
    @SerializedName("nickname")
    public String name;
    //用户性别
    @SerializedName("sex")
    public String sex;
    @SerializedName("user_id")
    public String id;
    @SerializedName("id")
    public int indexId;
    /**
     * A gold user counts as a VIP even when vip is 0.
     */
    public boolean isVip() {
        return isGold() || vip > 0;
    }

    public boolean isGold() {
        // Only "true" or "1" mean gold; null or anything else does not.
        return "true".equals(gold) || "1".equals(gold);
    }
    public boolean isCrown() {
        return crown > 0;
    }
    @SerializedName("crown")
    public int crown;
    @SerializedName("gold")
    public String gold;
    @SerializedName("vip")
    public int vip;
    @SerializedName("if_friend")
    public int ifFriend;
    @SerializedName("if_guanzhu_be")
    public int ifFollowed;
    @SerializedName("if_guanzhu")
    public int ifFollow;
    @SerializedName("uid")
    public String uid;
    @SerializedName("mobile")
    public String phone;//用户电话号码
    @Override
    public Gender getGender() {
        // Passes the raw sex text to Gender.find to satisfy Gender.Proxy.
        return Gender.find(sex);
    }


    @Override
    public boolean equals(Object obj) {
        // Matches either another user or a plain String holding the same id() value. For example,
        // a user with no user_id and indexId 7 equals "7".
        if (this == obj) return true;
        if (obj == null) return false;

        String id = id();
        if (id == null) return false;

        if (obj instanceof String) {
            return id.equals(obj);
        }

        if (obj instanceof BaseUser) {
            return id.equals(((BaseUser) obj).id());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Cannot be null, because id() always returns a string, which keeps this in step with
        // equals.
        return id().hashCode();
    }

    public String id() {
        // With user_id missing and indexId 0, this returns "0".
        return id == null ? String.valueOf(indexId) : id;
    }
}
