/*
 * Gson reads each field from either the lowercase key in value or its camelCase alternate, and
 * always writes the lowercase key.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单返回的调起参数
 */
public class PayInfo {

    @SerializedName(value = "appid", alternate = "appId")
    public String appId;

    @SerializedName(value = "partnerid", alternate = "partnerId")
    public String partnerId;

    @SerializedName(value = "prepayid", alternate = "prepayId")
    public String prepayId;

    /**
     * The key package cannot be a Java field name, so it is held in packageValue.
     */
    @SerializedName(value = "package", alternate = "packageValue")
    public String packageValue;

    @SerializedName(value = "noncestr", alternate = "nonceStr")
    public String nonceStr;

    @SerializedName(value = "timestamp", alternate = "timeStamp")
    public String timeStamp;

    @SerializedName("sign")
    public String sign;
}
