/*
 * Flat form with nine public string fields for a group goods entry. Each @SerializedName repeats
 * its field name, so the JSON keys Gson reads and writes match the field names exactly.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class GroupGoodsForm {
    @SerializedName("id")
    public String id;
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    @SerializedName("discount")
    public String discount;
    @SerializedName("price")
    public String price;
    @SerializedName("category")
    public String category;
    @SerializedName("images")
    public String images;
    @SerializedName("is_online")
    public String is_online;
    @SerializedName("group_id")
    public String group_id;
}
