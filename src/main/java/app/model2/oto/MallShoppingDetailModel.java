/*
 * Wraps a single product detail in a productInfo section, exposed through plain getters and
 * setters with no checks or conversion. Every scalar value, including prices, discount, stock,
 * cart count and order limit, is a String, so a caller must parse it and handle null when it is
 * absent. The product carries two image lists: prodImgs holds only urls, while details pairs each
 * url with a width and height that default to 1. Getters hand back the stored list references
 * themselves, so changing a returned list changes the model.
 */
package app.model2.oto;

import java.util.List;

public class MallShoppingDetailModel {

    /**
     * Null until set, so callers need to check it before reading product fields.
     */
    private ProductInfoBean productInfo;

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Unrelated to the ProductInfoBean types nested in MallhomeModel despite the shared simple
     * name; the import decides which one a caller gets.
     */
    public static class ProductInfoBean {

        private String desciption;
        private String discount;
        private String id;
        private String name;
        private String originalPrice;
        private String prodCartNum;
        /**
         * Max and min are kept as two separate strings, and nothing here keeps the min at or below
         * the max.
         */
        private String prodMaxSpreadFee;
        private String prodMinSpreadFee;
        /**
         * Held as text like the other numbers, so a value such as "5" must be parsed before it is
         * compared with a quantity.
         */
        private String prodOrderNumlimit;
        private String prodPackageCost;
        private String prodSkuNum;
        private String prodStatus;
        private String prodStock;
        private String prodWeightStr;
        private String sellingPrice;
        private List<ProdImgsBean> prodImgs;
        /**
         * A list of bare strings, unlike the image lists, whose entries are wrapped objects.
         */
        private List<String> prodTags;
        private List<DetailsBean> details;

        public String getDesciption() {
            return desciption;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public String getDiscount() {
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

        public List<ProdImgsBean> getProdImgs() {
            return prodImgs;
        }

        public String getProdMaxSpreadFee() {
            return prodMaxSpreadFee;
        }

        public String getProdMinSpreadFee() {
            return prodMinSpreadFee;
        }

        public String getProdOrderNumlimit() {
            return prodOrderNumlimit;
        }

        public String getProdPackageCost() {
            return prodPackageCost;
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

        public void setDesciption(String desciption) {
            this.desciption = desciption;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public void setDiscount(String discount) {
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

        public void setProdImgs(List<ProdImgsBean> prodImgs) {
            this.prodImgs = prodImgs;
        }

        public void setProdMaxSpreadFee(String prodMaxSpreadFee) {
            this.prodMaxSpreadFee = prodMaxSpreadFee;
        }

        public void setProdMinSpreadFee(String prodMinSpreadFee) {
            this.prodMinSpreadFee = prodMinSpreadFee;
        }

        public void setProdOrderNumlimit(String prodOrderNumlimit) {
            this.prodOrderNumlimit = prodOrderNumlimit;
        }

        public void setProdPackageCost(String prodPackageCost) {
            this.prodPackageCost = prodPackageCost;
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

        /**
         * Holds only a url, so prodImgs carries no size; use details where dimensions are needed.
         */
        public static class ProdImgsBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class DetailsBean {

            private String url;
            /**
             * w and h start at 1 rather than 0, so an int ratio such as h / w on an entry whose
             * sizes were never set gives 1 instead of throwing ArithmeticException. setW and setH
             * store any value, including 0, without a check.
             */
            private int w =1;
            private int h =1 ;

            public int getH() {
                return h;
            }

            public String getUrl() {
                return url;
            }

            public int getW() {
                return w;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setW(int w) {
                this.w = w;
            }
        }
    }
}
