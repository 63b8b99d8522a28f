/*
 * Gson model of one order's detail: an OrderDetailInfo block and the ordered products as
 * OrderProductInfo. The info block holds identity, money, status, delivery and payment fields,
 * plus the int flags for the actions the order allows.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetail {

    /**
     * orderInfo : {"refundStatusName":null,"refundId":0,"orderBuyMemo":"","id":23,"orderNo":"201902141620521052","orderTotalMoney":31300,"orderStatus":"2","orderStatusName":"待发货","orderPayMoney":30600,"orderAddtime":"2019-02-14 16:20:52","canRefund":1,"canFinish":0,"canDelete":0}
     */

    @SerializedName("orderInfo")
    public OrderDetailInfo orderInfo;
    @SerializedName("productList")
    public List<OrderProductInfo> productList;

    /**
     * Fields missing from the sample, such as canPay or orderPayRestTime, keep Java defaults (0 or
     * null) when the server leaves them out.
     */
    public static class OrderDetailInfo {
        /**
         * refundStatusName : null
         * refundId : 0
         * orderBuyMemo :
         * id : 23
         * orderNo : 201902141620521052
         * orderTotalMoney : 31300
         * orderStatus : 2
         * orderStatusName : 待发货
         * orderPayMoney : 30600
         * orderAddtime : 2019-02-14 16:20:52
         * canRefund : 1
         * canFinish : 0
         * canDelete : 0
         */

        @SerializedName("id")
        public int id;
        /**
         * Accepts either spelling of the real-name key into one field.
         */
        @SerializedName(value = "orderRealName", alternate = "orderRealname")
        public String orderRealName;
        @SerializedName("orderMobile")
        public String orderMobile;
        @SerializedName("orderNo")
        public String orderNo;
        /**
         * The sample shows null here, so this can be null for an existing order.
         */
        @SerializedName("refundStatusName")
        public String refundStatusName;
        @SerializedName("refundId")
        public int refundId;
        @SerializedName("orderBuyMemo")
        public String orderBuyMemo;
        /**
         * Money is stored as a float exactly as received; no unit conversion is done here.
         */
        @SerializedName("orderTotalMoney")
        public float orderTotalMoney;
        @SerializedName("orderStatus")
        public String orderStatus;
        @SerializedName("orderStatusName")
        public String orderStatusName;
        @SerializedName("orderPayMoney")
        public float orderPayMoney;
        @SerializedName("orderPayType")
        public String orderPayType;
        @SerializedName("orderAddtime")
        public String orderAddtime;
        @SerializedName("orderRevAddr")
        public String orderRevAddr;
        /**
         * Unlike the other amounts in this block, this one is a String.
         */
        @SerializedName("totalVipDiscountPrice")
        public String totalVipDiscountPrice;
        /**
         * The can* flags are ints taken straight from the server; this class does not interpret
         * them.
         */
        @SerializedName("canPay")
        public int canPay;
        @SerializedName("canRefund")
        public int canRefund;
        @SerializedName("canFinish")
        public int canFinish;
        @SerializedName("canDelete")
        public int canDelete;
        @SerializedName("canViewDelivery")
        public int canViewDelivery;
        @SerializedName("orderDeliveryType")
        public String orderDeliveryType;
        @SerializedName("isShowCustomerService")
        public int isShowCustomerService;
        @SerializedName("orderDeliveryFee")
        public float orderDeliveryFee;
        @SerializedName("orderStatusTips")
        public String orderStatusTips;
        @SerializedName("orderPaytime")
        public String orderPaytime;
        @SerializedName("orderPayNo")
        public String orderPayNo;
        /**
         * A String here, while OrderConfirmData.isVip is an int, so the tier checks there cannot
         * be applied to it directly.
         */
        @SerializedName("isVip")
        public String isVip;
        /**
         * An int, so a missing value reads 0.
         */
        @SerializedName("orderPayRestTime")
        public int orderPayRestTime;
    }
}
