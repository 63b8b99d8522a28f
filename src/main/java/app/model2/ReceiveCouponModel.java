/*
 * Gson-mapped coupon claim response in three nested parts: the coupon itself, the current user's
 * copy of it and the sharing user. Status fields stay strings and are judged by exact string
 * comparison, so "2", "0" and empty values are the only special cases.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ReceiveCouponModel {

    @SerializedName(value = "coupon_info")
    public CouponInfo coupon_info;

    @SerializedName(value = "user_coupon_info")
    public ReceiveCouponInfo user_coupon_info;

    @SerializedName(value = "share_user_info")
    public ShareUserInfo share_user_info;

    public static class CouponInfo {

        @SerializedName(value = "coupon_type")
        public String coupon_type;

        @SerializedName(value = "coupon_category")
        public String coupon_category;

        @SerializedName(value = "coupon_category_name")
        public String coupon_category_name;

        @SerializedName(value = "coupon_ext_given_name")
        public String coupon_ext_given_name;

        @SerializedName(value = "coupon_title")
        public String coupon_title;

        @SerializedName(value = "coupon_status")
        public String coupon_status;

        /**
         * 判断是否已经下线
         */
        public boolean isOffTheShelf() {
            // Only the exact string "2" counts; null or any other status gives false.
            return "2".equals(coupon_status);
        }
    }

    public static class ReceiveCouponInfo {

        @SerializedName(value = "coupon_sn")
        public String coupon_sn;
        @SerializedName(value = "coupon_use_status_str")
        public String coupon_use_status_str;
        @SerializedName(value = "coupon_use_status")
        public String coupon_use_status;
        @SerializedName(value = "coupon_qrcode")
        public String coupon_qrcode;

        @SerializedName(value = "nickname")
        public String nickname;

        @SerializedName(value = "mobile")
        public String mobile;

        // 状态非空且不为"0"即视为已领取
        public boolean isReceive() {

            // For example, null, "" and "0" give false, while "1" or "abc" give true.
            return !TextUtils.isEmpty(coupon_use_status) && !"0".equals(coupon_use_status);
        }
    }

    public static class ShareUserInfo {

        @SerializedName(value = "nickname")
        public String nickname;
        /**
         * Gson fills pic from either the "pic" or the "avatar" key, but writes it back only as
         * "pic".
         */
        @SerializedName(value = "pic", alternate = "avatar")
        public String pic;
    }

    /**
     * Smaller response that carries just the use status and judges it by the same received rule as
     * ReceiveCouponInfo.
     */
    public static class ReceiveStatus {

        @SerializedName(value = "coupon_use_status")
        public String coupon_use_status;

        // 状态非空且不为"0"即视为已领取
        public boolean isReceive() {
            return !TextUtils.isEmpty(coupon_use_status) && !"0".equals(coupon_use_status);
        }
    }


}
