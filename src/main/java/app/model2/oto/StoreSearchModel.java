package app.model2.oto;

import java.util.List;

public class StoreSearchModel {

    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public static class ProductListBean {

        /**
         * The field and both of its accessors are spelled desciption, so keep all three matching
         * if any of them is renamed.
         */
        private String desciption;
        /**
         * The discount is a boxed Double, so an unset value is null, and unboxing it into a double
         * throws NullPointerException.
         */
        private Double discount;
        private String id;
        private String name;
        /**
         * Prices are kept as text, and comparing them as strings puts "10" before "9", so parse
         * them before doing arithmetic or sorting.
         */
        private String originalPrice;
        /**
         * The cart quantity is stored as text, and parsing it is left to the caller.
         */
        private String prodCartNum;
        private String prodImg;
        /**
         * The order limit and the stock are strings, so any comparison such as limit against stock
         * needs both values parsed first.
         */
        private String prodOrderNumlimit;
        private String prodSkuNum;
        private String prodStatus;
        private String prodStock;
        /**
         * Tag texts for display; the list is null until setProdTags is called.
         */
        private List<String> prodTags;
        private String prodWeightStr;
        /**
         * The selling price is also text, and its relation to originalPrice or discount is never
         * computed in this class.
         */
        private String sellingPrice;
        private String shopCategoryId;
        /**
         * Category id and name are set independently, and nothing keeps them consistent with each
         * other.
         */
        private String shopCategoryName;

        public String getDesciption() {
            return desciption;
        }

        public Double getDiscount() {
            return discount;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getProdCartNum() {
            return prodCartNum;
        }

        public String getProdImg() {
            return prodImg;
        }

        public String getProdOrderNumlimit() {
            return prodOrderNumlimit;
        }

        public String getProdSkuNum() {
            return prodSkuNum;
        }

        public String getProdStatus() {
            return prodStatus;
        }

        public String getProdStock() {
            return prodStock;
        }

        public List<String> getProdTags() {
            return prodTags;
        }

        public String getProdWeightStr() {
            return prodWeightStr;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getShopCategoryId() {
            return shopCategoryId;
        }

        public String getShopCategoryName() {
            return shopCategoryName;
        }

        public void setDesciption(String desciption) {
            this.desciption = desciption;
        }

        public void setDiscount(Double discount) {
            this.discount = discount;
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

        public void setProdCartNum(String prodCartNum) {
            this.prodCartNum = prodCartNum;
        }

        public void setProdImg(String prodImg) {
            this.prodImg = prodImg;
        }

        public void setProdOrderNumlimit(String prodOrderNumlimit) {
            this.prodOrderNumlimit = prodOrderNumlimit;
        }

        public void setProdSkuNum(String prodSkuNum) {
            this.prodSkuNum = prodSkuNum;
        }

        public void setProdStatus(String prodStatus) {
            this.prodStatus = prodStatus;
        }

        public void setProdStock(String prodStock) {
            this.prodStock = prodStock;
        }

        public void setProdTags(List<String> prodTags) {
            this.prodTags = prodTags;
        }

        public void setProdWeightStr(String prodWeightStr) {
            this.prodWeightStr = prodWeightStr;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShopCategoryId(String shopCategoryId) {
            this.shopCategoryId = shopCategoryId;
        }

        public void setShopCategoryName(String shopCategoryName) {
            this.shopCategoryName = shopCategoryName;
        }
    }
}
