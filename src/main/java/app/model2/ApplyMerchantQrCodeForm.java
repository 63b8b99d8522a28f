/*
 * Gson-mapped form for requesting a merchant QR code with a delivery address. canSub gates
 * submission on the required fields, and toString prints them.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 申请商户二维码表单
 */

public class ApplyMerchantQrCodeForm {
    @SerializedName("type")
    public String type;
    @SerializedName("group_id")
    public String group_id;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("area")
    public String area;
    @SerializedName("address")
    public String address;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("consignee")
    public String consignee;
    @SerializedName("pic")
    public String pic;

    /**
     * Returns false on the first field that is null or empty. Eight fields are checked: group_id,
     * mobile, consignee, type, province, city, area and address. pic is not checked, so the form
     * can pass without it.
     */
    public boolean canSub() {
        if (TextUtils.isEmpty(group_id)) {
            return false;
        }

        if (TextUtils.isEmpty(mobile)) {
            return false;
        }

        if (TextUtils.isEmpty(consignee)) {
            return false;
        }

        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (TextUtils.isEmpty(province)) {
            return false;
        }
        if (TextUtils.isEmpty(city)) {
            return false;
        }
        if (TextUtils.isEmpty(area)) {
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            return false;
        }

        return true;

    }

    /**
     * Lists every field except pic.
     */
    @Override
    public String toString() {
        return "ApplyMerchantQrCodeForm{" +
                "type='" + type + '\'' +
                ", group_id='" + group_id + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", mobile='" + mobile + '\'' +
                ", consignee='" + consignee + '\'' +
                '}';
    }
}
