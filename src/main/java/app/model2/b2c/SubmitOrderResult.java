/*
 * Reads the orderInfo object of a submit-order response: the order number, its numeric id, and the
 * amount to pay as a float.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class SubmitOrderResult {

    @SerializedName("orderInfo")
    public ResultInfo orderInfo;

    public static class ResultInfo {

        @SerializedName("orderNo")
        public String orderNo;
        @SerializedName("id")
        public int id;
        @SerializedName("orderPayMoney")
        public float orderPayMoney;
    }
}
