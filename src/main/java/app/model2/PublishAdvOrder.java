/*
 * Holds money and ad order data as strings plus the parsed PayOrder for payment.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PublishAdvOrder {

    @SerializedName("moneyData")
    public String moneyData;
    @SerializedName("ads_order")
    public String advData;
    @SerializedName("payment")
    public PayOrder payment;

}
