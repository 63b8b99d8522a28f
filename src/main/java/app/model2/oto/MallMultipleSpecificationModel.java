/*
 * Describes a product's selectable options. attrList groups attribute values under attribute
 * names, skuList lists the variants with their prices, stock and order limit, and skuSelectList
 * holds an untyped value. AttValsBean and SkuListBean each carry an isChoose string that starts as
 * "-1" and changes only through setIsChoose, so whatever isChoose records lives on the beans
 * themselves. Nothing here links an attribute value to a SKU; any such matching is left to
 * callers.
 */
package app.model2.oto;

import java.util.List;

public class MallMultipleSpecificationModel {

    private List<AttrListBean> attrList;
    private List<SkuListBean> skuList;
    /**
     * Typed as Object, so readers must check its runtime type and cast before use. It is null if
     * never set.
     */
    private Object skuSelectList;
    public List<AttrListBean> getAttrList() {
        return attrList;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public Object getSkuSelectList() {
        return skuSelectList;
    }

    public void setAttrList(List<AttrListBean> attrList) {
        this.attrList = attrList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public void setSkuSelectList(Object skuSelectList) {
        this.skuSelectList = skuSelectList;
    }

    /**
     * Price, discount, stock and order limit are all Strings. Checking a requested quantity
     * against skuStock means parsing it first, and a null or non-numeric stock must be handled.
     */
    public static class SkuListBean {
        private String id;
        private String prodOrderNumlimit;
        private String skuDiscount;
        private String skuName;
        private String skuOriginPrice;
        private String skuSellingPrice;
        private String skuStock;

        /**
         * Every new SkuListBean starts with "-1" here rather than null, so code that tests this
         * field should compare against that string.
         */
        private String isChoose = "-1";

        public String getId() {
            return id;
        }

        public String getIsChoose() {
            return isChoose;
        }

        public String getProdOrderNumlimit() {
            return prodOrderNumlimit;
        }

        public String getSkuDiscount() {
            return skuDiscount;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuOriginPrice() {
            return skuOriginPrice;
        }

        public String getSkuSellingPrice() {
            return skuSellingPrice;
        }

        public String getSkuStock() {
            return skuStock;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsChoose(String isChoose) {
            this.isChoose = isChoose;
        }

        public void setProdOrderNumlimit(String prodOrderNumlimit) {
            this.prodOrderNumlimit = prodOrderNumlimit;
        }

        public void setSkuDiscount(String skuDiscount) {
            this.skuDiscount = skuDiscount;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuOriginPrice(String skuOriginPrice) {
            this.skuOriginPrice = skuOriginPrice;
        }

        public void setSkuSellingPrice(String skuSellingPrice) {
            this.skuSellingPrice = skuSellingPrice;
        }

        public void setSkuStock(String skuStock) {
            this.skuStock = skuStock;
        }
    }

    public static class AttrListBean {
        private String attName;
        /**
         * Null until setAttVals is called. Each AttValsBean in the list carries its own attName,
         * separate from this group's attName.
         */
        private List<AttValsBean> attVals;

        public String getAttName() {
            return attName;
        }

        public List<AttValsBean> getAttVals() {
            return attVals;
        }

        public void setAttName(String attName) {
            this.attName = attName;
        }

        public void setAttVals(List<AttValsBean> attVals) {
            this.attVals = attVals;
        }

        public static class AttValsBean {
            private String attName;
            private String id;

            /**
             * Starts as "-1" like SkuListBean.isChoose, but the two are independent: changing one
             * never touches the other.
             */
            private String isChoose = "-1";

            public String getAttName() {
                return attName;
            }

            public String getId() {
                return id;
            }

            public String getIsChoose() {
                return isChoose;
            }

            public void setAttName(String attName) {
                this.attName = attName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsChoose(String isChoose) {
                this.isChoose = isChoose;
            }

            /**
             * Prints id, attName and isChoose for one value. AttrListBean and SkuListBean have no
             * toString override, so they print in the default Object form.
             */
            @Override
            public String toString() {
                return "AttValsBean{" +
                        "id='" + id + '\'' +
                        ", attName='" + attName + '\'' +
                        ", isChoose='" + isChoose + '\'' +
                        '}';
            }
        }
    }
}
