/*
 * Bean for one store's details: identity, contact, address parts with both codes and names, linked
 * group, images, two counters and a list of coupons, each coupon a nested StoreCouponBean. Most
 * accessors return their field unchanged. The exceptions derive values: getBaseAddress joins the
 * province, city and district names, hasMerchantGroup treats a non-empty group_id other than "0"
 * as present, and the coupon's getCoupon_ext_given_name adds a display prefix. Ids and coupon
 * amounts are strings, so they pass through without numeric parsing.
 */
package app.model2;

import android.text.TextUtils;

import java.util.List;

public class StoreDetailModel {

    /**
     * Street address kept apart from the region names; getBaseAddress includes neither it nor
     * house_number.
     */
    private String address;
    /**
     * city, province and district are stored separately from their *_name counterparts, and only
     * the *_name fields feed getBaseAddress.
     */
    private String city;
    private String city_name;
    private String contact_name;
    private String contact_phone;
    private String description;
    private String district;
    private String district_name;
    /**
     * String id; hasMerchantGroup reads empty, null or "0" as no group.
     */
    private String group_id;

    private String group_name;
    private String house_number;
    private String id;
    private String join_group;
    private String logo;
    private String background;
    private String name;
    private String province;
    private String province_name;
    /**
     * Plain int counters that stay 0 until set.
     */
    private int red_coupon_number;
    private int red_store_number;
    /**
     * Null when no coupons were set; getStore_coupon hands back this same list.
     */
    private List<StoreCouponBean> store_coupon;

    public String getAddress() {
        return address;
    }

    public String getBackground() {
        return background;
    }

    //基础地址
    public String getBaseAddress() {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(province_name)) {
            sb.append(province_name);
        }
        if (!TextUtils.isEmpty(city_name)) {
            sb.append(city_name);
        }
        if (!TextUtils.isEmpty(district_name)) {
            sb.append(district_name);
        }
        return sb.toString();
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHouse_number() {
        return house_number;
    }

    public String getId() {
        return id;
    }

    public String getJoin_group() {
        return join_group;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getRed_coupon_number() {
        return red_coupon_number;
    }

    public int getRed_store_number() {
        return red_store_number;
    }

    public List<StoreCouponBean> getStore_coupon() {
        return store_coupon;
    }

    //是否有商家群
    public boolean hasMerchantGroup() {
        // Null, empty and the literal "0" all mean no group; any other string, even a non-numeric
        // one, counts as a group.
        return !TextUtils.isEmpty(group_id) && !"0".equals(group_id);
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoin_group(String join_group) {
        this.join_group = join_group;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setRed_coupon_number(int red_coupon_number) {
        this.red_coupon_number = red_coupon_number;
    }

    public void setRed_store_number(int red_store_number) {
        this.red_store_number = red_store_number;
    }

    public void setStore_coupon(List<StoreCouponBean> store_coupon) {
        this.store_coupon = store_coupon;
    }

    /**
     * One coupon offered by the store. Money, discount, minimum spend and end time are strings and
     * are returned unchanged, so any formatting is left to the caller.
     */
    public static class StoreCouponBean {

        private String coupon_category;
        private String coupon_discount;
        private String coupon_etime;
        private String coupon_ext_given_name;
        private String coupon_given_name;
        private String coupon_min_consume;
        private String coupon_money;
        private String coupon_package_name;
        private String coupon_store;
        private String coupon_type;
        private String id;
        /**
         * String flag with no helper to interpret it; callers compare its value themselves.
         */
        private String received;


        public String getCoupon_category() {
            return coupon_category;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public String getCoupon_etime() {
            return coupon_etime;
        }

        /**
         * Unlike the other getters this never returns null: null or empty gives "", and "X" gives
         * "额外赠送-X". The setter stores the raw value, so reading it back after setting adds the
         * prefix.
         */
        public String getCoupon_ext_given_name() {
            if (!TextUtils.isEmpty(coupon_ext_given_name)) {
                return "额外赠送-" + coupon_ext_given_name;
            }
            return "";
        }

        public String getCoupon_given_name() {
            return coupon_given_name;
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

        public String getId() {
            return id;
        }

        public String getReceived() {
            return received;
        }

        public void setCoupon_category(String coupon_category) {
            this.coupon_category = coupon_category;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public void setCoupon_etime(String coupon_etime) {
            this.coupon_etime = coupon_etime;
        }

        public void setCoupon_ext_given_name(String coupon_ext_given_name) {
            this.coupon_ext_given_name = coupon_ext_given_name;
        }

        public void setCoupon_given_name(String coupon_given_name) {
            this.coupon_given_name = coupon_given_name;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setReceived(String received) {
            this.received = received;
        }
    }
}
