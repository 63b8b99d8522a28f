/*
 * Gson form carrying the pay type, the order number under the out_trade_no key and the payment
 * password.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PayForm {

    @SerializedName("pay_type")
    public String payType;
    @SerializedName("out_trade_no")
    public String orderNo;
    @SerializedName("password_pay")
    public String password_pay;


}
