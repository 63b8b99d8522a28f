/*
 * Gson form with an account's type, holder name, bank name, number, branch, plus a code and a
 * mobile number.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class CashCardForm {

    @SerializedName("type")
    public String type;
    @SerializedName("realname")
    public String realName;
    @SerializedName("name")
    public String bankName;
    @SerializedName("no")
    public String num;
    @SerializedName("code")
    public String code;
    @SerializedName("kaihuhang")
    public String bankSite;
    @SerializedName("mobile")
    public String phone;
}
