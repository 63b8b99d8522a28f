/*
 * Payment password form with the phone sent as mobile, a code, and the password twice; nothing
 * here checks that the two entries match.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PayPwdForm {

    @SerializedName("mobile")
    public String phone;
    @SerializedName("code")
    public String code;
    @SerializedName("password_pay")
    public String password;
    @SerializedName("password_pay_repeat")
    public String password2;

}
