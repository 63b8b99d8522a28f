/*
 * Models a cart response: orderable lines, a per-category summary, lines carrying an error, and
 * the money totals. Every amount, count and id is kept as a String in whatever format arrives, and
 * any can be null, as productOriginPrice is in the sample, so callers check for null and parse
 * before doing arithmetic. When parsed with Gson, a missing key leaves its field null. Keys map to
 * field names except in CategorySummaryBean and ErrorProductList, which use @SerializedName.
 */
package app.model2.oto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarDataModel {
    /**
     * Null rather than empty when the key is absent, so guard before iterating.
     */
    private List<CartProductListBean> cartProductList;
    private CategorySummaryBean categorySummary;
    /**
     * Kept apart from cartProductList; its entries carry a reason, id, name, image and count but
     * no prices.
     */
    private List<ErrorProductList> errorProductList;
    /**
     * Null when the response has no "total" key, so check it before calling its getters.
     */
    private TotalBean total;

    /**
     * Returns the very list held in the field, so changes a caller makes to it show through every
     * later call.
     */
    public List<CartProductListBean> getCartProductList() {
        return cartProductList;
    }

    public CategorySummaryBean getCategorySummary() {
        return categorySummary;
    }

    public List<ErrorProductList> getErrorProductList() {
        return errorProductList;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setCartProductList(List<CartProductListBean> cartProductList) {
        this.cartProductList = cartProductList;
    }

    public void setCategorySummary(CategorySummaryBean categorySummary) {
        this.categorySummary = categorySummary;
    }

    public void setErrorProductList(List<ErrorProductList> errorProductList) {
        this.errorProductList = errorProductList;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * Prices arrive with varying precision, e.g. productSellingPrice "8.0000" beside
     * totalSellingPrice "8" in the sample, so compare them as parsed numbers, not as strings. In
     * the sample, cartNum 1 times 8.0000 gives the line total of 8.
     */
    public static class CartProductListBean {
        /**
         * attrName : 黑色
         * attrValue : 37码
         * cartAttrId : 0
         * cartNum : 1
         * cartProductId : 458
         * cartShop : 307
         * cartSkuId : 745
         * id : 5740
         * productDiscountPrice : 8.00
         * productImg : 45/b9/52/a1/45b952a1aa666e9496d4fb3d2d732285.png
         * productName : CD35937 女款中筒单鞋 D器 尖头 搭扣 高跟鞋
         * productOriginPrice : null
         * productSellingPrice : 8.0000
         * skuName : 颜色
         * skuStock : 1
         * totalDiscountPrice : 8.00
         * totalOriginPrice : 0.00
         * totalSellingPrice : 8
         */

        private String attrName;
        private String attrValue;
        private String cartAttrId;
        /**
         * Quantity as text, e.g. "1"; parsing must handle null and non-numeric input because this
         * class does not check it.
         */
        private String cartNum;
        private String cartProductId;
        private String cartShop;
        private String cartSkuId;
        private String id;
        private String productDiscountPrice;
        /**
         * Holds a relative path as in the sample, without scheme or host, so it has to be joined
         * to a base before loading.
         */
        private String productImg;
        private String productName;
        /**
         * Can be null, as in the sample, where totalOriginPrice still arrives as "0.00".
         */
        private String productOriginPrice;
        private String productSellingPrice;
        private String skuName;
        /**
         * Compare skuStock with cartNum only after parsing both, since as text "10" sorts before
         * "9".
         */
        private String skuStock;
        private String totalDiscountPrice;
        private String totalOriginPrice;
        private String totalSellingPrice;

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getCartAttrId() {
            return cartAttrId;
        }

        public String getCartNum() {
            return cartNum;
        }

        public String getCartProductId() {
            return cartProductId;
        }

        public String getCartShop() {
            return cartShop;
        }

        public String getCartSkuId() {
            return cartSkuId;
        }

        public String getId() {
            return id;
        }

        public String getProductDiscountPrice() {
            return productDiscountPrice;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductOriginPrice() {
            return productOriginPrice;
        }

        public String getProductSellingPrice() {
            return productSellingPrice;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuStock() {
            return skuStock;
        }

        public String getTotalDiscountPrice() {
            return totalDiscountPrice;
        }

        public String getTotalOriginPrice() {
            return totalOriginPrice;
        }

        public String getTotalSellingPrice() {
            return totalSellingPrice;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setCartAttrId(String cartAttrId) {
            this.cartAttrId = cartAttrId;
        }

        public void setCartNum(String cartNum) {
            this.cartNum = cartNum;
        }

        public void setCartProductId(String cartProductId) {
            this.cartProductId = cartProductId;
        }

        public void setCartShop(String cartShop) {
            this.cartShop = cartShop;
        }

        public void setCartSkuId(String cartSkuId) {
            this.cartSkuId = cartSkuId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProductDiscountPrice(String productDiscountPrice) {
            this.productDiscountPrice = productDiscountPrice;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductOriginPrice(String productOriginPrice) {
            this.productOriginPrice = productOriginPrice;
        }

        public void setProductSellingPrice(String productSellingPrice) {
            this.productSellingPrice = productSellingPrice;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuStock(String skuStock) {
            this.skuStock = skuStock;
        }

        public void setTotalDiscountPrice(String totalDiscountPrice) {
            this.totalDiscountPrice = totalDiscountPrice;
        }

        public void setTotalOriginPrice(String totalOriginPrice) {
            this.totalOriginPrice = totalOriginPrice;
        }

        public void setTotalSellingPrice(String totalSellingPrice) {
            this.totalSellingPrice = totalSellingPrice;
        }
    }

    public static class CategorySummaryBean {
        @SerializedName("1")
        private String category1;
        @SerializedName("2")
        private String category2;
        @SerializedName("3")
        private String category3;
    }

    /**
     * Totals for the whole cart. The sample fits totalSellingPrice 151 plus totalPackageCost 3.40
     * giving totalMoney 154.40, and 154.40 less discountMoney 151.00 giving payMoney 3.40; nothing
     * in this class recomputes or checks these relations, so each getter returns exactly what was
     * parsed or set.
     */
    public static class TotalBean {
        /**
         * deliveryShortMoney : 30.0
         * discountMoney : 151.00
         * mustPickCategoryId : null
         * noPickMustNum : 0
         * overWeight : 0
         * payMoney : 3.40
         * shopMinDeliverMoney : 20.0
         * totalDeliveryFee : 0.00
         * totalMoney : 154.40
         * totalNum : 27
         * totalOriginDeliveryFee : 0.00
         * totalOriginPrice : 154.40
         * totalPackageCost : 3.40
         * totalSellingPrice : 151
         */

        private String deliveryShortMoney;
        private String discountMoney;
        /**
         * Null in the sample, so a null here is an ordinary value, not a parse failure.
         */
        private String mustPickCategoryId;
        private String noPickMustNum;
        private String overWeight;
        private String payMoney;
        private String shopMinDeliverMoney;
        private String totalDeliveryFee;
        private String totalMoney;
        /**
         * totalNum counts items as text ("27" in the sample) while each line has its own cartNum;
         * this class does not tie the two together.
         */
        private String totalNum;
        private String totalOriginDeliveryFee;
        private String totalOriginPrice;
        private String totalPackageCost;
        private String totalSellingPrice;

        public String getDeliveryShortMoney() {
            return deliveryShortMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getMustPickCategoryId() {
            return mustPickCategoryId;
        }

        public String getNoPickMustNum() {
            return noPickMustNum;
        }

        public String getOverWeight() {
            return overWeight;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getShopMinDeliverMoney() {
            return shopMinDeliverMoney;
        }

        public String getTotalDeliveryFee() {
            return totalDeliveryFee;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getTotalOriginDeliveryFee() {
            return totalOriginDeliveryFee;
        }

        public String getTotalOriginPrice() {
            return totalOriginPrice;
        }

        public String getTotalPackageCost() {
            return totalPackageCost;
        }

        public String getTotalSellingPrice() {
            return totalSellingPrice;
        }

        public void setDeliveryShortMoney(String deliveryShortMoney) {
            this.deliveryShortMoney = deliveryShortMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public void setMustPickCategoryId(String mustPickCategoryId) {
            this.mustPickCategoryId = mustPickCategoryId;
        }

        public void setNoPickMustNum(String noPickMustNum) {
            this.noPickMustNum = noPickMustNum;
        }

        public void setOverWeight(String overWeight) {
            this.overWeight = overWeight;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setShopMinDeliverMoney(String shopMinDeliverMoney) {
            this.shopMinDeliverMoney = shopMinDeliverMoney;
        }

        public void setTotalDeliveryFee(String totalDeliveryFee) {
            this.totalDeliveryFee = totalDeliveryFee;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalOriginDeliveryFee(String totalOriginDeliveryFee) {
            this.totalOriginDeliveryFee = totalOriginDeliveryFee;
        }

        public void setTotalOriginPrice(String totalOriginPrice) {
            this.totalOriginPrice = totalOriginPrice;
        }

        public void setTotalPackageCost(String totalPackageCost) {
            this.totalPackageCost = totalPackageCost;
        }

        public void setTotalSellingPrice(String totalSellingPrice) {
            this.totalSellingPrice = totalSellingPrice;
        }
    }

    /**
     * Lines that can no longer be ordered. The field errorMsg is read from the key "error" as in
     * the sample above, or from "errorMsg". getError and setError are only the
     * accessor names.
     */
    public static class ErrorProductList {
        /**
         * error : 下架
         * id : 1
         * name : 男士夹
         */

        @SerializedName(value = "errorMsg", alternate = {"error"})
        private String errorMsg;
        private String id;
        private String name;
        /**
         * Has no sample value; stays null when the key is missing.
         */
        private String prodImg;
        /**
         * Gson runs this initializer through the implicit no-argument constructor, so a response
         * without "number" keeps "1" instead of null.
         */
        private String number = "1";

        /**
         * If both "errorMsg" and "error" appear in one object, Gson keeps whichever it reads last.
         */
        public String getError() {
            return errorMsg;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getProdImg() {
            return prodImg;
        }

        public void setError(String error) {
            this.errorMsg = error;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Accepts any String, null included, which replaces the "1" default.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public void setProdImg(String prodImg) {
            this.prodImg = prodImg;
        }
    }
}
