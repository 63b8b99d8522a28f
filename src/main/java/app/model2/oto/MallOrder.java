/*
 * Holds one order's detail as read from JSON through Gson's @SerializedName keys: an OrderInfo
 * with status, money, delivery and position fields, the shop, the ordered Goods, an optional
 * RefundInfo and a list of Reason texts. Two helper methods derive view values from the nested
 * objects and guard against a missing section. OperationLog is shared by the order's user logs and
 * the refund's logs, so both timelines carry the same title, subTitle and time shape. Any key
 * absent from the JSON leaves its field at the Java default: null for objects and lists, 0 for
 * numbers.
 */
package app.model2.oto;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallOrder {

    @SerializedName("orderInfo")
    public OrderInfo orderInfo;
    @SerializedName("shopInfo")
    public ShopInfo shopInfo;
    @SerializedName("productList")
    public List<Goods> productList;
    @SerializedName("refundInfo")
    public RefundInfo refundInfo;
    @SerializedName("reasonList")
    public List<Reason> reasonList;

    /**
     * True only when a refund section exists and its own canCancel flag is exactly 1. A missing
     * refundInfo, a missing key (left at 0) or any other value such as 2 gives false.
     * OrderInfo.canCancel is a separate flag and is not consulted here.
     */
    public boolean canCancelRefund() {
        return refundInfo != null && refundInfo.canCancel == 1;
    }

    // Masks the courier name, keeping only its first character
    public String getOrderCourierName() {
        // Returns an empty string when orderInfo is null or the name is null or empty, so callers
        // never receive null. Otherwise it keeps one char and appends a single asterisk whatever
        // the length: "Li Ming" gives "L*", and a one-letter name "A" gives "A*".
        return orderInfo != null && !TextUtils.isEmpty(orderInfo.orderCourierName) ? orderInfo.orderCourierName.substring(0, 1) + "*" : "";
    }

    public static class ShopInfo {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("logo")
        public String logo;
    }

    /**
     * Money amounts here are floats, while Goods prices are strings. Status, times and coordinates
     * are kept as raw strings, and the int flags such as canRefund, canPay and showMap are not
     * interpreted anywhere in this class.
     */
    public static class OrderInfo {
        @SerializedName("id")
        public int id;
        @SerializedName("orderPayMoney")
        public float orderPayMoney;
        @SerializedName("orderStatus")
        public String orderStatus;
        @SerializedName("orderStatusName")
        public String orderStatusName;
        @SerializedName("orderStatusTips")
        public String orderStatusTips;
        @SerializedName("orderDeliveryType")
        public String orderDeliveryType;
        @SerializedName("orderIsTimeout")
        public int orderIsTimeout;
        @SerializedName("shopContactPhone")
        public String shopContactPhone;
        @SerializedName("orderTimeoutReason")
        public String orderTimeoutReason;
        @SerializedName("orderUserExpectTime")
        public String orderUserExpectTime;
        @SerializedName("orderShopService")
        public String orderShopService;
        @SerializedName("orderNo")
        public String orderNo;
        @SerializedName("orderExceptFinishtime")
        public String orderExceptFinishtime;
        @SerializedName("totalDiscountMoney")
        public float totalDiscountMoney;
        @SerializedName("canRefund")
        public int canRefund;
        @SerializedName("canCancel")
        public int canCancel;
        @SerializedName("canComment")
        public int canComment;
        @SerializedName("orderPayType")
        public String orderPayType;
        @SerializedName("orderPaytime")
        public String orderPaytime;
        @SerializedName("orderRevAddr")
        public String orderRevAddr;
        @SerializedName("orderMobile")
        public String orderMobile;
        @SerializedName("orderAddtime")
        public String orderAddtime;
        @SerializedName("orderCancelReason")
        public String orderCancelReason;
        @SerializedName("orderCourierName")
        public String orderCourierName;
        @SerializedName("orderCourierMobile")
        public String orderCourierMobile;
        @SerializedName("orderBuyMemo")
        public String orderBuyMemo;
        @SerializedName("canPay")
        public int canPay;
        @SerializedName("orderPackFee")
        public float orderPackFee;
        @SerializedName("orderExtpackNum")
        public int orderExtpackNum;
        @SerializedName("orderDeliveryFee")
        public float orderDeliveryFee;
        @SerializedName("orderShopDeliveryFee")
        public float orderShopDeliveryFee;
        @SerializedName("orderUserDeliveryFee")
        public float orderUserDeliveryFee;
        @SerializedName("showMap")
        public int showMap;
        @SerializedName("courierArriveTime")
        public int courierArriveTime;
        @SerializedName("courierArriveShopTime")
        public int courierArriveShopTime;
        @SerializedName("courierPoslat")
        public String courierPoslat;
        @SerializedName("courierPoslng")
        public String courierPoslng;
        @SerializedName("shopPoslat")
        public String shopPoslat;
        @SerializedName("shopPoslng")
        public String shopPoslng;
        @SerializedName("userPoslat")
        public String userPoslat;
        @SerializedName("userPoslng")
        public String userPoslng;
        @SerializedName("courierShopDistance")
        public String courierShopDistance;
        @SerializedName("courierUserDistance")
        public String courierUserDistance;
        @SerializedName("orderPayRestTime")
        public int orderPayRestTime;
        /**
         * Entries follow the JSON array order, and the list is null when the key is absent.
         */
        @SerializedName("orderUserLogs")
        public List<OperationLog> orderUserLogs;
    }

    /**
     * One ordered line. Prices stay as strings, so any arithmetic needs parsing first, while the
     * count orderGoodsNum is an int.
     */
    public static class Goods {
        @SerializedName("orderGoodsId")
        public int orderGoodsId;
        @SerializedName("orderGoodsName")
        public String orderGoodsName;
        @SerializedName("orderGoodsSkuName")
        public String orderGoodsSkuName;
        @SerializedName("orderGoodsOriginPrice")
        public String orderGoodsOriginPrice;
        @SerializedName("orderGoodsSellPrice")
        public String orderGoodsSellPrice;
        @SerializedName("orderGoodsNum")
        public int orderGoodsNum;
        @SerializedName("orderGoodsImg")
        public String orderGoodsImg;
    }

    /**
     * May be null in a parsed order; canCancelRefund checks for that before reading canCancel.
     */
    public static class RefundInfo {
        @SerializedName("id")
        public int id;
        @SerializedName("refundStatus")
        public String refundStatus;
        @SerializedName("refundStatusName")
        public String refundStatusName;
        @SerializedName("refundTips")
        public String refundTips;
        @SerializedName("refundMoney")
        public float refundMoney;
        @SerializedName("refundPayType")
        public String refundPayType;
        @SerializedName("refundLogs")
        public List<OperationLog> refundLogs;
        @SerializedName("refundReason")
        public String refundReason;
        @SerializedName("canCancel")
        public int canCancel;
    }

    /**
     * Wraps a single text, so reasonList maps from a JSON array of objects that each carry a text
     * key, not from an array of bare strings.
     */
    public static final class Reason {
        @SerializedName("text")
        public String text;
    }

    public static final class OperationLog {
        @SerializedName("title")
        public String title;
        @SerializedName("subTitle")
        public String subTitle;
        @SerializedName("time")
        public String time;
    }
}
