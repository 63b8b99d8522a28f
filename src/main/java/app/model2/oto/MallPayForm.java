/*
 * Carries the four string values of a payment request, under Gson keys that match the field names.
 */
package app.model2.oto;

import com.google.gson.annotations.SerializedName;

public class MallPayForm {
    @SerializedName("payType")
    public String payType;
    @SerializedName("payTypeId")
    public String payTypeId;
    @SerializedName("payPassword")
    public String payPassword;
    @SerializedName("orderId")
    public String orderId;
}
