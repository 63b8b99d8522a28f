/*
 * Carries a page of shops, a nextPage string and, for each shop, a list of recommended goods. It
 * has only setters and getters, so it computes nothing: every value goes in and comes back exactly
 * as stored. Fees, distances, sales counts and prices are all Strings. Unset fields, including
 * both lists, read as null, and any parsing of numbers is left to the code that reads the model.
 */
package app.model2.oto;

import java.util.List;

public class MallHomeStoreModel {

    /**
     * Not interpreted here; it is null until setNextPage runs.
     */
    private String nextPage;
    /**
     * getShopList returns this list by reference, so edits made through that list change this
     * model's contents.
     */
    private List<ShopListBean> shopList;

    public String getNextPage() {
        return nextPage;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * Mirrors the fields of the ShopListBean classes in CategoryShoppingModel and GoodStoreModel
     * but is its own type, so a list of these cannot be passed where one of those is expected.
     */
    public static class ShopListBean {
        private String assistantCategory;
        private String deliverTime;
        /**
         * deliveryFee here and originDeliveryFee below are separate values, and no code links
         * them, so showing a reduced fee means parsing and comparing both.
         */
        private String deliveryFee;
        private String distance;
        private String id;
        private String logo;
        private String mainCategory;
        private String name;
        private String originDeliveryFee;
        /**
         * As Strings, "15" sorts before "9", so minimum order and monthly sales must be parsed
         * before any numeric sorting or check.
         */
        private String shopMinDeliverMoney;
        private String shopMonthSalenum;
        /**
         * shopOpenStatus and its display name shopOpenStatusName are stored apart, so changing one
         * does not update the other.
         */
        private String shopOpenStatus;
        private String shopOpenStatusName;
        /**
         * May be null when no goods were set, so check before iterating.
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
         * Item prices and the image are plain strings, and an absent price is null rather than
         * zero.
         */
        public static class RecommendGoodsBean {
            private String id;
            private String name;
            private String originalPrice;
            /**
             * prodImg is stored unchecked; nothing confirms that it points to an image.
             */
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
