/*
 * Holds a page of coupon use records for a store: a next_page value, the record list and a
 * shop_list of id and name pairs. Each record ListBean nests a CouponUserBean and adds getNowTime,
 * which cuts the first ten characters from user_use_time. All other values pass through as text,
 * except the prefixed getCoupon_ext_given_name.
 */
package app.model2.coupon;

import android.text.TextUtils;

import java.util.List;

/**
 * 本店铺优惠券使用记录
 */

public class MyStoreCouponUserRecoderModel {

    private String next_page;
    private List<ListBean> list;
    /**
     * Held beside the records in the same object, and may be null independently of list.
     */
    private List<ShopListBean> shop_list;

    public List<ListBean> getList() {
        return list;
    }

    public String getNext_page() {
        return next_page;
    }

    public List<ShopListBean> getShop_list() {
        return shop_list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setShop_list(List<ShopListBean> shop_list) {
        this.shop_list = shop_list;
    }

    public static class ListBean {

        private String coupon_ext_given_name;
        private String coupon_sn;
        private String coupon_title;
        private String coupon_use_etime;
        private CouponUserBean coupon_user;
        private String id;
        private String user_use_time;

        /**
         * Returns "" for a null or empty stored name and "额外赠送-" plus the name otherwise. Reading
         * a value and writing it back through this getter and setter pair therefore adds the
         * prefix again.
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

        public String getCoupon_use_etime() {
            return coupon_use_etime;
        }

        public CouponUserBean getCoupon_user() {
            return coupon_user;
        }

        public String getId() {
            return id;
        }

        /**
         * 使用时间的前10个字符（日期部分）
         */
        public String getNowTime() {
            // Reads through getUser_use_time and keeps characters 0 to 9, so a 19-character value
            // yields its first 10. A null value throws NullPointerException, and a value shorter
            // than 10 characters throws StringIndexOutOfBoundsException, so the time must be set
            // and long enough before this is called.
            return getUser_use_time().substring(0, 10);
        }

        public String getUser_use_time() {
            return user_use_time;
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

        public void setCoupon_use_etime(String coupon_use_etime) {
            this.coupon_use_etime = coupon_use_etime;
        }

        public void setCoupon_user(CouponUserBean coupon_user) {
            this.coupon_user = coupon_user;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_use_time(String user_use_time) {
            this.user_use_time = user_use_time;
        }

        /**
         * Has the same three fields as the user bean in MerchantDetailStatusModel but is a
         * separate nested type.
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

    public static class ShopListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
