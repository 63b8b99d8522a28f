/*
 * Holds one page of shop listings: a list of shops, each with its own list of recommended goods,
 * plus a nextPage string. It is a plain data holder with only getters and setters, so nothing is
 * computed, validated or converted. Every value, including fees, distances and sales counts, is
 * stored as a String, and any arithmetic must parse it first. Objects nest three levels deep, from
 * CategoryShoppingModel to ShopListBean to RecommendGoodsBean, and each level must be filled
 * through its setters before its getters return anything but null.
 */
package app.model2.oto;

import java.util.List;

public class CategoryShoppingModel {

    /**
     * Held as text and never read or parsed inside this class; it stays null until setNextPage is
     * called.
     */
    private String nextPage;
    /**
     * Null until set. The getter hands back the very list that was stored, not a copy, so callers
     * who add or remove shops change this model too.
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
     * Has the same fields as GoodStoreModel.ShopListBean and MallHomeStoreModel.ShopListBean but
     * is a separate type, so lists of these cannot be assigned to those models without copying
     * each item.
     */
    public static class ShopListBean {
        private String assistantCategory;

        private String deliverTime;
        /**
         * deliveryFee and originDeliveryFee are separate strings, and no code here relates one to
         * the other, so any comparison has to parse both.
         */
        private String deliveryFee;
        private String distance;
        private String id;
        private String logo;
        private String mainCategory;
        private String name;
        private String originDeliveryFee;
        private String shopMinDeliverMoney;
        private String shopMonthSalenum;
        /**
         * shopOpenStatus and shopOpenStatusName are set independently, so nothing keeps the status
         * value and its display name in step.
         */
        private String shopOpenStatus;
        private String shopOpenStatusName;
        /**
         * May be null or empty, so code that renders goods for a shop should check before
         * iterating.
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
         * Prices are strings here too, so comparing originalPrice with sellingPrice needs parsing,
         * and an unset price is null rather than zero.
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
