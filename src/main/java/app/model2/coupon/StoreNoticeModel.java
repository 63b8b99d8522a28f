/*
 * A page of store notices: next_page holds the paging value as a string, and list holds the notice
 * rows. Each ListBean row carries the coupon title, expiry, notice time, status and ids, plus a
 * nested user bean. Two getters build display text from the stored fields: one adds a prefix to
 * the extra-gift name, and the other cuts the leading ten characters out of the notice time.
 */
package app.model2.coupon;

import android.text.TextUtils;

import java.util.List;

public class StoreNoticeModel {

    /**
     * Kept as a string that this class never reads, so deciding whether another page exists is
     * left to callers.
     */
    private String next_page;
    /**
     * Stays null until set. getList returns this same reference, so changes made through it also
     * change this model.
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

        private String coupon_title;
        private String coupon_use_etime;
        private String notice_time;
        private CouponUserBean coupon_user;
        private String user_coupon_id;
        private String notice_status;
        private String notice_id;
        private String coupon_ext_given_name;

        /**
         * Null or empty gives "", and anything else gets the fixed prefix, so "Cup" becomes
         * "额外赠送-Cup"; the stored field itself stays raw.
         */
        public String getCoupon_ext_given_name() {
            if (TextUtils.isEmpty(coupon_ext_given_name)){
                return "";
            }else {
                return "额外赠送-"+coupon_ext_given_name;
            }
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public String getCoupon_use_etime() {
            return coupon_use_etime;
        }

        public CouponUserBean getCoupon_user() {
            return coupon_user;
        }

        public String getNotice_id() {
            return notice_id;
        }

        public String getNotice_status() {
            return notice_status;
        }

        public String getNotice_time() {
            return notice_time;
        }

        // 通知时间的日期部分（前10个字符）
        public String getNowTime() {
            // Reads the value through the getter and keeps characters 0 to 9. A null notice_time
            // throws NullPointerException, and one shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            return getNotice_time().substring(0,10);
        }

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
            this.coupon_ext_given_name = coupon_ext_given_name;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public void setCoupon_use_etime(String coupon_use_etime) {
            this.coupon_use_etime = coupon_use_etime;
        }

        public void setCoupon_user(CouponUserBean coupon_user) {
            this.coupon_user = coupon_user;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }

        public void setNotice_status(String notice_status) {
            this.notice_status = notice_status;
        }

        public void setNotice_time(String notice_time) {
            this.notice_time = notice_time;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        /**
         * Has the same three string fields as QrCodeModel.CouponUserBean but is a separate nested
         * type, so the two cannot be used in place of each other.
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
        }
    }
}
