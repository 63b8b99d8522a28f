/*
 * Holds one page of nearby coupon results: limit, page and total_count plus a data list of
 * DataBean rows. Each row describes a coupon and its store, including text coordinates, distance,
 * category values with their names, and several given and ext_given fields. All values are Strings
 * returned unchanged, except getCoupon_ext_given_name, which formats its field. Any number or
 * coordinate must be parsed by the caller.
 */
package app.model2.coupon;

import android.text.TextUtils;

import java.util.List;

/**
 * 优惠券附近列表
 */

public class NerabyModel {

    /**
     * limit, page and total_count are text, so any paging arithmetic needs them parsed first.
     * Nothing here checks that they agree with the size of data.
     */
    private String limit;
    private String page;
    private String total_count;
    /**
     * Returned by reference and null until set, so a caller that adds later pages to the returned
     * list changes the model's own list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public static class DataBean {

        private String assistant_category;
        private String coupon_discount;
        private String coupon_ext_given_name;
        /**
         * coupon_ext_given_num and coupon_ext_given_unit are kept raw and are not folded into
         * getCoupon_ext_given_name. A caller wanting the count or unit must read them separately.
         */
        private String coupon_ext_given_num;
        private String coupon_ext_given_unit;
        private String coupon_given_name;
        private String coupon_given_num;
        private String coupon_min_consume;
        private String coupon_money;
        private String coupon_package_name;
        /**
         * Distance is kept as text, with no unit or rounding applied here.
         */
        private String distance;
        private String id;
        /**
         * latitude and longitude are strings, so any map or distance calculation must parse them.
         * An empty or malformed value makes Double.parseDouble throw.
         */
        private String latitude;
        private String longitude;
        private String logo;
        /**
         * Each *_category field and its *_category_name partner are set independently, and nothing
         * here keeps a pair consistent.
         */
        private String main_category;
        private String name;
        /**
         * Kept as text, so a caller tests its content rather than a boolean.
         */
        private String received;
        private String coupon_type;
        private String main_category_name;
        private String coupon_store;
        private String assistant_category_name;

        public String getAssistant_category() {
            return assistant_category;
        }

        public String getAssistant_category_name() {
            return assistant_category_name;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        /**
         * A null or empty stored name gives "". Otherwise "额外赠送-" is put in front, so "Cake"
         * yields "额外赠送-Cake".
         */
        public String getCoupon_ext_given_name() {
            if(TextUtils.isEmpty(coupon_ext_given_name)) {
                return "";
            } else {
                return "额外赠送-" + coupon_ext_given_name;
            }
        }

        public String getCoupon_ext_given_num() {
            return coupon_ext_given_num;
        }

        public String getCoupon_ext_given_unit() {
            return coupon_ext_given_unit;
        }

        public String getCoupon_given_name() {
            return coupon_given_name;
        }

        public String getCoupon_given_num() {
            return coupon_given_num;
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

        public String getCoupon_store() {
            return coupon_store;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public String getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLogo() {
            return logo;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMain_category() {
            return main_category;
        }

        public String getMain_category_name() {
            return main_category_name;
        }

        public String getName() {
            return name;
        }

        public String getReceived() {
            return received;
        }

        public void setAssistant_category(String assistant_category) {
            this.assistant_category = assistant_category;
        }

        public void setAssistant_category_name(String assistant_category_name) {
            this.assistant_category_name = assistant_category_name;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        /**
         * Stores the raw name. Since the getter adds the prefix, writing back a value read from
         * the getter would store it already prefixed, and the next read would add a second prefix.
         */
        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
            this.coupon_ext_given_name = coupon_ext_given_name;
        }

        public void setCoupon_ext_given_num(String coupon_ext_given_num) {
            this.coupon_ext_given_num = coupon_ext_given_num;
        }

        public void setCoupon_ext_given_unit(String coupon_ext_given_unit) {
            this.coupon_ext_given_unit = coupon_ext_given_unit;
        }

        public void setCoupon_given_name(String coupon_given_name) {
            this.coupon_given_name = coupon_given_name;
        }

        public void setCoupon_given_num(String coupon_given_num) {
            this.coupon_given_num = coupon_given_num;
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

        public void setCoupon_store(String coupon_store) {
            this.coupon_store = coupon_store;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMain_category(String main_category) {
            this.main_category = main_category;
        }

        public void setMain_category_name(String main_category_name) {
            this.main_category_name = main_category_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReceived(String received) {
            this.received = received;
        }
    }
}
