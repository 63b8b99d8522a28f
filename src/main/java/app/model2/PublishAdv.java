/*
 * Ad publishing form that adds counts, unit prices, product details, coupons, target area and
 * target audience to PublishForm's media fields, all bound by Gson. Counts and prices are strings,
 * and hasReward parses the three counts to tell whether any paid reward is requested.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//发布广告参数
public class PublishAdv extends PublishForm {

    //任务基础信息
    @SerializedName("download_count")
    public String downloadCount;
    @SerializedName("spread_count")
    public String shareCount;//分享任务
    @SerializedName("money_read")
    public String readMoney;//浏览任务单价
    @SerializedName("count_read")
    public String readCount;//浏览任务数量
    @SerializedName("link_download")
    public String downloadLink;
    @SerializedName("download_unit_price")
    public String downloadPrice;
    @SerializedName("spread_unit_price")
    public String sharePrice;
    @SerializedName("topic_name")
    public String topic;
    @SerializedName("link")
    public String productLink;
    @SerializedName("product_price")
    public String productPrice;
    /**
     * productOnLine carries the product_type key as an int, while productType below carries
     * product_name, so the Java names and the JSON keys differ.
     */
    @SerializedName("product_type")
    public int productOnLine;
    @SerializedName("product_name")
    public String productType;
    @SerializedName("content")
    public String content;
    /**
     * Each Coupon carries its own amounts, validity times and coordinates as strings; the list is
     * null when no coupons are set.
     */
    @SerializedName("coupons")
    public List<Coupon> coupons;

    //目标区域
    @SerializedName("geographical_type")
    public String geoType;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("area")
    public String area;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("location_name")
    public String address;

    //目标用户
    @SerializedName("target_video")
    public int targetVideo;
    @SerializedName("target_xiaoshijie")
    public int targetWorld;
    @SerializedName("target_map")
    public int targetMap;
    @SerializedName("download_custom")
    public String download_custom;
    @SerializedName("spread_custom")
    public String spread_custom;
    @SerializedName("visit_custom")
    public String visit_custom;

    /**
     * True when any of readCount, shareCount or downloadCount parses to a positive int; null
     * counts are skipped. Checks run in that order and stop at the first hit, e.g. a readCount of
     * 5 returns true without parsing the others.
     */
    public boolean hasReward() {
        try {
            return (readCount != null && Integer.valueOf(readCount) > 0)
                    || (shareCount != null && Integer.valueOf(shareCount) > 0)
                    || (downloadCount != null && Integer.valueOf(downloadCount) > 0);
        } catch (Throwable throwable) {
            // A count that is not an integer throws and lands here, ending with false even if a
            // later count is positive, e.g. readCount 1.5 with shareCount 3 yields false.
            throwable.printStackTrace();
        }
        return false;
    }

    public static class Coupon {
        @SerializedName("name")
        public String name;
        @SerializedName("phone")
        public String phone;
        @SerializedName("describe")
        public String describe;
        @SerializedName("money")
        public String money;
        @SerializedName("money_trigger")
        public String moneyTrigger;
        @SerializedName("time_start")
        public String timeStart;
        @SerializedName("time_end")
        public String timeEnd;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("latitude")
        public String latitude;

    }
}
