/*
 * Holds one page of a store's coupon listing: a next-page marker, the store name, and a list of
 * ListBean rows. Each row carries counts, status and permission flags and validity times as text,
 * plus an untyped coupon_users list and a type field preset to "0". The ext-given-name getter adds
 * a label prefix, while all other accessors plainly read or write their field.
 */
package app.model2.coupon;

import android.text.TextUtils;

import java.util.List;

public class GroupCouponModel {
    /**
     * Text, not boolean, so callers compare its string value; null means it was never set.
     */
    private String has_nextpage;
    private String store_name;
    /**
     * Null until set; callers should handle both a null and an empty list.
     */
    private List<ListBean> list;

    public String getHas_nextpage() {
        return has_nextpage;
    }

    public void setHas_nextpage(String has_nextpage) {
        this.has_nextpage = has_nextpage;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon row in the listing; every field is text except coupon_users, and type is the only
     * field with a starting value.
     */
    public static class ListBean {

        private String id;
        private String coupon_title;
        /**
         * Total and used counts are separate text values; nothing here checks that used does not
         * exceed total.
         */
        private String coupon_total_num;
        private String coupon_given_name;
        private String coupon_type;
        private String coupon_ext_given_name;
        private String coupon_used_num;
        private String coupon_status;
        /**
         * can_on_shelf, can_off_shelf and can_delete are text flags read by string value; nothing
         * here ties them to coupon_status.
         */
        private String can_on_shelf;
        private String can_off_shelf;
        private String can_delete;
        private String coupon_stime;
        private String coupon_etime;
        private String use_status;
        private String coupon_use_etime;
        private String coupon_use_stime;
        private String coupon_min_consume;
        private String coupon_discount;
        private String coupon_money;
        /**
         * Element type is unknown to this class, so callers must cast each element, and a wrong
         * cast fails only when that element is used.
         */
        private List<?> coupon_users;
        /**
         * A new row reports "0" until setType is called, and setType(null) replaces that default
         * with null.
         */
        private String type = "0";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public String getCoupon_total_num() {
            return coupon_total_num;
        }

        public void setCoupon_total_num(String coupon_total_num) {
            this.coupon_total_num = coupon_total_num;
        }

        public String getCoupon_given_name() {
            return coupon_given_name;
        }

        public void setCoupon_given_name(String coupon_given_name) {
            this.coupon_given_name = coupon_given_name;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        /**
         * Empty or null gives ""; otherwise a fixed Chinese label prefix ending in a hyphen is put
         * in front, e.g. "X" becomes that prefix plus "X".
         */
        public String getCoupon_ext_given_name() {
            return  TextUtils.isEmpty(coupon_ext_given_name) ? "" : "额外赠送-" + coupon_ext_given_name;
        }

        /**
         * Stores the value without the prefix, so feeding the getter's result back in would double
         * the prefix on the next get.
         */
        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
            this.coupon_ext_given_name = coupon_ext_given_name;
        }

        public String getCoupon_used_num() {
            return coupon_used_num;
        }

        public void setCoupon_used_num(String coupon_used_num) {
            this.coupon_used_num = coupon_used_num;
        }

        public String getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(String coupon_status) {
            this.coupon_status = coupon_status;
        }

        public String getCan_on_shelf() {
            return can_on_shelf;
        }

        public void setCan_on_shelf(String can_on_shelf) {
            this.can_on_shelf = can_on_shelf;
        }

        public String getCan_off_shelf() {
            return can_off_shelf;
        }

        public void setCan_off_shelf(String can_off_shelf) {
            this.can_off_shelf = can_off_shelf;
        }

        public String getCan_delete() {
            return can_delete;
        }

        public void setCan_delete(String can_delete) {
            this.can_delete = can_delete;
        }

        public String getCoupon_stime() {
            return coupon_stime;
        }

        public void setCoupon_stime(String coupon_stime) {
            this.coupon_stime = coupon_stime;
        }

        public String getCoupon_etime() {
            return coupon_etime;
        }

        public void setCoupon_etime(String coupon_etime) {
            this.coupon_etime = coupon_etime;
        }

        public String getUse_status() {
            return use_status;
        }

        public void setUse_status(String use_status) {
            this.use_status = use_status;
        }

        public String getCoupon_use_etime() {
            return coupon_use_etime;
        }

        public void setCoupon_use_etime(String coupon_use_etime) {
            this.coupon_use_etime = coupon_use_etime;
        }

        public String getCoupon_use_stime() {
            return coupon_use_stime;
        }

        public void setCoupon_use_stime(String coupon_use_stime) {
            this.coupon_use_stime = coupon_use_stime;
        }

        public String getCoupon_min_consume() {
            return coupon_min_consume;
        }

        public void setCoupon_min_consume(String coupon_min_consume) {
            this.coupon_min_consume = coupon_min_consume;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        /**
         * Returns the held list reference, not a copy.
         */
        public List<?> getCoupon_users() {
            return coupon_users;
        }

        public void setCoupon_users(List<?> coupon_users) {
            this.coupon_users = coupon_users;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
