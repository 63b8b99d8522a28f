/*
 * Gson model of a paged order list. nextPage gives the next page number, and orderList holds
 * OrderItem rows, each pairing an OrderInfo summary with its OrderProductInfo products.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderList {


    /**
     * nextPage : 1
     */

    @SerializedName("nextPage")
    public int nextPage;
    @SerializedName("orderList")
    public List<OrderItem> orderList;

    public static class OrderItem {
        /**
         * orderInfo : {"orderPayMoney":30600,"orderNo":"201902141620521052","payDisc":"待付款","refundStatusName":null,"refundId":0,"orderTotalMoney":31300,"canViewDelivery":0,"id":23,"orderStatusName":"待发货","orderAddtime":"2019-02-14 16:20:52","canRefund":1,"canFinish":0,"canDelete":0}
         */

        @SerializedName("orderInfo")
        public OrderInfo orderInfo;
        @SerializedName("productList")
        public List<OrderProductInfo> productList;
    }

    /**
     * Summary for one list row. Only the hasRefund key is mapped, so a canRefund key in the JSON
     * is not read into this class, unlike OrderDetail.OrderDetailInfo.
     */
    public static class OrderInfo {
        /**
         * orderPayMoney : 30600
         * orderNo : 201902141620521052
         * payDisc : 待付款
         * refundStatusName : null
         * refundId : 0
         * orderTotalMoney : 31300
         * canViewDelivery : 0
         * id : 23
         * orderStatusName : 待发货
         * orderAddtime : 2019-02-14 16:20:52
         * canRefund : 1
         * canFinish : 0
         * canDelete : 0
         * isShowCustomerService : 0
         */

        @SerializedName("id")
        public int id;
        @SerializedName("orderNo")
        public String orderNo;
        @SerializedName("refundStatusName")
        public String refundStatusName;
        @SerializedName("refundId")
        public int refundId;
        @SerializedName("orderTotalMoney")
        public float orderTotalMoney;
        @SerializedName("orderStatusName")
        public String orderStatusName;
        @SerializedName("orderPayMoney")
        public float orderPayMoney;
        @SerializedName("orderAddtime")
        public String orderAddtime;
        /**
         * Payment status label kept as text for display, as the sample shows.
         */
        @SerializedName("payDisc")
        public String payDisc;
        @SerializedName("hasRefund")
        public int hasRefund;
        @SerializedName("canFinish")
        public int canFinish;
        @SerializedName("canPay")
        public int canPay;
        @SerializedName("canDelete")
        public int canDelete;
        @SerializedName("isShowCustomerService")
        public int isShowCustomerService;
        @SerializedName("canViewDelivery")
        public int canViewDelivery;
    }
}
