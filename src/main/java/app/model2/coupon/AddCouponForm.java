/*
 * Collects a new coupon's fields as strings, which Gson serializes under the snake_case keys
 * shown. isCanSub checks the common fields first, then the fields the chosen type needs; it shows
 * a toast for the first problem found and returns false. getSubText turns the same type code into
 * a display label, and toString lists every field.
 */
package app.model2.coupon;

import android.content.Context;
import android.text.TextUtils;

import cn.fenberel.library.base.support.ToastUtils;

import com.google.gson.annotations.SerializedName;

public class AddCouponForm {

    @SerializedName("type")
    public String type;
    @SerializedName("money")
    public String money;
    @SerializedName("min_cost")
    public String min_cost;
    /**
     * package is a Java keyword, so the field is named packages and the annotation restores the
     * JSON key.
     */
    @SerializedName("package")
    public String packages;
    @SerializedName("give_name")
    public String give_name;
    @SerializedName("ext_give_name")
    public String ext_give_name;
    @SerializedName("post_num")
    public String post_num;
    @SerializedName("shelf_time")
    public String shelf_time;
    @SerializedName("distance")
    public String distance;
    @SerializedName("use_start_time")
    public String use_start_time;
    @SerializedName("use_end_time")
    public String use_end_time;
    @SerializedName("use_date")
    public String use_date;
    @SerializedName("use_time")
    public String use_time;
    @SerializedName("use_limit")
    public String use_limit;
    @SerializedName("other_desc")
    public String other_desc;
    @SerializedName("category")
    public String category;
    @SerializedName("store")
    public String store;
    @SerializedName("discount")
    public String discount;

    /**
     * Checks stop at the first failure, so only one toast shows. For example, with post_num and
     * store both empty, only the issue-quantity message appears. TextUtils.isEmpty treats null and
     * "" alike as missing.
     */
    public boolean isCanSub(Context context) {
        if (TextUtils.isEmpty(post_num)) {
            ToastUtils.show(context, "请选择发行数量");
            return false;
        }
        if (TextUtils.isEmpty(use_start_time)) {
            ToastUtils.show(context, "请选择有效期开始时间");
            return false;
        }
        if (TextUtils.isEmpty(use_end_time)) {
            ToastUtils.show(context, "请选择有效期结束时间");
            return false;
        }
        if (TextUtils.isEmpty(category)) {
            ToastUtils.show(context, "请选择经营类目");
            return false;
        }
        if (TextUtils.isEmpty(store)) {
            ToastUtils.show(context, "请选择所属店铺");
            return false;
        }
        // type must be non-null here, because it is compared through type.equals. A type outside 1
        // to 5 skips every type check, and the method returns true.
        if (type.equals("1")) {
            if (TextUtils.isEmpty(money)) {
                ToastUtils.show(context, "请输入折扣");
                return false;
            }
        } else if (type.equals("2")) {
            // Both amounts must be present before either is parsed. A non-numeric string makes
            // Double.valueOf throw NumberFormatException, which this method does not catch.
            if (TextUtils.isEmpty(money) || TextUtils.isEmpty(min_cost)) {
                ToastUtils.show(context, "请输入满减金额");
                return false;
            }
            // Double.valueOf accepts whole and decimal numbers. For example both "10" and "10.5"
            // pass.
            if (Double.valueOf(min_cost) < 10) {
                ToastUtils.show(context, "满减券最少输入10元");
                return false;
            }
            // This runs after the minimum-spend check, so min_cost "5" with money "0.5" reports
            // only the 10 yuan minimum.
            if (Double.valueOf(money) < 1) {
                ToastUtils.show(context, "满减券最少减1元");
                return false;
            }
        } else if (type.equals("3")) {//类型】1代金券2满减券3折扣券4套餐券5送赠券
            if (TextUtils.isEmpty(discount)) {
                ToastUtils.show(context, "请输入折扣");
                return false;
            }
            // Both ends are inclusive: "0.01" and "9.99" pass, while "0.005" and "10" fail.
            if (Double.valueOf(discount) < 0.01 || Double.valueOf(discount) > 9.99) {
                ToastUtils.show(context, "折扣可输入区间0.01~9.99");
                return false;
            }
        } else if (type.equals("4")) {
            // Type 4 needs only packages and type 5 needs only give_name; ext_give_name is never
            // checked.
            if (TextUtils.isEmpty(packages)) {
                ToastUtils.show(context, "请输入套餐券");
                return false;
            }
        } else if (type.equals("5")) {
            if (TextUtils.isEmpty(give_name)) {
                ToastUtils.show(context, "请输入送赠券");
                return false;
            }
        }

        return true;
    }

    /**
     * Maps the same type codes as isCanSub to labels and returns the unknown-coupon label for any
     * other code. type must be non-null.
     */
    public String getSubText() {
        if (type.equals("1")) {
            return "代金券";
        } else if (type.equals("2")) {
            return "满减券";
        } else if (type.equals("3")) {
            return "折扣券";
        } else if (type.equals("4")) {
            return "套餐券";
        } else if (type.equals("5")) {
            return "送赠券";
        } else {
            return "未知券";
        }
    }

    /**
     * Null fields print as 'null' inside the quotes, so an empty form shows type='null'.
     */
    @Override
    public String toString() {
        return "AddCouponForm{" +
                "type='" + type + '\'' +
                ", money='" + money + '\'' +
                ", min_cost='" + min_cost + '\'' +
                ", packages='" + packages + '\'' +
                ", give_name='" + give_name + '\'' +
                ", ext_give_name='" + ext_give_name + '\'' +
                ", post_num='" + post_num + '\'' +
                ", shelf_time='" + shelf_time + '\'' +
                ", distance='" + distance + '\'' +
                ", use_start_time='" + use_start_time + '\'' +
                ", use_end_time='" + use_end_time + '\'' +
                ", use_date='" + use_date + '\'' +
                ", use_time='" + use_time + '\'' +
                ", use_limit='" + use_limit + '\'' +
                ", other_desc='" + other_desc + '\'' +
                ", category='" + category + '\'' +
                ", store='" + store + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }
}
