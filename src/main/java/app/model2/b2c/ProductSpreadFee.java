/*
 * Carries three amounts as strings under the JSON keys user, gold and vip, without parsing them.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 返利数
 */
public class ProductSpreadFee  implements Serializable{

    @SerializedName("user")
    public String user;
    @SerializedName("gold")
    public String gold;
    @SerializedName("vip")
    public String vip;
}
