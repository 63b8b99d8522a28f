/*
 * Holds the decoded result of a scanned QR code: coupon_info carries the coupon's details, and
 * coupon_user carries the user linked to it. Both are nested mutable beans whose values are all
 * strings. Callers fill the beans through setters and read them back through getters. Only one
 * getter, the extra-gift name, changes a value on the way out.
 */
package app.model2.coupon;

import android.text.TextUtils;

/**
 * @Description 二维码解析后的Model
 */
public class QrCodeModel {
    /**
     * Null until set, and the getters below return the stored reference with no default.
     */
    private CouponInfoBean coupon_info;
    private CouponUserBean coupon_user;

    public CouponInfoBean getCoupon_info() {
        return coupon_info;
    }

    public CouponUserBean getCoupon_user() {
        return coupon_user;
    }

    public void setCoupon_info(CouponInfoBean coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_user(CouponUserBean coupon_user) {
        this.coupon_user = coupon_user;
    }

    /**
     * Coupon details held in sixteen string fields, with no numeric or date parsing.
     * getCoupon_ext_given_name is the only getter that changes its value; every other getter
     * returns the stored field as it is.
     */
    public static class CouponInfoBean {

        private String id;
        private String coupon_sn;
        private String coupon_type;
        private String coupon_ext_given_name;
        private String coupon_use_stime;
        private String coupon_use_etime;
        private String coupon_desc;
        /**
         * A plain string here, separate from the enclosing model's CouponUserBean object; nothing
         * in this class links the two.
         */
        private String coupon_user;
        private String coupon_use_limit;
        private String user_get_time;
        private String user_use_time;
        private String share_user_id;
        private String coupon_title;
        private String coupon_use_date;
        private String coupon_use_time;
        /**
         * Kept as text: no method here turns it into a boolean, so callers compare the string
         * themselves.
         */
        private String can_use;

        public String getCan_use() {
            return can_use;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        /**
         * Returns "" when the stored name is null or empty, and otherwise adds the fixed prefix,
         * so "Gift" comes back as "额外赠送-Gift". The setter stores the raw value and toString prints
         * it without the prefix, so the getter's result and the stored field can differ.
         */
        public String getCoupon_ext_given_name() {
            if (TextUtils.isEmpty(coupon_ext_given_name)){
                return "";
            }else {
                return "额外赠送-"+coupon_ext_given_name;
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

        public String getCoupon_use_date() {
            return coupon_use_date;
        }

        public String getCoupon_use_etime() {
            return coupon_use_etime;
        }

        public String getCoupon_use_limit() {
            return coupon_use_limit;
        }

        public String getCoupon_use_stime() {
            return coupon_use_stime;
        }

        public String getCoupon_use_time() {
            return coupon_use_time;
        }

        public String getCoupon_user() {
            return coupon_user;
        }

        public String getId() {
            return id;
        }

        public String getShare_user_id() {
            return share_user_id;
        }

        public String getUser_get_time() {
            return user_get_time;
        }

        public String getUser_use_time() {
            return user_use_time;
        }

        public void setCan_use(String can_use) {
            this.can_use = can_use;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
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

        public void setCoupon_use_date(String coupon_use_date) {
            this.coupon_use_date = coupon_use_date;
        }

        public void setCoupon_use_etime(String coupon_use_etime) {
            this.coupon_use_etime = coupon_use_etime;
        }

        public void setCoupon_use_limit(String coupon_use_limit) {
            this.coupon_use_limit = coupon_use_limit;
        }

        public void setCoupon_use_stime(String coupon_use_stime) {
            this.coupon_use_stime = coupon_use_stime;
        }

        public void setCoupon_use_time(String coupon_use_time) {
            this.coupon_use_time = coupon_use_time;
        }

        public void setCoupon_user(String coupon_user) {
            this.coupon_user = coupon_user;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShare_user_id(String share_user_id) {
            this.share_user_id = share_user_id;
        }

        public void setUser_get_time(String user_get_time) {
            this.user_get_time = user_get_time;
        }

        public void setUser_use_time(String user_use_time) {
            this.user_use_time = user_use_time;
        }

        /**
         * Prints every field raw, so a null coupon_ext_given_name shows as null rather than the
         * empty string the getter returns.
         */
        @Override
        public String toString() {
            return "CouponInfoBean{" +
                    "id='" + id + '\'' +
                    ", coupon_sn='" + coupon_sn + '\'' +
                    ", coupon_type='" + coupon_type + '\'' +
                    ", coupon_ext_given_name='" + coupon_ext_given_name + '\'' +
                    ", coupon_use_stime='" + coupon_use_stime + '\'' +
                    ", coupon_use_etime='" + coupon_use_etime + '\'' +
                    ", coupon_desc='" + coupon_desc + '\'' +
                    ", coupon_user='" + coupon_user + '\'' +
                    ", coupon_use_limit='" + coupon_use_limit + '\'' +
                    ", user_get_time='" + user_get_time + '\'' +
                    ", user_use_time='" + user_use_time + '\'' +
                    ", share_user_id='" + share_user_id + '\'' +
                    ", coupon_title='" + coupon_title + '\'' +
                    ", coupon_use_date='" + coupon_use_date + '\'' +
                    ", coupon_use_time='" + coupon_use_time + '\'' +
                    ", can_use='" + can_use + '\'' +
                    '}';
        }
    }

    /**
     * Id, nickname and picture string of the user tied to the scanned code. It has the same shape
     * as StoreNoticeModel's nested CouponUserBean but is a distinct type, so values cannot be
     * assigned from one to the other.
     */
    public static class CouponUserBean {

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

        @Override
        public String toString() {
            return "CouponUserBean{" +
                    "id='" + id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", pic='" + pic + '\'' +
                    '}';
        }
    }
}
