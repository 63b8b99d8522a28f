/*
 * Describes one store in a search result together with the coupons it offers, as flat store fields
 * plus a list of StoreCouponBean entries. Most values are text; only latitude and longitude are
 * boxed Double. Every accessor is a plain read or write with no checks, so unset fields read as
 * null.
 */
package app.model2.coupon;

import java.util.List;

public class CouponSearchModel {
    /**
     * Held beside distance as a separate text value; the class does not derive either one from the
     * other.
     */
    private String actual_distance;
    private String address;
    private String assistant_category;
    private String assistant_category_name;
    private String distance;
    private String house_number;
    private String id;
    /**
     * Boxed Double, so it can be null; unboxing it into a double before a null check throws
     * NullPointerException.
     */
    private Double latitude;
    private String logo;
    /**
     * Same nullable rule as latitude; neither value is checked against the other or against a
     * valid coordinate range.
     */
    private Double longitude;
    private String main_category;
    private String main_category_name;
    private String name;
    /**
     * Null until set and possibly empty once set, so code iterating the coupons should handle both
     * cases.
     */
    private List<StoreCouponBean> store_coupon;

    public String getActual_distance() {
        return actual_distance;
    }

    public void setActual_distance(String actual_distance) {
        this.actual_distance = actual_distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAssistant_category() {
        return assistant_category;
    }

    public void setAssistant_category(String assistant_category) {
        this.assistant_category = assistant_category;
    }

    public String getAssistant_category_name() {
        return assistant_category_name;
    }

    public void setAssistant_category_name(String assistant_category_name) {
        this.assistant_category_name = assistant_category_name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getMain_category() {
        return main_category;
    }

    public void setMain_category(String main_category) {
        this.main_category = main_category;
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

    /**
     * Returns the held list itself, so adding or removing through it changes this model.
     */
    public List<StoreCouponBean> getStore_coupon() {
        return store_coupon;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setStore_coupon(List<StoreCouponBean> store_coupon) {
        this.store_coupon = store_coupon;
    }

    /**
     * Short coupon summary per store: it carries title rather than coupon_title and only an end
     * time, coupon_etime, with no start time, unlike the fuller coupon beans in this package.
     */
    public static class StoreCouponBean {

        private String id;
        private String title;
        private String coupon_category;
        private String coupon_category_name;
        /**
         * Discount, money and minimum consume are text here as elsewhere, so callers convert them
         * before comparing or adding.
         */
        private String coupon_discount;
        private String coupon_type;
        private String coupon_package_name;
        private String coupon_given_name;
        private String coupon_store;
        private String coupon_min_consume;
        private String coupon_money;
        /**
         * Raw end-time text, neither parsed nor validated.
         */
        private String coupon_etime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoupon_category() {
            return coupon_category;
        }

        public void setCoupon_category(String coupon_category) {
            this.coupon_category = coupon_category;
        }

        public String getCoupon_category_name() {
            return coupon_category_name;
        }

        public void setCoupon_category_name(String coupon_category_name) {
            this.coupon_category_name = coupon_category_name;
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

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_etime() {
            return coupon_etime;
        }

        public void setCoupon_etime(String coupon_etime) {
            this.coupon_etime = coupon_etime;
        }
    }
}
