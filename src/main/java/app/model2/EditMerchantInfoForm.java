/*
 * Request body for editing a merchant group's profile: name, avatar, cover, description, store
 * name and address with province, city and district, and type. Each field is sent under its JSON
 * key.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class EditMerchantInfoForm {
    @SerializedName("group_id")
    public String group_id;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("cover")
    public String cover;
    @SerializedName("group_desc")
    public String group_desc;
    @SerializedName("store_name")
    public String store_name;
    @SerializedName("store_addr")
    public String store_addr;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("district")
    public String district;
    @SerializedName("type")
    public String type;
}
