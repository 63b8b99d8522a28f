/*
 * A Gson-mapped view of a shareable coupon whose quantities all arrive as strings. Helpers turn
 * the type code into a display name through CouponDataUtil and work out the remaining count from
 * the total and received numbers. Equality goes by id when id is set and falls back to object
 * identity when it is not.
 */
package app.model2.coupon;

import androidx.annotation.Nullable;

import app.ui.coupon.util.CouponDataUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description 优惠券分享Model
 */
public class ShareCoupon {

    @SerializedName("id")
    public String id;
    @SerializedName("coupon_title")
    public String coupon_title;
    @SerializedName("coupon_type")
    public String coupon_type;
    @SerializedName("coupon_discount")
    public String coupon_discount;
    @SerializedName("coupon_money")
    public String coupon_money;
    @SerializedName("coupon_min_consume")
    public String coupon_min_consume;
    @SerializedName("coupon_package_name")
    public String coupon_package_name;
    @SerializedName("coupon_total_num")
    public String coupon_total_num;
    @SerializedName("coupon_recevied_num")
    public String coupon_recevied_num;
    @SerializedName("coupon_used_num")
    public String coupon_used_num;
    @SerializedName("coupon_users")
    public List<String> coupon_users;
    @SerializedName("coupon_given_name")
    public String coupon_given_name;
    @SerializedName("coupon_ext_given_name")
    public String coupon_ext_given_name;
    @SerializedName("coupon_use_etime")
    public String coupon_use_etime;

    /**
     * Passes the raw type code to CouponDataUtil.couponTypeName; what comes back for a null or
     * unknown code depends on that helper.
     */
    public String getCouponTypeStr() {
        return CouponDataUtil.couponTypeName(coupon_type);
    }

    /**
     * 剩余数量（总数减已领取数），解析失败返回0
     */
    public int getSurplusCount(){
        // For example, total "10" and received "3" give 7. A null or non-numeric value throws
        // NumberFormatException, which is printed and turned into 0. coupon_used_num plays no part
        // here, and a received count above the total gives a negative result.
        try {
            int total = Integer.parseInt(coupon_total_num);
            int sur = Integer.parseInt(coupon_recevied_num);
            return total-sur;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // With a non-null id, equality means the same id; in every other case this falls back to
        // Object identity through super.equals.
        if (obj instanceof ShareCoupon){
            if (id!=null){
                return id.equals(((ShareCoupon) obj).id);
            }
        }
        return super.equals(obj);
    }
}
