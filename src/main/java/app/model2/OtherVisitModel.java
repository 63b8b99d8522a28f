/*
 * Adds id, order_by, type and user_id string keys to the paging fields inherited from
 * NewPageInfoModel.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class OtherVisitModel extends NewPageInfoModel {
    @SerializedName("id")
    public String id;
    @SerializedName("order_by")
    public String order_by;
    @SerializedName("type")
    public String type;
    @SerializedName("user_id")
    public String user_id;
}
