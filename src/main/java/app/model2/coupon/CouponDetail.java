/*
 * Holds one coupon's detail as two parts: the store that offers it and the coupon's own terms,
 * each a nested bean reached through the outer getters. Every value is kept as a String, including
 * amounts, counts, times and flags, so callers parse and compare text themselves. Apart from one
 * getter, the accessors only read or write a field with no checks, so any field left unset reads
 * as null. The exception is getCoupon_ext_given_name, which rewrites its value on the way out.
 */
package app.model2.coupon;

import android.text.TextUtils;

/**
 * Outer holder whose store and coupon_info start as null and stay null until set, so callers
 * reaching nested values need a null check on the part first.
 */
public class CouponDetail {

    private StoreBean store;
    private CouponInfoBean coupon_info;

    public StoreBean getStore() {
        return store;
    }

    /**
     * Stores the given reference as is, without copying it, so later changes to that StoreBean
     * show through here; null is accepted and clears the store.
     */
    public void setStore(StoreBean store) {
        this.store = store;
    }

    public CouponInfoBean getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(CouponInfoBean coupon_info) {
        this.coupon_info = coupon_info;
    }

    /**
     * A separate type from MerchantDetailModel.StoreBean despite the same simple name, so one
     * cannot be passed where the other is expected.
     */
    public static class StoreBean {

        private String address;
        private String assistant_category_name;
        private String contact_phone;
        /**
         * Kept as text with no unit and no number parsing here, so sorting or arithmetic on
         * distance needs the caller to convert it first.
         */
        private String distance;
        private String id;
        private String logo;
        private String main_category_name;
        private String name;
        /**
         * assistant_category and main_category sit beside their *_name fields; the bean keeps both
         * forms independently and nothing here keeps a code and its name in step.
         */
        private String assistant_category;
        private String main_category;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAssistant_category_name() {
            return assistant_category_name;
        }

        public void setAssistant_category_name(String assistant_category_name) {
            this.assistant_category_name = assistant_category_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMain_category_name() {
            return main_category_name;
        }

        public void setMain_category_name(String main_category_name) {
            this.main_category_name = main_category_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAssistant_category() {
            return assistant_category;
        }

        public void setAssistant_category(String assistant_category) {
            this.assistant_category = assistant_category;
        }

        public String getMain_category() {
            return main_category;
        }

        public void setMain_category(String main_category) {
            this.main_category = main_category;
        }
    }

    /**
     * Twenty-seven text fields with plain accessors; only the ext-given-name getter changes what
     * it returns compared with what was stored.
     */
    public static class CouponInfoBean {

        private String id;
        private String coupon_server;
        /**
         * coupon_money, coupon_min_consume and coupon_discount are all text, so a stored "10" must
         * be parsed by the caller before any price math, and a null or non-numeric value fails
         * there, not here.
         */
        private String coupon_money;
        private String coupon_use_datetype;
        private String coupon_use_data;
        /**
         * Start and end times are raw text; nothing here parses them or checks that the start
         * comes before the end.
         */
        private String coupon_use_stime;
        private String coupon_use_etime;
        private String coupon_use_time;
        private String coupon_use_timetype;
        private String coupon_use_rule;
        private String coupon_title;
        private String coupon_desc;
        private String coupon_store;
        private String coupon_min_consume;
        private String coupon_discount;
        private String coupon_type;
        private String coupon_sn;
        private String coupon_package_name;
        private String coupon_given_name;
        private String coupon_type_str;
        /**
         * received, can_use and user_use_status are text flags compared by string value; null
         * means the field was never set, which differs from every real value.
         */
        private String received;
        private String can_use;
        private String user_coupon_id;
        private String user_use_status;
        private String coupon_use_limit;
        /**
         * Raw text; nothing in this class produces or checks it.
         */
        private String coupon_qrcode;
        /**
         * Stored without the label prefix that its getter adds.
         */
        private String coupon_ext_given_name;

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

        public String getCoupon_use_datetype() {
            return coupon_use_datetype;
        }

        public void setCoupon_use_datetype(String coupon_use_datetype) {
            this.coupon_use_datetype = coupon_use_datetype;
        }

        public String getCoupon_use_data() {
            return coupon_use_data;
        }

        public void setCoupon_use_data(String coupon_use_data) {
            this.coupon_use_data = coupon_use_data;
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

        public String getCoupon_store() {
            return coupon_store;
        }

        public void setCoupon_store(String coupon_store) {
            this.coupon_store = coupon_store;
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

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getCoupon_sn() {
            return coupon_sn;
        }

        public void setCoupon_sn(String coupon_sn) {
            this.coupon_sn = coupon_sn;
        }

        public String getCoupon_package_name() {
            return coupon_package_name;
        }

        public void setCoupon_package_name(String coupon_package_name) {
            this.coupon_package_name = coupon_package_name;
        }

        public String getCoupon_given_name() {
            return coupon_given_name;
        }

        public void setCoupon_given_name(String coupon_given_name) {
            this.coupon_given_name = coupon_given_name;
        }

        public String getCoupon_type_str() {
            return coupon_type_str;
        }

        public void setCoupon_type_str(String coupon_type_str) {
            this.coupon_type_str = coupon_type_str;
        }

        public String getReceived() {
            return received;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public String getCan_use() {
            return can_use;
        }

        public void setCan_use(String can_use) {
            this.can_use = can_use;
        }

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public String getUser_use_status() {
            return user_use_status;
        }

        public void setUser_use_status(String user_use_status) {
            this.user_use_status = user_use_status;
        }


        public String  getCoupon_use_limit() {
            return coupon_use_limit;
        }

        public void setCoupon_use_limit(String coupon_use_limit) {
            this.coupon_use_limit = coupon_use_limit;
        }

        public String  getCoupon_qrcode() {
            return coupon_qrcode;
        }

        public void setCoupon_qrcode(String coupon_qrcode) {
            this.coupon_qrcode = coupon_qrcode;
        }

        /**
         * TextUtils.isEmpty is true for null and for a zero-length string, so both give ""; any
         * other value gets a fixed Chinese label prefix ending in a hyphen, e.g. a stored "X"
         * comes back as that prefix followed by "X".
         */
        public String getCoupon_ext_given_name() {
            return  TextUtils.isEmpty(coupon_ext_given_name) ? "" : "额外赠送-" + coupon_ext_given_name;
        }

        /**
         * Stores the raw value; passing the getter's output back in would store it with the
         * prefix, and the next get would add the prefix a second time.
         */
        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
            this.coupon_ext_given_name = coupon_ext_given_name;
        }
    }
}
