/*
 * Holds the address fields sent when adding an address, each bound to its JSON key by
 * @SerializedName, and uses canSub to report whether the required ones are filled.
 */
package app.model2.oto;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * OTO地址表单
 */
public class AddAddressForm {

    @SerializedName("addrAddress")
    public String addrAddress;//市区

    @SerializedName("addrAddressDetail")
    public String addrAddressDetail;//位置信息

    @SerializedName("addrAreaName")
    public String addrAreaName;//区县

    @SerializedName("addrCityName")
    public String addrCityName;//城市

    @SerializedName("addrMobile")
    public String addrMobile;//手机

    @SerializedName("addrProvinceName")
    public String addrProvinceName;//省份

    @SerializedName("addrRealName")
    public String addrRealName;//姓名

    @SerializedName("houseNumber")
    public String houseNumber;//门牌号码

    @SerializedName("id")
    public String id;

    @SerializedName("label")
    public String label;//标签

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("sex")
    public String sex;

    /**
     * Returns true only when longitude, latitude, addrRealName, addrMobile and houseNumber are all
     * non-null and non-empty; TextUtils.isEmpty treats null and "" alike, while a lone space
     * counts as filled. Province, city and area names, detail, label, sex and id are not checked.
     */
    public boolean canSub() {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)
                || TextUtils.isEmpty(addrRealName) || TextUtils.isEmpty(addrMobile)
                || TextUtils.isEmpty(houseNumber)) {
            return false;
        }
        return true;
    }
}
