/*
 * Gson model behind order confirmation: delivery address, payment choices, cart lines, money
 * totals, memo, and VIP package and status. The helper methods read isVip as a numeric tier code.
 * isShowVipResidueDayInfo parses the string vipResidue. Each nested class maps one JSON
 * sub-object.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderConfirmData {

    /**
     * total : {"totalDeliveryFee":500,"payMoney":2543,"discountMoney":123,"vipDiscountMoney":246,"totalSellingPrice":2166}
     * orderMemo :
     * vipResidue : 16
     * isVip : 1
     * vipPackage : {"id":1,"desc":"尊贵的VIP会员：\n尊享黄金会员购，会员特价99.8折，超值优惠。\n尊享配货专享，优先配货，更容易抢到紧缺产品；\n尊享额外售后保障，退货退币可不返还优惠。\n以上产品可能在一年内由于款式或产地等原因下架，届时相关内容会进行调整。\n以最终到手价格为准","price":"238.0","vipPrice":6.0}
     */

    @SerializedName("address")
    public Address address;
    @SerializedName("paymentList")
    public List<PaymentType> paymentList;
    @SerializedName("total")
    public OrderTotal total;
    @SerializedName("orderMemo")
    public String orderMemo;
    @SerializedName("vipResidue")
    public String vipResidue;
    /**
     * Tier code. In the checks below, 0 or 1 count as general, 2 as VIP and 3 as gold; any other
     * value matches none of them.
     */
    @SerializedName("isVip")
    public int isVip;
    @SerializedName("vipPackage")
    public Vip vip;
    @SerializedName("cartProductList")
    public List<CartProduct> cartProductList;

    public boolean isGoldUser() {
        return isVip == 3;
    }

    /**
     * Two codes map to general, so a new code needs all three tier checks updated together.
     */
    public boolean isGeneralUser() {
        return isVip == 0 || isVip == 1;
    }

    public boolean isVipUser() {
        return isVip == 2;
    }

    /**
     * True only when vipResidue parses as an int of at most 7: 5 gives true and 16 gives false.
     * Null gives false. Empty or non-numeric text throws inside parseInt, is caught, and also
     * gives false.
     */
    public boolean isShowVipResidueDayInfo() {
        try {
            return (vipResidue != null && Integer.parseInt(vipResidue) <= 7);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static class Vip {
        @SerializedName("id")
        public String id;
        @SerializedName("desc")
        public String desc;
        /**
         * The JSON price arrives as quoted text, while vipPrice is a number, so the two map to
         * different types.
         */
        @SerializedName("price")
        public String priceDesc;
        @SerializedName("vipPrice")
        public float vipPrice;
    }

    public static class Address{
        @SerializedName("id")
        public int id;
        @SerializedName("address")
        public String addrAddress;
        @SerializedName("addrMobile")
        public String addrMobile;
        /**
         * alternate lets Gson fill this field from either the addrRealName or the addrRealname
         * key.
         */
        @SerializedName(value = "addrRealName", alternate = "addrRealname")
        public String addrRealName;
    }

    /**
     * Only holds the amounts and computes none of them, so payMoney is used as received rather
     * than derived from the other fields.
     */
    public static class OrderTotal{
        @Deprecated
        @SerializedName("totalOriginPrice")
        public float totalOriginPrice;
        @SerializedName("totalSellingPrice")
        public float totalSellingPrice;
        @SerializedName("totalVipSellingPrice")
        public float totalVipSellingPrice;
        @SerializedName("discountMoney")
        public float discountMoney;
        @SerializedName("vipDiscountMoney")
        public float vipDiscountMoney;
        @SerializedName("totalDeliveryFee")
        public float totalDeliveryFee;
        @SerializedName("payMoney")
        public float payMoney;
        @SerializedName("totalNum")
        public int totalNum; //结算商品数量
    }

    /**
     * One cart line: per-unit prices next to line totals, each in a regular and a VIP version,
     * with cartNum as the quantity.
     */
    public static class CartProduct {
        @SerializedName("id")
        public int id;
        @SerializedName("productName")
        public String productName;
        @SerializedName("productImg")
        public String productImg;
        @SerializedName("skuStock")
        public int skuStock;
        @SerializedName("skuName")
        public String skuName;
        @Deprecated
        @SerializedName("productOriginPrice")
        public float productOriginPrice;
        @SerializedName("productSellingPrice")
        public float productSellingPrice; //商品每个单价
        @SerializedName("productVipSellingPrice")
        public float productVipSellingPrice;
        @SerializedName("productDiscountPrice")
        public float productDiscountPrice;
        @SerializedName("productVipDiscountPrice")
        public float productVipDiscountPrice;
        @SerializedName("cartNum")
        public int cartNum;
        @Deprecated
        @SerializedName("totalOriginPrice")
        public float totalOriginPrice;
        @SerializedName("totalSellingPrice")
        public float totalSellingPrice;
        @SerializedName("totalVipSellingPrice")
        public float totalVipSellingPrice;
        @SerializedName("totalDiscountPrice")
        public float totalDiscountPrice;
        @SerializedName("totalVipDiscountPrice")
        public float totalVipDiscountPrice;
        @SerializedName("cartSkuId")
        public int cartSkuId;
    }
}
