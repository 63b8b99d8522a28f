package app.model2.oto;

import java.util.List;

/**
 * Recommended goods page (loadGoodThings): a header image and title, one page of products, nextPage "1"
 * while more pages follow.
 */
public class GoodShoppingModel {

    private String imgUrl;
    private String title;
    private String nextPage;
    private List<ProductListBean> productList;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getNextPage() {
        return nextPage;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public static class ProductListBean {

        private String id;
        private String name;
        private String originalPrice;
        private String prodImg;
        private String sellingPrice;
        private ShopInfoBean shopInfo;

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

        public ShopInfoBean getShopInfo() {
            return shopInfo;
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

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public static class ShopInfoBean {

            private String id;
            private String logo;
            private String name;

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
