/*
 * Holds a store page as two parts: one shop header bean and a list of menu categories, each
 * holding its own products. Every flag and number is a String, including stock, cart counts,
 * limits and prices. Comparisons with the coded values in the class comment must therefore be
 * string comparisons, and numeric use needs parsing. The beans do no checking: fields start null
 * and setters store what they get. Products nest inside categories, so a product is reached only
 * through its category.
 */
package app.model2.oto;

import java.util.List;

/**
 * A store's page (loadShopIndex): the shop header and its menu. Values are Strings as the server sends
 * them: shopIsOpen "2" means offline, shopOpenStatus "2" closed, isOutOfService "1" out of range.
 */
public class MyStoreModel {

    /**
     * Header data for the whole page; null until set, so the page should check it before reading
     * any flag.
     */
    private ShopInfoBean shopInfo;
    /**
     * Menu categories in list order, each owning its own product list.
     */
    private List<CategoryListBean> categoryList;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public static class ShopInfoBean {

        private String id;
        private String contactPhone;
        /**
         * shopIsOpen, shopOpenStatus and isOutOfService are three separate String codes, and the
         * bean lets them hold any combination, so each is checked on its own. Calling equals on
         * the literal side keeps a null value from throwing.
         */
        private String shopIsOpen;
        private String shopOpenStatus;
        private String isOutOfService;
        /**
         * A String code like the flags above; nothing here keeps it in step with the result of a
         * later collect call.
         */
        private String userCollected;
        private String background;
        private String logo;
        private String name;
        /**
         * deliverTime and shopPepareTime are text as sent, with no unit enforced here; they are
         * shown as they are or parsed by the reader.
         */
        private String deliverTime;
        private String shopPepareTime;
        private String shopNotice;

        public String getId() {
            return id;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getShopIsOpen() {
            return shopIsOpen;
        }

        public String getShopOpenStatus() {
            return shopOpenStatus;
        }

        public String getIsOutOfService() {
            return isOutOfService;
        }

        public String getUserCollected() {
            return userCollected;
        }

        public String getBackground() {
            return background;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getDeliverTime() {
            return deliverTime;
        }

        public String getShopPepareTime() {
            return shopPepareTime;
        }

        public String getShopNotice() {
            return shopNotice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setShopIsOpen(String shopIsOpen) {
            this.shopIsOpen = shopIsOpen;
        }

        public void setShopOpenStatus(String shopOpenStatus) {
            this.shopOpenStatus = shopOpenStatus;
        }

        public void setIsOutOfService(String isOutOfService) {
            this.isOutOfService = isOutOfService;
        }

        public void setUserCollected(String userCollected) {
            this.userCollected = userCollected;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public void setShopPepareTime(String shopPepareTime) {
            this.shopPepareTime = shopPepareTime;
        }

        public void setShopNotice(String shopNotice) {
            this.shopNotice = shopNotice;
        }
    }

    /**
     * A menu section holding its name, a cart count and its products, so the menu can be shown
     * section by section.
     */
    public static class CategoryListBean {

        private String id;
        private String name;
        /**
         * Category-level count, also text. Nothing here sums it from the products' prodCartNum, so
         * changing one locally leaves the other unchanged unless it is set too.
         */
        private String cartNum;
        private List<ProductListBean> productList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCartNum() {
            return cartNum;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCartNum(String cartNum) {
            this.cartNum = cartNum;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * Menu item whose stock, cart count, order limit, sku count and status are all Strings.
         * Any step that adds to the cart must parse them, and a null or non-numeric value fails
         * that parse.
         */
        public static class ProductListBean {

            private String id;
            private String name;
            private String prodImg;
            private String desciption;
            private String prodStock;
            /**
             * Updating the count after an add means setting a new String; nothing here increments
             * it.
             */
            private String prodCartNum;
            private String discount;
            private String prodOrderNumlimit;
            /**
             * One String, not a list; any splitting into separate tags happens outside this bean.
             */
            private String prodTags;
            private String prodSkuNum;
            /**
             * Both prices are text, so selling and original price compare as numbers only after
             * parsing.
             */
            private String sellingPrice;
            private String originalPrice;
            private String prodStatus;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProdImg() {
                return prodImg;
            }

            public String getDesciption() {
                return desciption;
            }

            public String getProdStock() {
                return prodStock;
            }

            public String getProdCartNum() {
                return prodCartNum;
            }

            public String getDiscount() {
                return discount;
            }

            public String getProdOrderNumlimit() {
                return prodOrderNumlimit;
            }

            public String getProdTags() {
                return prodTags;
            }

            public String getProdSkuNum() {
                return prodSkuNum;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getProdStatus() {
                return prodStatus;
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

            public void setDesciption(String desciption) {
                this.desciption = desciption;
            }

            public void setProdStock(String prodStock) {
                this.prodStock = prodStock;
            }

            public void setProdCartNum(String prodCartNum) {
                this.prodCartNum = prodCartNum;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setProdOrderNumlimit(String prodOrderNumlimit) {
                this.prodOrderNumlimit = prodOrderNumlimit;
            }

            public void setProdTags(String prodTags) {
                this.prodTags = prodTags;
            }

            public void setProdSkuNum(String prodSkuNum) {
                this.prodSkuNum = prodSkuNum;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setProdStatus(String prodStatus) {
                this.prodStatus = prodStatus;
            }
        }
    }
}
