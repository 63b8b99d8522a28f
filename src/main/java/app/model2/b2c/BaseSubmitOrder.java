/*
 * Gson reply for submitting an order: three int flags and a tips text, with any absent flag read
 * as 0.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class BaseSubmitOrder{
    @SerializedName("canRefund")
    public int canRefund;
    @SerializedName("activityRulesInvite")
    public int activityRulesInvite;
    @SerializedName("canOrder")
    public int canOrder;
    @SerializedName("tips")
    public String tips;
}
