/*
 * Wraps one store's profile in a shopInfo section, with plain getters and setters that store and
 * return values unchanged. Location, distance, opening hours and contact details are all strings,
 * so parsing and formatting fall to the caller. Only id is numeric, and it is a boxed Integer, so
 * it can be null where an int would be 0. Store pictures sit in a list of ShopImagesBean, each
 * holding one image address.
 */
package app.model2.oto;

import java.util.List;

public class MallStoreInfoModel {

    /**
     * Null until set, so read it through getShopInfo and check it before using the profile.
     */
    private ShopInfoBean shopInfo;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * A distinct type from MallOrder.ShopInfo and from the ShopInfoBean nested in MallhomeModel,
     * which use an int and a String id where this one uses Integer.
     */
    public static class ShopInfoBean {

        private String address;
        private String assistantCategory;
        private String background;
        private String businessLicense;
        private String contactPhone;
        private String description;
        private String distance;
        /**
         * Boxed, so a missing id stays null. Assigning getId() to an int or comparing it with an
         * int literal unboxes it and throws NullPointerException when it is null.
         */
        private Integer id;
        /**
         * Latitude and longitude are separate strings, and converting them to numbers, including
         * handling null or malformed text, is left to the caller.
         */
        private String latitude;
        private String licence;
        private String logo;
        private String longitude;
        private String mainCategory;
        private String name;
        private String shopNotice;
        /**
         * The opening window is two strings, and nothing here checks their format or that start
         * comes before end.
         */
        private String shopOpenEndTime;
        private String shopOpenStartTime;
        private String shopService;
        private List<ShopImagesBean> shopImages;

        public String getAddress() {
            return address;
        }

        public String getAssistantCategory() {
            return assistantCategory;
        }

        public String getBackground() {
            return background;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getDescription() {
            return description;
        }

        public String getDistance() {
            return distance;
        }

        public Integer getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLicence() {
            return licence;
        }

        public String getLogo() {
            return logo;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMainCategory() {
            return mainCategory;
        }

        public String getName() {
            return name;
        }

        public String getShopNotice() {
            return shopNotice;
        }

        public String getShopOpenEndTime() {
            return shopOpenEndTime;
        }

        public String getShopOpenStartTime() {
            return shopOpenStartTime;
        }

        public String getShopService() {
            return shopService;
        }

        public List<ShopImagesBean> getShopImages() {
            return shopImages;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAssistantCategory(String assistantCategory) {
            this.assistantCategory = assistantCategory;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMainCategory(String mainCategory) {
            this.mainCategory = mainCategory;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopNotice(String shopNotice) {
            this.shopNotice = shopNotice;
        }

        public void setShopOpenEndTime(String shopOpenEndTime) {
            this.shopOpenEndTime = shopOpenEndTime;
        }

        public void setShopOpenStartTime(String shopOpenStartTime) {
            this.shopOpenStartTime = shopOpenStartTime;
        }

        public void setShopService(String shopService) {
            this.shopService = shopService;
        }

        public void setShopImages(List<ShopImagesBean> shopImages) {
            this.shopImages = shopImages;
        }

        public static class ShopImagesBean {

            /**
             * The accessors are named getUrl and setUrl but read and write imgUrl. A mapper that
             * works on fields sees the name imgUrl, while one that works on bean properties sees
             * url.
             */
            private String imgUrl;

            public String getUrl() {
                return imgUrl;
            }

            public void setUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
