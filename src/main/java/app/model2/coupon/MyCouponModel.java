/*
 * Holds a page of the user's coupons: a next_page value and a list of ListBean rows describing
 * each coupon and its store. Each row is a flat set of String fields with plain getters and
 * setters. The one exception is getCoupon_ext_given_name, which returns formatted text rather than
 * the stored value. Nothing here parses amounts, distances or flags, so any numeric comparison or
 * sorting must be done by the caller after converting the strings.
 */
package app.model2.coupon;

import android.text.TextUtils;

import java.util.List;

/**
 * 我的优惠券列表
 */

public class MyCouponModel {

    /**
     * Stored as text and never inspected here, so deciding whether more rows exist is up to the
     * caller.
     */
    private String next_page;
    /**
     * getList returns this reference itself. It stays null when never set, so iterating over it
     * needs a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public static class ListBean {

        private String assistant_category;
        /**
         * Held as a String rather than a boolean, so a caller must compare its text to decide
         * whether the coupon can be used.
         */
        private String can_use;
        /**
         * coupon_discount, coupon_min_consume and coupon_money are all text. Arithmetic on them
         * needs parsing first, and the caller must guard that parsing against empty or non-numeric
         * values.
         */
        private String coupon_discount;
        private String coupon_ext_given_name;
        private String coupon_given_name;
        private String coupon_min_consume;
        private String coupon_money;
        private String coupon_package_name;
        private String coupon_sn;
        private String logo;
        /**
         * Distance is kept as text as set, with no unit conversion or formatting applied here.
         */
        private String store_distance;
        private String store_name;
        private String coupon_status;
        private String coupon_title;
        private String coupon_type;
        private String id;
        private String main_category;

        public String getAssistant_category() {
            return assistant_category;
        }

        public String getCan_use() {
            return can_use;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public String getCoupon_ext_given_name() {
            // A null or empty stored name yields "", so anything bound to it shows nothing; any
            // other value, such as "Tea", becomes "额外赠送-Tea". The setter keeps the raw value, so
            // getter output fed back into the setter would gain a second prefix.
            if(TextUtils.isEmpty(coupon_ext_given_name)) {
                return "";
            } else {
                return "额外赠送-" + coupon_ext_given_name;
            }
        }

        public String getCoupon_given_name() {
            return coupon_given_name;
        }

        public String getCoupon_min_consume() {
            return coupon_min_consume;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getCoupon_package_name() {
            return coupon_package_name;
        }

        public String getCoupon_sn() {
            return coupon_sn;
        }

        public String getLogo() {
            return logo;
        }

        public String getStore_distance() {
            return store_distance;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getCoupon_status() {
            return coupon_status;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public String getId() {
            return id;
        }

        public String getMain_category() {
            return main_category;
        }

        public void setAssistant_category(String assistant_category) {
            this.assistant_category = assistant_category;
        }

        public void setCan_use(String can_use) {
            this.can_use = can_use;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
            this.coupon_ext_given_name = coupon_ext_given_name;
        }

        public void setCoupon_given_name(String coupon_given_name) {
            this.coupon_given_name = coupon_given_name;
        }

        public void setCoupon_min_consume(String coupon_min_consume) {
            this.coupon_min_consume = coupon_min_consume;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public void setCoupon_package_name(String coupon_package_name) {
            this.coupon_package_name = coupon_package_name;
        }

        public void setCoupon_sn(String coupon_sn) {
            this.coupon_sn = coupon_sn;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setStore_distance(String store_distance) {
            this.store_distance = store_distance;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setCoupon_status(String coupon_status) {
            this.coupon_status = coupon_status;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMain_category(String main_category) {
            this.main_category = main_category;
        }
    }
}
