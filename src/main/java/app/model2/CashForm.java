/*
 * Request form holding an account id, an amount and a payment password; account() takes the id
 * from a CashCard.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class CashForm {

    @SerializedName("id")
    public String id;
    @SerializedName("money")
    public String money;
    @SerializedName("password_pay")
    public String pwd;

    public CashForm account(CashCard account) {
        id = account.id;
        return this;
    }
}
