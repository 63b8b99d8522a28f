/*
 * Holds a store's coupon list page together with three option lists returned in the same object.
 * list carries the coupons, while shelf_time_list, shop_list and status_list carry id-and-label or
 * id-and-name entries. has_nextpage and every other scalar are text, so callers interpret them
 * themselves. Each coupon ListBean may also hold CouponUsersBean entries that carry only a pic
 * value. Apart from getCoupon_ext_given_name, every accessor passes its field through unchanged.
 */
package app.model2.coupon;

import android.text.TextUtils;

import java.util.List;

/**
 * 本店铺优惠券列表
 */

public class MyStoreCouponModel {

    /**
     * A text flag kept as set. A caller has to compare its content, because no boolean form is
     * offered here.
     */
    private String has_nextpage;
    private List<ListBean> list;
    /**
     * This list and shop_list and status_list arrive in one object with the coupons. Any of them
     * may be null if not set, independently of list.
     */
    private List<ShelfTimeListBean> shelf_time_list;
    private List<ShopListBean> shop_list;
    private List<StatusListBean> status_list;

    public String getHas_nextpage() {
        return has_nextpage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ShelfTimeListBean> getShelf_time_list() {
        return shelf_time_list;
    }

    public List<ShopListBean> getShop_list() {
        return shop_list;
    }

    public List<StatusListBean> getStatus_list() {
        return status_list;
    }

    public void setHas_nextpage(String has_nextpage) {
        this.has_nextpage = has_nextpage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setShelf_time_list(List<ShelfTimeListBean> shelf_time_list) {
        this.shelf_time_list = shelf_time_list;
    }

    public void setShop_list(List<ShopListBean> shop_list) {
        this.shop_list = shop_list;
    }

    public void setStatus_list(List<StatusListBean> status_list) {
        this.status_list = status_list;
    }

    /**
     * One coupon managed by the store. The counts and action flags below are strings, not numbers
     * or booleans.
     */
    public static class ListBean {

        /**
         * can_delete, can_off_shelf and can_on_shelf are separate strings, and no rule here ties
         * them together or keeps them exclusive.
         */
        private String can_delete;
        private String can_off_shelf;
        private String can_on_shelf;
        private String coupon_ext_given_name;
        private String coupon_package_name;
        /**
         * coupon_recevied_num, coupon_total_num and coupon_used_num are text. To compute a
         * difference such as total minus received, a caller must parse them first; for example,
         * "100" and "40" give 60.
         */
        private String coupon_recevied_num;
        private String coupon_timetype;
        private String coupon_title;
        private String coupon_total_num;
        private String coupon_use_etime;
        private String coupon_used_num;
        private String id;
        /**
         * Null when never set, and each entry carries only a picture value.
         */
        private List<CouponUsersBean> coupon_users;

        public String getCan_delete() {
            return can_delete;
        }

        public String getCan_off_shelf() {
            return can_off_shelf;
        }

        public String getCan_on_shelf() {
            return can_on_shelf;
        }

        public String getCoupon_ext_given_name() {
            // A null or empty stored name gives "", and anything else gets the "额外赠送-" prefix, so
            // "Gift" becomes "额外赠送-Gift". The setter stores the unprefixed value.
            if(TextUtils.isEmpty(coupon_ext_given_name)) {
                return "";
            } else {
                return "额外赠送-" + coupon_ext_given_name;
            }
        }

        public String getCoupon_package_name() {
            return coupon_package_name;
        }

        public String getCoupon_recevied_num() {
            return coupon_recevied_num;
        }

        public String getCoupon_timetype() {
            return coupon_timetype;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public String getCoupon_total_num() {
            return coupon_total_num;
        }

        public String getCoupon_use_etime() {
            return coupon_use_etime;
        }

        public String getCoupon_used_num() {
            return coupon_used_num;
        }

        public String getId() {
            return id;
        }

        public List<CouponUsersBean> getCoupon_users() {
            return coupon_users;
        }

        public void setCan_delete(String can_delete) {
            this.can_delete = can_delete;
        }

        public void setCan_off_shelf(String can_off_shelf) {
            this.can_off_shelf = can_off_shelf;
        }

        public void setCan_on_shelf(String can_on_shelf) {
            this.can_on_shelf = can_on_shelf;
        }

        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
            this.coupon_ext_given_name = coupon_ext_given_name;
        }

        public void setCoupon_package_name(String coupon_package_name) {
            this.coupon_package_name = coupon_package_name;
        }

        public void setCoupon_recevied_num(String coupon_recevied_num) {
            this.coupon_recevied_num = coupon_recevied_num;
        }

        public void setCoupon_timetype(String coupon_timetype) {
            this.coupon_timetype = coupon_timetype;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public void setCoupon_total_num(String coupon_total_num) {
            this.coupon_total_num = coupon_total_num;
        }

        public void setCoupon_use_etime(String coupon_use_etime) {
            this.coupon_use_etime = coupon_use_etime;
        }

        public void setCoupon_used_num(String coupon_used_num) {
            this.coupon_used_num = coupon_used_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCoupon_users(List<CouponUsersBean> coupon_users) {
            this.coupon_users = coupon_users;
        }

        /**
         * Keeps only pic, with no id or nickname, unlike the user types in the other models of
         * this package.
         */
        public static class CouponUsersBean {

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }

    /**
     * Option entry whose day, label and need_vip are all text. need_vip is not a boolean, so any
     * check on it has to compare strings.
     */
    public static class ShelfTimeListBean {

        private String day;
        private String id;
        private String label;
        private String need_vip;

        public String getDay() {
            return day;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getNeed_vip() {
            return need_vip;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNeed_vip(String need_vip) {
            this.need_vip = need_vip;
        }
    }

    /**
     * Id and name pair. It is a different type from the ShopListBean in
     * MyStoreCouponUserRecoderModel even though the fields match.
     */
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

    /**
     * Id and label pair. No ordering or uniqueness is enforced on the list that holds it.
     */
    public static class StatusListBean {

        private String id;
        private String label;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
