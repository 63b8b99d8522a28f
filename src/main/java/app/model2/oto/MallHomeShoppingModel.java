/*
 * Holds one page of choice goods as plain data. The outer object carries the paging flag and the
 * product list, and each product nests the shop it comes from. Nothing is computed here. Every
 * field starts null, and the setters store what they get without checks, so readers must allow for
 * nulls. MallSearchResultModel.ProductListBean extends the product bean, so adding or renaming a
 * field here changes search results too.
 */
package app.model2.oto;

import java.util.List;

/**
 * One page of the mall home's choice goods (loadChoicenessList); nextPage "1" while more pages follow.
 */
public class MallHomeShoppingModel {

    /**
     * Kept as text, not a boolean, so callers compare it with the string value rather than test
     * it. A missing value stays null.
     */
    private String nextPage;
    /**
     * Stays null unless set, so a screen appending pages should treat null as an empty page.
     */
    private List<ProductListBean> productList;

    public String getNextPage() {
        return nextPage;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Shared product shape: the search result bean subclasses it and adds no fields, so both pages
     * read the same getters.
     */
    public static class ProductListBean {

        private String id;
        private String name;
        private String prodImg;
        /**
         * Both prices are held as text. Any arithmetic or comparison means parsing them first, and
         * a null or non-numeric value fails that parse.
         */
        private String sellingPrice;
        private String originalPrice;
        /**
         * Nested in each product rather than held once for the page, so one list can mix products
         * from different shops.
         */
        private ShopInfoBean shopInfo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProdImg() {
            return prodImg;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProdImg(String prodImg) {
            this.prodImg = prodImg;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        /**
         * Shop and delivery values shown with a product. Fees, minimum amount, time and distance
         * are all Strings, left for the view to format or parse.
         */
        public static class ShopInfoBean {

            private String id;
            private String name;
            private String logo;
            private String deliveryFee;
            private String originDeliveryFee;
            private String shopMinDeliverMoney;
            private String deliverTime;
            private String distance;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getDeliveryFee() {
                return deliveryFee;
            }

            public String getOriginDeliveryFee() {
                return originDeliveryFee;
            }

            public String getShopMinDeliverMoney() {
                return shopMinDeliverMoney;
            }

            public String getDeliverTime() {
                return deliverTime;
            }

            public String getDistance() {
                return distance;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setDeliveryFee(String deliveryFee) {
                this.deliveryFee = deliveryFee;
            }

            public void setOriginDeliveryFee(String originDeliveryFee) {
                this.originDeliveryFee = originDeliveryFee;
            }

            public void setShopMinDeliverMoney(String shopMinDeliverMoney) {
                this.shopMinDeliverMoney = shopMinDeliverMoney;
            }

            public void setDeliverTime(String deliverTime) {
                this.deliverTime = deliverTime;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
