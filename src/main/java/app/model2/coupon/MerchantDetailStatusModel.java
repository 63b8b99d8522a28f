/*
 * Holds one page of coupon status results: a next_page value plus a list of ListBean rows, each of
 * which may carry a nested CouponUserBean. Every value is stored and returned as a String or a
 * list reference without parsing or checks. Callers must therefore convert any numbers or times
 * themselves and handle null for anything never set.
 */
package app.model2.coupon;

import java.util.List;

/**
 * 优惠券状态接口的结果
 */

public class MerchantDetailStatusModel {

    /**
     * Kept as text exactly as set, and no getter here interprets it, so any decision about further
     * pages is left to the caller.
     */
    private String next_page;
    /**
     * Null until setList is called. getList returns this same reference, so changes a caller makes
     * to the returned list show up in the model.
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

    /**
     * One coupon row. Its status appears twice, as coupon_status_text and coupon_use_status, and
     * neither is derived from the other here.
     */
    public static class ListBean {

        private String coupon_sn;
        private String coupon_status_text;
        private String coupon_use_status;
        /**
         * May be null when never set, so reading its nickname or pic needs a check first.
         */
        private CouponUserBean coupon_user;
        private String id;
        private String user_get_time;
        private String user_use_time;

        public String getCoupon_sn() {
            return coupon_sn;
        }

        public String getCoupon_status_text() {
            return coupon_status_text;
        }

        public String getCoupon_use_status() {
            return coupon_use_status;
        }

        public CouponUserBean getCoupon_user() {
            return coupon_user;
        }

        public String getId() {
            return id;
        }

        public String getUser_get_time() {
            return user_get_time;
        }

        public String getUser_use_time() {
            return user_use_time;
        }

        public void setCoupon_sn(String coupon_sn) {
            this.coupon_sn = coupon_sn;
        }

        public void setCoupon_status_text(String coupon_status_text) {
            this.coupon_status_text = coupon_status_text;
        }

        public void setCoupon_use_status(String coupon_use_status) {
            this.coupon_use_status = coupon_use_status;
        }

        public void setCoupon_user(CouponUserBean coupon_user) {
            this.coupon_user = coupon_user;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_get_time(String user_get_time) {
            this.user_get_time = user_get_time;
        }

        public void setUser_use_time(String user_use_time) {
            this.user_use_time = user_use_time;
        }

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
