/*
 * Groups the detail of one coupon record into three parts, coupon_info, store and user, each a
 * nested bean reached through the outer getters. All fields are Strings stored as set. The one
 * exception is CouponInfoBean.getCoupon_ext_given_name, which builds display text instead of
 * returning its field. Any of the three parts may be null if never set, so callers must check each
 * part before reading from it.
 */
package app.model2.coupon;

import android.text.TextUtils;

/**
 * 商家本店铺用户详情
 */

public class MerchantUserDeatilModel {

    /**
     * May be null, so a chained call such as getCoupon_info().getCoupon_title() throws
     * NullPointerException when this part was never set.
     */
    private CouponInfoBean coupon_info;
    private StoreBean store;
    private UserBean user;

    public CouponInfoBean getCoupon_info() {
        return coupon_info;
    }

    public StoreBean getStore() {
        return store;
    }

    public UserBean getUser() {
        return user;
    }

    public void setCoupon_info(CouponInfoBean coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Coupon part of the record. The time values coupon_use_date, coupon_use_stime,
     * coupon_use_etime, coupon_use_time and user_use_time are separate strings, and no format or
     * relation between them is checked here.
     */
    public static class CouponInfoBean {

        private String coupon_desc;
        private String coupon_ext_given_name;
        private String coupon_sn;
        private String coupon_title;
        private String coupon_type;
        private String coupon_use_date;
        private String coupon_use_etime;
        private String coupon_use_limit;
        private String coupon_use_status;
        private String coupon_use_stime;
        private String coupon_use_time;
        private String id;
        private String user_use_time;
        /**
         * Has its own getter and setter like the other fields and is not computed from
         * coupon_type.
         */
        private String coupon_type_str;

        public String getCoupon_desc() {
            return coupon_desc;
        }

        /**
         * Returns empty text when the stored name is null or has length zero, since
         * TextUtils.isEmpty treats both the same way. Otherwise it prefixes the fixed label, so a
         * stored "X" comes back as "额外赠送-X". Because the setter stores the raw value, feeding this
         * getter's result back into setCoupon_ext_given_name and reading again would give
         * "额外赠送-额外赠送-X".
         */
        public String getCoupon_ext_given_name() {
            if(TextUtils.isEmpty(coupon_ext_given_name)) {
                return "";
            } else {
                return "额外赠送-" + coupon_ext_given_name;
            }
        }

        public String getCoupon_sn() {
            return coupon_sn;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public String getCoupon_type_str() {
            return coupon_type_str;
        }

        public String getCoupon_use_date() {
            return coupon_use_date;
        }

        public String getCoupon_use_etime() {
            return coupon_use_etime;
        }

        public String getCoupon_use_limit() {
            return coupon_use_limit;
        }

        public String getCoupon_use_status() {
            return coupon_use_status;
        }

        public String getCoupon_use_stime() {
            return coupon_use_stime;
        }

        public String getCoupon_use_time() {
            return coupon_use_time;
        }

        public String getId() {
            return id;
        }

        public String getUser_use_time() {
            return user_use_time;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
            // Stores the raw name. The prefix is added only on read.
            this.coupon_ext_given_name = coupon_ext_given_name;
        }

        public void setCoupon_sn(String coupon_sn) {
            this.coupon_sn = coupon_sn;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public void setCoupon_type_str(String coupon_type_str) {
            this.coupon_type_str = coupon_type_str;
        }

        public void setCoupon_use_date(String coupon_use_date) {
            this.coupon_use_date = coupon_use_date;
        }

        public void setCoupon_use_etime(String coupon_use_etime) {
            this.coupon_use_etime = coupon_use_etime;
        }

        public void setCoupon_use_limit(String coupon_use_limit) {
            this.coupon_use_limit = coupon_use_limit;
        }

        public void setCoupon_use_status(String coupon_use_status) {
            this.coupon_use_status = coupon_use_status;
        }

        public void setCoupon_use_stime(String coupon_use_stime) {
            this.coupon_use_stime = coupon_use_stime;
        }

        public void setCoupon_use_time(String coupon_use_time) {
            this.coupon_use_time = coupon_use_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_use_time(String user_use_time) {
            this.user_use_time = user_use_time;
        }
    }

    /**
     * Store part with contact_phone, id and name, all passed through unchanged.
     */
    public static class StoreBean {

        private String contact_phone;
        private String id;
        private String name;

        public String getContact_phone() {
            return contact_phone;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * User part with id, nickname and pic. It is a distinct type from the nested user beans in the
     * other coupon models, so its instances cannot be passed where those are expected.
     */
    public static class UserBean {

        private String id;
        private String nickname;
        private String pic;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic() {
            return pic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
