/*
 * Groups what a refund detail response returns: the products in the refund, one RefundInfo record,
 * and a list of operation log entries. Gson fills all of them from matching JSON keys.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundDetail {
    @SerializedName("productList")
    public List<OrderProductInfo> productList;
    @SerializedName("refundInfo")
    public RefundInfo refundInfo;
    @SerializedName("refundLogs")
    public List<OperationLog> refundLogs;

    public static class RefundInfo {

        @SerializedName("refundNo")
        public String refundNo;
        /**
         * The amounts here are floats, while the reason, pay type, status and times arrive as
         * strings and are kept unparsed.
         */
        @SerializedName("refundDeliveryFee")
        public float refundDeliveryFee;
        @SerializedName("refundReasonType")
        public String refundReasonType;
        @SerializedName("refundReason")
        public String refundReason;
        @SerializedName("refundPayType")
        public String refundPayType;
        @SerializedName("refundStatus")
        public String refundStatus;
        @SerializedName("refundTips")
        public String refundTips;
        @SerializedName("refundFinishtime")
        public String refundFinishtime;
        @SerializedName("refundMoney")
        public float refundMoney;
        @SerializedName("id")
        public int id;
        @SerializedName("refundAddtime")
        public String refundAddtime;
        /**
         * refundStatusName, refundTypeName and refundProdStatusName are separate string fields;
         * nothing in this class derives them from refundStatus or from any other value.
         */
        @SerializedName("refundStatusName")
        public String refundStatusName;
        @SerializedName("refundTypeName")
        public String refundTypeName;
        @SerializedName("refundProdStatusName")
        public String refundProdStatusName;
        @SerializedName("refundImgs")
        public List<ImageItem> refundImgs;
    }
}
