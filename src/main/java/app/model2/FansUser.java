/*
 * Follower profile that extends BaseUser with account, login, location, money and follow-duration
 * fields filled by Gson. Equality goes by the inherited id field.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class FansUser extends BaseUser {

    //******** server fill ********//
    @SerializedName("sign")
    public String sign;
    /**
     * The JSON key "bind" maps to this boolean.
     */
    @SerializedName("bind")
    public boolean bindPhone;
    @SerializedName("password_visit")
    public String passwordVisit;
    @SerializedName("count_child")
    public int countChild;
    @SerializedName("pid")
    public String pid;

    @SerializedName("time_register")
    public String dateRegister;
    @SerializedName("time_crown")
    public String dateCrown;
    @SerializedName("time_vip")
    public String dateVip;
    @SerializedName("username")
    public String username;

    @SerializedName("ip_register")
    public String ipRegister;
    @SerializedName("ip_login")
    public String ipLogin;
    @SerializedName("time_login")
    public String dateLogin;


    @SerializedName("money")
    public float money;
    @SerializedName("money_tax")
    public float moneyTax;
    @SerializedName("money_cash")
    public float moneyCash;

    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("followed_by_duration")
    public String followed_by_duration;

    @SerializedName("follow_duration")
    public String follow_duration;

    //******** self ********//

    @Override
    public boolean equals(Object o) {
        // Compares the BaseUser id field directly. A null id is equal only to the same instance,
        // and any object that is not a FansUser is unequal.
        if (this == o) {
            return true;
        }
        if (id == null || !(o instanceof FansUser)) {
            return false;
        }
        return id.equals(((FansUser) o).id);
    }


}
