/*
 * Detailed ad record that extends AdvItem with Gson-filled reward, collect, like, user, coupon,
 * topic and share data. getReward picks one reward from the list by its type string, and
 * canReceive turns the is_permissions number into a boolean.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class AdvGood extends AdvItem {


    @SerializedName("rewards")
    public List<AdvReward> rewards;
    @SerializedName("if_xihuan")
    public int ifCollect;
    @SerializedName("if_dianzhan")
    public int ifLike;
    @SerializedName("users")
    public List<User> users;
    @SerializedName("coupons")
    public List<Coupon> coupons;
    @SerializedName("topic")
    public List<Topic> topic;
    /**
     * is_permissions 0 显示领取按钮
     */
    @SerializedName("is_permissions")
    public int receiveStatus;

    /**
     * 所有领取过 的 数量
     */
    @SerializedName("count_reward")
    public int countReward;


    @SerializedName("share_data")
    public Share share;

    /**
     * Only 0 allows receiving; any other number returns false.
     */
    public boolean canReceive() {
        return receiveStatus == 0;
    }

    /**
     * Minimal user entry with an id and a picture URL, used in the users list.
     */
    public static class User {
        @SerializedName("id")
        public String id;
        @SerializedName("pic")
        public String head;
    }

    /**
     * Linear search that returns the first reward whose type equals the argument. It uses
     * Objects.equals, so a null type matches a reward with a null type, and it returns null when
     * rewards is null or nothing matches. For example, getReward("read") on [share, read] returns
     * the second entry.
     */
    public AdvReward getReward(String type) {
        if (rewards != null) {
            for (AdvReward reward : rewards) {
                if (Objects.equals(type, reward.type)) {
                    return reward;
                }
            }
        }

        return null;
    }

    /**
     * Coupon from the coupons array; money and moneyTrigger stay strings, so any arithmetic on
     * them needs parsing first.
     */
    public static class Coupon {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("ads_id")
        public String adsId;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("isget")
        public int ifGet;
        @SerializedName("money")
        public String money;
        @SerializedName("money_trigger")
        public String moneyTrigger;
        @SerializedName("describe")
        public String introduce;
        @SerializedName("time_start")
        public String timeStart;
        @SerializedName("time_end")
        public String timeEnd;
        @SerializedName("time_create")
        public String timeCreate;
        @SerializedName("ads_order_id")
        public int adsOrderId;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("phone")
        public String phone;
    }

}
