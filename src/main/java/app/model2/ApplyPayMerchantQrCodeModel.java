/*
 * Gson wrapper that maps the "payment" key onto a PayOrder.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 申请商户二维码支付结果
 */

public class ApplyPayMerchantQrCodeModel {
    @SerializedName("payment")
    public PayOrder payment;
}
