/*
 * Gson model of one membership order: a numeric id, order number, name, type, amount as a string
 * and a creation time string.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class MemberOrder {
    @SerializedName("id")
    public int id;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("money")
    public String money;
    @SerializedName("time_create")
    public String timeCreate;
}
