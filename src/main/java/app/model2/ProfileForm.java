/*
 * User profile fields bound by Gson, plus helpers that turn optional values into display text and
 * completeness checks. The helpers use TextUtils.isEmpty, so null and an empty string count the
 * same.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ProfileForm {

    @SerializedName("uid")
    public String uid;
    @SerializedName("sign")
    public String sign;
    @SerializedName("sex")
    public String sex;
    @SerializedName("shenfenzheng")
    public String idcardId;
    @SerializedName("realname")
    public String idcardName;
    @SerializedName("bankcard")
    public String bankcard;
    /**
     * Written under the key pro but read from either pro or province, since Gson accepts the
     * alternate name on input.
     */
    @SerializedName(alternate = "province", value = "pro")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("area")
    public String area;
    @SerializedName("address")
    public String address;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("time_birthday")
    public String birthday;
    @SerializedName("pic")
    public String head;
    @SerializedName("pic_back")
    public String back;
    @SerializedName("pic_sfz")
    public String idcardA;
    @SerializedName("pic_sfz_bg")
    public String idcardB;
    @SerializedName("pic_qrcode")
    public String qrcode;
    @SerializedName("alipay_account")
    public String alipayId;
    @SerializedName("alipay_realname")
    public String alipayName;
    @SerializedName("nickname")
    public String name;
    /**
     * A boxed Boolean, so an absent key stays null rather than false; isAutoPlay collapses null to
     * false.
     */
    @SerializedName("is_auto_play")
    public Boolean autoPlay;

    /**
     * Falls back to a fixed Chinese placeholder saying the user has written nothing when sign is
     * null or empty; a single space is not empty and is returned as is.
     */
    public String getShowSignText() {
        return TextUtils.isEmpty(sign) ? "这个人很懒，什么话也没说" : sign;
    }

    public boolean isAutoPlay() {
        return autoPlay != null && autoPlay;
    }

    public boolean alipayOK() {
        return !TextUtils.isEmpty(alipayName) && !TextUtils.isEmpty(alipayId);
    }

    public boolean idcardOK() {
        return !TextUtils.isEmpty(idcardName) && !TextUtils.isEmpty(idcardId);
    }

}
