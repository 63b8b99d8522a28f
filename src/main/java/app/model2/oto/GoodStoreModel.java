/*
 * Holds one page of shops together with a title, an image URL for the page and a nextPage string.
 * Data flows one way: setters fill the top level and the nested ShopListBean and
 * RecommendGoodsBean objects, and getters return the stored values unchanged. All scalar fields
 * are Strings, so numbers such as fees, distances and prices must be parsed by whoever uses them.
 * Any unset field reads as null.
 */
package app.model2.oto;

import java.util.List;

public class GoodStoreModel {

    /**
     * Stored as given; nothing here checks that it is a valid URL.
     */
    private String imgUrl;
    /**
     * Kept as text and not interpreted by this class.
     */
    private String nextPage;
    /**
     * The getter returns the stored list itself, so a caller's changes to it are visible through
     * this model. It is null until set.
     */
    private List<ShopListBean> shopList;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNextPage() {
        return nextPage;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public String getTitle() {
        return title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Has the same fields as the ShopListBean classes in CategoryShoppingModel and
     * MallHomeStoreModel but is a distinct type, so converting between them means copying field by
     * field.
     */
    public static class ShopListBean {
        private String assistantCategory;
        private String deliverTime;
        private String deliveryFee;
        /**
         * distance is free text, so sorting shops by it requires parsing, and the caller must
         * handle a null or non-numeric value.
         */
        private String distance;
        private String id;
        private String logo;
        private String mainCategory;
        private String name;
        private String originDeliveryFee;
        /**
         * shopMinDeliverMoney and shopMonthSalenum are also strings, so they compare as text
         * unless parsed: as Strings, "100" sorts before "20".
         */
        private String shopMinDeliverMoney;
        private String shopMonthSalenum;
        /**
         * shopOpenStatus and shopOpenStatusName are independent fields, so setting one leaves the
         * other as it was.
         */
        private String shopOpenStatus;
        private String shopOpenStatusName;
        /**
         * Null until setRecommendGoods is called.
         */
        private List<RecommendGoodsBean> recommendGoods;

        public String getAssistantCategory() {
            return assistantCategory;
        }

        public String getDeliverTime() {
            return deliverTime;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getMainCategory() {
            return mainCategory;
        }

        public String getName() {
            return name;
        }

        public String getOriginDeliveryFee() {
            return originDeliveryFee;
        }

        public String getShopMinDeliverMoney() {
            return shopMinDeliverMoney;
        }

        public String getShopMonthSalenum() {
            return shopMonthSalenum;
        }

        public String getShopOpenStatus() {
            return shopOpenStatus;
        }

        public String getShopOpenStatusName() {
            return shopOpenStatusName;
        }

        public List<RecommendGoodsBean> getRecommendGoods() {
            return recommendGoods;
        }

        public void setAssistantCategory(String assistantCategory) {
            this.assistantCategory = assistantCategory;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMainCategory(String mainCategory) {
            this.mainCategory = mainCategory;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginDeliveryFee(String originDeliveryFee) {
            this.originDeliveryFee = originDeliveryFee;
        }

        public void setShopMinDeliverMoney(String shopMinDeliverMoney) {
            this.shopMinDeliverMoney = shopMinDeliverMoney;
        }

        public void setShopMonthSalenum(String shopMonthSalenum) {
            this.shopMonthSalenum = shopMonthSalenum;
        }

        public void setShopOpenStatus(String shopOpenStatus) {
            this.shopOpenStatus = shopOpenStatus;
        }

        public void setShopOpenStatusName(String shopOpenStatusName) {
            this.shopOpenStatusName = shopOpenStatusName;
        }

        public void setRecommendGoods(List<RecommendGoodsBean> recommendGoods) {
            this.recommendGoods = recommendGoods;
        }

        /**
         * Each recommended item keeps originalPrice and sellingPrice apart, and nothing here
         * derives a discount from them.
         */
        public static class RecommendGoodsBean {
            private String id;
            private String name;
            private String originalPrice;
            private String prodImg;
            private String sellingPrice;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getProdImg() {
                return prodImg;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setProdImg(String prodImg) {
                this.prodImg = prodImg;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
            }
        }
    }
}
