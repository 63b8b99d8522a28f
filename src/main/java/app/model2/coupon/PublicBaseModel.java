/*
 * Gson-mapped result holders: an int count under JSON key num, and a string under JSON key id.
 */
package app.model2.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 公共基本数据
 */
public class PublicBaseModel {

    public static class StoreUnreadNum {
        @SerializedName("num")
        public int num;
    }

    public static class PublishCouponResult {
        @SerializedName("id")
        public String id;
    }

}
