/*
 * Holds an order summary: delivery address, orderable lines, lines carrying an error, delivery
 * time, pack count, memo text and tags, shop info and money totals. Its nested beans resemble
 * those in CarDataModel but are separate types, with differences: the lines gain an int type, the
 * totals lack totalMoney, and error lines use the type declared in StoreCarSubModel. Every value
 * apart from that int is a String, so callers parse amounts and counts themselves. Getters return
 * the stored lists and objects without copying them.
 */
package app.model2.oto;

import java.util.List;

/**
 * oto生成订单并支付
 */
public class CarSubModel {
    /**
     * address : {"addrAddress":"...","addrMobile":"...","addrRealname":"...","id":12}
     * cartProductList : [{"attrName":"颜色","attrValue":"白色","cartAttrId":"3","cartNum":"8","cartProductId":"258","cartShop":"9","cartSkuId":"8","id":"1","productDiscountPrice":null,"productImg":"e6/11/86/19/e61186193b69c9353b8b6126078dba90.jpg","productName":"女士长袖卫衣","productOriginPrice":"0.1000","productSellingPrice":"0.1000","skuName":"颜色","skuStock":"11","totalDiscountPrice":"0.80","totalOriginPrice":"0.80","totalSellingPrice":"0.8"}]
     * deliverTime : 0
     * errorProductList : [{"error":"下架","id":"1","name":"男士夹"}]
     * extPackNum : 4
     * memoTags : [{"name":"一次性"},{"name":"餐叉"}]
     * orderMemo : 加个
     * shopInfo : {"id":"307","logo":"e6/11/86/19/e61186193b69c9353b8b6126078dba90.jpg","name":"..."}
     * total : {"deliveryShortMoney":null,"discountMoney":"152.00","mustPickCategoryId":null,"noPickMustNum":0,"overWeight":0,"payMoney":"3.40","shopMinDeliverMoney":"20.0","totalDeliveryFee":"0.00","totalMoney":"115.35","totalNum":"17","totalOriginDeliveryFee":"0.00","totalOriginPrice":"154.40","totalPackageCost":"3.40","totalSellingPrice":"112.6"}
     */

    private AddressBean address;
    /**
     * Null when absent from the parsed JSON, so guard before iterating.
     */
    private List<CartProductListBean> cartProductList;
    /**
     * deliverTime is a String, "0" in the sample; the class neither parses nor validates it.
     */
    private String deliverTime;
    /**
     * The element type comes from StoreCarSubModel, not CarDataModel.ErrorProductList, so a list
     * taken from a CarDataModel cannot be passed to setErrorProductList without converting each
     * entry.
     */
    private List<StoreCarSubModel.ErrorProductList> errorProductList;
    /**
     * A count kept as text, "4" in the sample.
     */
    private String extPackNum;
    /**
     * In the sample each tag is an object with a single "name", which MemoTagsBean mirrors.
     */
    private List<MemoTagsBean> memoTags;
    private String orderMemo;
    /**
     * The sample shop id "307" is also the cartShop value of the CarDataModel sample line, so both
     * can refer to one shop; nothing here checks that they match.
     */
    private ShopInfoBean shopInfo;
    private TotalBean total;

    public AddressBean getAddress() {
        return address;
    }

    public List<CartProductListBean> getCartProductList() {
        return cartProductList;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public List<StoreCarSubModel.ErrorProductList> getErrorProductList() {
        return errorProductList;
    }

    public String getExtPackNum() {
        return extPackNum;
    }

    public List<MemoTagsBean> getMemoTags() {
        return memoTags;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setCartProductList(List<CartProductListBean> cartProductList) {
        this.cartProductList = cartProductList;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setErrorProductList(List<StoreCarSubModel.ErrorProductList> errorProductList) {
        this.errorProductList = errorProductList;
    }

    public void setExtPackNum(String extPackNum) {
        this.extPackNum = extPackNum;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getMemoTags.
     */
    public void setMemoTags(List<MemoTagsBean> memoTags) {
        this.memoTags = memoTags;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * Only four address fields, so other keys in an "address" object, such as the province or city
     * names AddressDetailModel keeps, are ignored when parsed with Gson. The sample gives id as
     * the number 12; Gson reads a JSON number into this String field as its text, "12".
     */
    public static class AddressBean {
        /**
         * id : 12
         */

        private String addrAddress;
        private String addrMobile;
        /**
         * Spelled like AddressDetailModel's field, not like AddAddressForm's "addrRealName" key.
         */
        private String addrRealname;
        private String id;

        public String getAddrAddress() {
            return addrAddress;
        }

        public String getAddrMobile() {
            return addrMobile;
        }

        public String getAddrRealname() {
            return addrRealname;
        }

        public String getId() {
            return id;
        }

        public void setAddrAddress(String addrAddress) {
            this.addrAddress = addrAddress;
        }

        public void setAddrMobile(String addrMobile) {
            this.addrMobile = addrMobile;
        }

        public void setAddrRealname(String addrRealname) {
            this.addrRealname = addrRealname;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Same fields as CarDataModel.CartProductListBean plus type. In the sample, cartNum "8" times
     * productSellingPrice "0.1000" fits totalSellingPrice "0.8" and totalDiscountPrice "0.80", one
     * amount in two precisions, so compare after parsing.
     */
    public static class CartProductListBean {
        /**
         * attrName : 颜色
         * attrValue : 白色
         * cartAttrId : 3
         * cartNum : 8
         * cartProductId : 258
         * cartShop : 9
         * cartSkuId : 8
         * id : 1
         * productDiscountPrice : null
         * productImg : e6/11/86/19/e61186193b69c9353b8b6126078dba90.jpg
         * productName : 女士长袖卫衣
         * productOriginPrice : 0.1000
         * productSellingPrice : 0.1000
         * skuName : 颜色
         * skuStock : 11
         * totalDiscountPrice : 0.80
         * totalOriginPrice : 0.80
         * totalSellingPrice : 0.8
         */

        private String attrName;
        private String attrValue;
        private String cartAttrId;
        private String cartNum;
        private String cartProductId;
        private String cartShop;
        private String cartSkuId;
        private String id;
        /**
         * Null in the sample while totalDiscountPrice is "0.80", so a line total can be present
         * while its unit value is missing.
         */
        private String productDiscountPrice;
        private String productImg;
        private String productName;
        private String productOriginPrice;
        private String productSellingPrice;
        private String skuName;
        private String skuStock;
        private String totalDiscountPrice;
        private String totalOriginPrice;
        private String totalSellingPrice;
        /**
         * Starts at 0 and has no key in the sample, so a parsed line keeps 0 until setType is
         * called; being an int, it is never null, unlike the other fields.
         */
        private int type =0;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * logo is a relative image path like productImg; name has no entry in the sample and stays
     * null if the key is missing.
     */
    public static class ShopInfoBean {
        /**
         * id : 307
         * logo : e6/11/86/19/e61186193b69c9353b8b6126078dba90.jpg
         */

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

    /**
     * Same fields as CarDataModel.TotalBean except totalMoney, so the "totalMoney" value in the
     * class sample is not kept when parsed with Gson and has to come from elsewhere.
     */
    public static class TotalBean {
        /**
         * deliveryShortMoney : null
         * discountMoney : 152.00
         * mustPickCategoryId : null
         * noPickMustNum : 0
         * overWeight : 0
         * payMoney : 3.40
         * shopMinDeliverMoney : 20.0
         * totalDeliveryFee : 0.00
         * totalNum : 17
         * totalOriginDeliveryFee : 0.00
         * totalOriginPrice : 154.40
         * totalPackageCost : 3.40
         * totalSellingPrice : 112.6
         */

        private String deliveryShortMoney;
        private String discountMoney;
        private String mustPickCategoryId;
        /**
         * noPickMustNum and overWeight arrive as JSON numbers (0) in the sample and, read by Gson,
         * are kept as the text "0".
         */
        private String noPickMustNum;
        private String overWeight;
        private String payMoney;
        private String shopMinDeliverMoney;
        private String totalDeliveryFee;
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
     * toString wraps the name in single quotes, e.g. MemoTagsBean{name='一次性'} for the sample; a
     * null name prints as name='null'.
     */
    public static class MemoTagsBean {
        /**
         * name : 一次性
         */

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "MemoTagsBean{" +
                    "name='" + name + '\'' +
                    '}';
        }
    }

}
