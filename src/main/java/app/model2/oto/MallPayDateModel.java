/*
 * Plain holder for one pay response: two record identifiers at the top, then either a nested bean
 * of WeChat request fields or a single Alipay string. Nothing here picks the channel. The caller
 * must read the field that matches the pay method it asked for, and the other may be null. The
 * values are not checked or transformed, so they reach the pay app exactly as stored.
 */
package app.model2.oto;

/**
 * What the server answers to orderPay (the same gateway and shape as the B2C PaymentData): the pay
 * record, and the data the pay app starts with, payPullData for WeChat (PayReq fields, keys as the
 * server sends them) or aliPayPullData, the signed Alipay order string.
 */
public class MallPayDateModel {

    private String payRecordId;
    private String payOrderNo;
    /**
     * Null unless set, so check it before reading the nested fields.
     */
    private PayPullDataBean payPullData;
    /**
     * Passed on whole as one string; nothing here splits, parses or checks it.
     */
    private String aliPayPullData;

    public String getPayRecordId() {
        return payRecordId;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public PayPullDataBean getPayPullData() {
        return payPullData;
    }

    public String getAliPayPullData() {
        return aliPayPullData;
    }

    public void setPayRecordId(String payRecordId) {
        this.payRecordId = payRecordId;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayPullData(PayPullDataBean payPullData) {
        this.payPullData = payPullData;
    }

    public void setAliPayPullData(String aliPayPullData) {
        this.aliPayPullData = aliPayPullData;
    }

    /**
     * Field names mix camelCase and underscores (prepay_id, nonce_str), and each getter mirrors
     * its field name exactly. Renaming a field therefore also renames the getter its callers use.
     */
    public static class PayPullDataBean {

        private String appid;
        private String partnerId;
        private String prepay_id;
        private String packageValue;
        private String nonce_str;
        /**
         * Kept as text like every other value here; no numeric conversion happens in this bean.
         */
        private String timeStamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
