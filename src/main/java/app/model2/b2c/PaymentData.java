/*
 * Gson model of the reply that starts a payment: a pay record id and order number, plus launch
 * data for each kind of payment. That data comes as a WechatPay object, a CuPayPullData object or
 * the aliPayPullData string. Any of these absent from the reply stays null.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class PaymentData {

    /**
     * payRecordId : 15
     * payOrderNo : 201903041149479487
     */

    @SerializedName("payRecordId")
    public String payRecordId;
    @SerializedName("payOrderNo")
    public String payOrderNo;
    @SerializedName("payPullData")
    public WechatPay wechatPay;
    @SerializedName("cuPayPullData")
    public CuPayPullData cuPayPullData;
    /**
     * Kept as one raw string, unlike the other two, which are parsed into objects.
     */
    @SerializedName("aliPayPullData")
    public String aliPayPullData;

    /**
     * Every value, including amount, stays a String. The sample amount is a whole number and is
     * not scaled here.
     */
    public static class CuPayPullData {
        /**
         * errorcode : 000
         * errormessage : 交易已受理,http1.1模式。
         * trans_id : APP1903047653726
         * payRecordId : 15
         * pay_url : https://ipos.fuiou.com/smpGate.do?action=toAppPayWithTransId&transId=APP1903047653726&merdt=20190304
         * url_type : http100
         * amount : 431822
         */

        @SerializedName("errorcode")
        public String errorcode;
        @SerializedName("errormessage")
        public String errormessage;
        @SerializedName("signature")
        public String signature;
        @SerializedName("trans_id")
        public String trans_id;
        @SerializedName("payRecordId")
        public String payRecordId;
        @SerializedName("pay_url")
        public String pay_url;
        @SerializedName("url_type")
        public String url_type;
        @SerializedName("amount")
        public String amount;
    }

    /**
     * Field names follow the JSON keys and mix snake_case with camelCase. The annotations, not the
     * Java names, decide the mapping.
     */
    public static class WechatPay {
        @SerializedName("appid")
        public String appid;

        @SerializedName("nonce_str")
        public String nonce_str;
        @SerializedName("packageValue")
        public String packageValue;
        @SerializedName("partnerId")
        public String partnerId;
        @SerializedName("prepay_id")
        public String prepay_id;
        @SerializedName("timeStamp")
        public String timeStamp;

        @SerializedName("sign")
        public String sign;
        @SerializedName("mch_id")
        public String mch_id;
        @SerializedName("trade_type")
        public String trade_type;
    }
}
