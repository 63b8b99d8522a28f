/*
 * Gson-mapped update request. The constructor requires the store id, while description, logo and
 * background stay null until they are set.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class StoreUpdateForm {
    // 商家id
    @SerializedName("store_id")
    public String store_id;
    // 商家详情
    @SerializedName("description")
    public String description;
    // 商家头像
    @SerializedName("logo")
    public String logo;
    // 商家 顶部背景
    @SerializedName("background")
    public String background;

    public StoreUpdateForm(String sid) {
        store_id = sid;
    }
}
