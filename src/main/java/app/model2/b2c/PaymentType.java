/*
 * Gson model of one payment option: id, name, logo path, type key, tips and status.
 */
package app.model2.b2c;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PaymentType {

    /**
     * id : 2
     * paymentName : 微信
     * paymentLogo : /static/images/wechat.png
     * paymentType : WeiXin-Payment-App
     * tips : 微信支付
     * status : 1
     */

    @SerializedName("id")
    public int id;
    @SerializedName("paymentName")
    public String paymentName;
    @SerializedName("paymentLogo")
    public String paymentLogo;
    @SerializedName("paymentType")
    public String paymentType;
    @SerializedName("tips")
    public String tips;
    @SerializedName("status")
    public String status;

    /**
     * Two PaymentType objects are equal when their ids match, so objects with id 2 but different
     * names compare equal. List lookups such as indexOf therefore match a choice by id.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof PaymentType) {
            PaymentType o = (PaymentType) obj;
            return o.id == this.id;
        }
        // For any other type, including null, this falls back to Object.equals, which is false
        // here.
        return super.equals(obj);
    }
}
