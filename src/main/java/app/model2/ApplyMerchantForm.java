/*
 * Gson-mapped merchant application form whose fields are sent as JSON keys. canSub checks that
 * every required value is present before the form may be submitted, and toString prints all
 * fields.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 申请商户表单
 */

public class ApplyMerchantForm {
    @SerializedName("group_id")
    public String group_id;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("logo")
    public String logo;
    @SerializedName("company_name")
    public String company_name;
    @SerializedName("license_code")
    public String license_code;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("license")
    public String license;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("district")
    public String district;
    @SerializedName("address")
    public String address;
    @SerializedName("legal_id_no")
    public String legal_id_no;
    @SerializedName("legal_name")
    public String legal_name;
    @SerializedName("legal_id_card")
    public String legal_id_card;
    @SerializedName("legal_id_card_back")
    public String legal_id_card_back;

    /**
     * Returns false at the first required field that TextUtils.isEmpty reports as null or "".
     * Thirteen fields are required one by one, and the last check needs at least one of province,
     * city or district.
     */
    public boolean canSub() {
        if (TextUtils.isEmpty(legal_id_no)) {
            return false;
        }

        if (TextUtils.isEmpty(group_id)) {
            return false;
        }

        if (TextUtils.isEmpty(license_code)) {
            return false;
        }

        if (TextUtils.isEmpty(company_name)) {
            return false;
        }

        if (TextUtils.isEmpty(mobile)) {
            return false;
        }

        if (TextUtils.isEmpty(logo)) {
            return false;
        }


        if (TextUtils.isEmpty(name)) {
            return false;
        }

        if (TextUtils.isEmpty(type)) {
            return false;
        }

        if (TextUtils.isEmpty(license)) {
            return false;
        }

        if (TextUtils.isEmpty(address)) {
            return false;
        }

        if (TextUtils.isEmpty(legal_name)) {
            return false;
        }

        if (TextUtils.isEmpty(legal_id_card)) {
            return false;
        }
        if (TextUtils.isEmpty(legal_id_card_back)) {
            return false;
        }

        // 省、市、区至少填写一项
        if (TextUtils.isEmpty(district) &
                TextUtils.isEmpty(province) &
                TextUtils.isEmpty(city)) {
            return false;
        }

        return true;

    }

    /**
     * Prints all sixteen fields; unset ones appear as the text null.
     */
    @Override
    public String toString() {
        return "ApplyMerchantForm{" +
                "group_id='" + group_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", logo='" + logo + '\'' +
                ", company_name='" + company_name + '\'' +
                ", license_code='" + license_code + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", license='" + license + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", legal_id_no='" + legal_id_no + '\'' +
                ", legal_name='" + legal_name + '\'' +
                ", legal_id_card='" + legal_id_card + '\'' +
                ", legal_id_card_back='" + legal_id_card_back + '\'' +
                '}';
    }
}
