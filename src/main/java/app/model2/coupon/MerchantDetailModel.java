/*
 * Holds a merchant-side view of one coupon: a minimal store record, the coupon's full terms with
 * stock counts and shelf permissions, and a list of MyStoreCouponModel.ShelfTimeListBean entries.
 * The outer object only groups these three parts, and each stays null until its setter runs.
 * Nested beans keep every value as text, and most accessors plainly read or write;
 * getCoupon_ext_given_name instead prefixes its value.
 */
package app.model2.coupon;

import android.text.TextUtils;

import java.util.List;

public class MerchantDetailModel {

    /**
     * Null until set, as is coupon_info; check each part before reading nested fields.
     */
    private StoreBean store;
    private CouponInfoBean coupon_info;
    /**
     * The element type belongs to MyStoreCouponModel; this class only stores and returns the list
     * reference, with no copy.
     */
    private List<MyStoreCouponModel.ShelfTimeListBean> shelf_time_list;

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public CouponInfoBean getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(CouponInfoBean coupon_info) {
        this.coupon_info = coupon_info;
    }

    public List<MyStoreCouponModel.ShelfTimeListBean> getShelf_time_list() {
        return shelf_time_list;
    }

    public void setShelf_time_list(List<MyStoreCouponModel.ShelfTimeListBean> shelf_time_list) {
        this.shelf_time_list = shelf_time_list;
    }

    /**
     * Only phone and name; a separate type from CouponDetail.StoreBean with the same simple name,
     * so the two are not interchangeable.
     */
    public static class StoreBean {

        private String contact_phone;
        private String name;

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Twenty-five text fields that share many names with CouponDetail.CouponInfoBean, but it is a
     * distinct type with no conversion between the two here.
     */
    public static class CouponInfoBean {

        private String id;
        private String coupon_server;
        private String coupon_money;
        /**
         * Not-received, received, used and total counts are four independent strings; nothing
         * checks that they agree, e.g. a total of "10" with "3" received and "2" used is stored as
         * is without any sum being computed.
         */
        private String coupon_not_received_num;
        private String coupon_recevied_num;
        private String coupon_used_num;
        private String coupon_total_num;
        private String coupon_use_datetype;
        private String coupon_use_date;
        private String coupon_use_stime;
        private String coupon_use_etime;
        private String coupon_use_time;
        private String coupon_use_timetype;
        private String coupon_use_rule;
        /**
         * Status and the can_* permission flags are text compared by value; null means never set.
         */
        private String coupon_status;
        private String can_on_shelf;
        private String can_off_shelf;
        private String can_delete;
        /**
         * Raw text kept as given, with no parsing or range check here.
         */
        private String coupon_use_limit;
        private String coupon_ext_given_name;
        private String coupon_title;
        private String coupon_desc;
        /**
         * Held apart from coupon_use_timetype; the bean keeps both and does not relate one to the
         * other.
         */
        private String coupon_timetype;
        private String coupon_type;
        private String coupon_type_str;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoupon_server() {
            return coupon_server;
        }

        public void setCoupon_server(String coupon_server) {
            this.coupon_server = coupon_server;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_not_received_num() {
            return coupon_not_received_num;
        }

        public void setCoupon_not_received_num(String coupon_not_received_num) {
            this.coupon_not_received_num = coupon_not_received_num;
        }

        public String getCoupon_recevied_num() {
            return coupon_recevied_num;
        }

        public void setCoupon_recevied_num(String coupon_recevied_num) {
            this.coupon_recevied_num = coupon_recevied_num;
        }

        public String getCoupon_used_num() {
            return coupon_used_num;
        }

        public void setCoupon_used_num(String coupon_used_num) {
            this.coupon_used_num = coupon_used_num;
        }

        public String getCoupon_total_num() {
            return coupon_total_num;
        }

        public void setCoupon_total_num(String coupon_total_num) {
            this.coupon_total_num = coupon_total_num;
        }

        public String getCoupon_use_datetype() {
            return coupon_use_datetype;
        }

        public void setCoupon_use_datetype(String coupon_use_datetype) {
            this.coupon_use_datetype = coupon_use_datetype;
        }

        public String getCoupon_use_date() {
            return coupon_use_date;
        }

        public void setCoupon_use_date(String coupon_use_date) {
            this.coupon_use_date = coupon_use_date;
        }

        public String getCoupon_use_stime() {
            return coupon_use_stime;
        }

        public void setCoupon_use_stime(String coupon_use_stime) {
            this.coupon_use_stime = coupon_use_stime;
        }

        public String getCoupon_use_etime() {
            return coupon_use_etime;
        }

        public void setCoupon_use_etime(String coupon_use_etime) {
            this.coupon_use_etime = coupon_use_etime;
        }

        public String getCoupon_use_time() {
            return coupon_use_time;
        }

        public void setCoupon_use_time(String coupon_use_time) {
            this.coupon_use_time = coupon_use_time;
        }

        public String getCoupon_use_timetype() {
            return coupon_use_timetype;
        }

        public void setCoupon_use_timetype(String coupon_use_timetype) {
            this.coupon_use_timetype = coupon_use_timetype;
        }

        public String getCoupon_use_rule() {
            return coupon_use_rule;
        }

        public void setCoupon_use_rule(String coupon_use_rule) {
            this.coupon_use_rule = coupon_use_rule;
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

        public String getCoupon_use_limit() {
            return coupon_use_limit;
        }

        public void setCoupon_use_limit(String coupon_use_limit) {
            this.coupon_use_limit = coupon_use_limit;
        }

        /**
         * Null or empty gives ""; any other value returns with a fixed Chinese label prefix ending
         * in a hyphen, the same rule as the matching getters in CouponDetail and GroupCouponModel.
         */
        public String getCoupon_ext_given_name() {
            return TextUtils.isEmpty(coupon_ext_given_name) ? "" : "额外赠送-" + coupon_ext_given_name;
        }

        /**
         * Stores the raw value; passing the getter's prefixed result back in would make the next
         * get prefix it twice.
         */
        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
            this.coupon_ext_given_name = coupon_ext_given_name;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public String getCoupon_timetype() {
            return coupon_timetype;
        }

        public void setCoupon_timetype(String coupon_timetype) {
            this.coupon_timetype = coupon_timetype;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getCoupon_type_str() {
            return coupon_type_str;
        }

        public void setCoupon_type_str(String coupon_type_str) {
            this.coupon_type_str = coupon_type_str;
        }
    }
}
