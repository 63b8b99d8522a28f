/*
 * Holds the merchant application as three sections, store, licence and identity, each mapped to
 * form field names by its SerializedName annotations and each carrying the shared apply and store
 * ids from BaseInfo. The constructor creates all sections, so callers can fill fields at once, and
 * setIdentifiers copies ids returned by the server into all three so every step's request carries
 * them. StoreService sends each section as its own request body. StoreInfo also packs the
 * other-platform checkboxes into a comma-separated code string and checks it back.
 */
package cn.fenberel.library.merchant_ca.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Title:      申请信息表单
 */
public class ApplyForm implements Serializable {

    /**
     * All three sections are created here so that setIdentifiers and the per-step requests never
     * see a null section.
     */
    public ApplyForm() {
        storeInfo = new StoreInfo();
        licenceInfo = new LicenceInfo();
        identityInfo = new IdentityInfo();
    }

    public StoreInfo storeInfo;
    public LicenceInfo licenceInfo;
    public IdentityInfo identityInfo;

    /**
     * Copies both ids into every section; a null storeIdentifier throws, and null ids inside it
     * are copied as null.
     */
    public void setIdentifiers(cn.fenberel.library.merchant_ca.model.StoreIdentifier storeIdentifier) {

        storeInfo.applyId = storeIdentifier.applyId;
        storeInfo.storeId = storeIdentifier.storeId;

        licenceInfo.applyId = storeIdentifier.applyId;
        licenceInfo.storeId = storeIdentifier.storeId;

        identityInfo.applyId = storeIdentifier.applyId;
        identityInfo.storeId = storeIdentifier.storeId;

    }

    /**
     * Shared by all three sections, so each step's body carries apply_id and store_id.
     */
    public static class BaseInfo implements Serializable {

        @SerializedName("apply_id")
        public String applyId;
        @SerializedName("store_id")
        public String storeId;

    }

    /**
     * 门店信息
     */
    public static class StoreInfo extends BaseInfo {

        @SerializedName("contact_name")
        public String contactName;
        @SerializedName("contact_phone")
        public String contactPhone;
        @SerializedName("store_type")
        public String storeType;
        @SerializedName("main_category")
        public String mainCategory;
        @SerializedName("assistant_category")
        public String assistantCategory;
        @SerializedName("logo")
        public String logo;
        /**
         * Coordinates are strings, as is every field in these sections.
         */
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("store_position")
        public String storePosition;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("district")
        public String district;
        @SerializedName("address")
        public String address;
        @SerializedName("house_number")
        public String houseNumber;
        @SerializedName("main_store")
        public String mainStore;
        @SerializedName("name")
        public String name;
        @SerializedName("facade")
        public String facade;
        @SerializedName("environment")
        public String environment;
        /**
         * Comma-separated platform codes, written by setOtherPlatformTypes and read by
         * containsPlatform.
         */
        @SerializedName("other_platform")
        public String otherPlatform;

        /**
         * Builds otherPlatform from the four flags in a fixed order as codes 1 to 4, with a comma
         * only between codes. Example: only the first and third flags set gives "1,3"; no flags
         * set gives the empty string.
         */
        public void setOtherPlatformTypes(boolean meituan, boolean ele, boolean baidu, boolean amap) {
            StringBuffer buffer = new StringBuffer();
            if (meituan) {
                buffer.append("1");
            }
            if (ele) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append("2");
            }
            if (baidu) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append("3");
            }
            if (amap) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append("4");
            }
            this.otherPlatform = buffer.toString();
        }

        /**
         * Substring check on otherPlatform: with "1,3", containsPlatform("3") is true and
         * containsPlatform("2") is false; a null or empty otherPlatform returns false.
         */
        public boolean containsPlatform(String platform) {
            return !TextUtils.isEmpty(otherPlatform) && otherPlatform.indexOf(platform) >= 0;
        }

    }

    /**
     * 证照信息
     */
    public static class LicenceInfo extends BaseInfo {

        /**
         * Two field groups share this class, the licence_ fields and the business-licence fields
         * from business_license on; both belong to the one object StoreService posts for step two.
         */
        @SerializedName("licence")
        public String licence;
        @SerializedName("licence_legal_person")
        public String licenceLegalPerson;
        @SerializedName("licence_number")
        public String licenceNumber;
        @SerializedName("licence_place")
        public String licencePlace;
        @SerializedName("licence_expire")
        public String licenceExpire;
        @SerializedName("licence_manager")
        public String licenceManager;
        @SerializedName("licence_registration_number")
        public String licenceRegistrationNumber;
        @SerializedName("licence_main_format")
        public String licenceMainFormat;
        @SerializedName("licence_business_scope")
        public String licenceBusinessScope;
        @SerializedName("licence_issue_date")
        public String licenceIssueDate;
        @SerializedName("licence_residence")
        public String licenceResidence;
        @SerializedName("business_license")
        public String businessLicense;
        @SerializedName("registration_number")
        public String registrationNumber;
        @SerializedName("name")
        public String name;
        @SerializedName("legal_person")
        public String legalPerson;
        @SerializedName("place")
        public String place;
        @SerializedName("expire")
        public String expire;
        @SerializedName("register_time")
        public String registerTime;
        @SerializedName("issuing_authority")
        public String issuingAuthority;
        @SerializedName("approval_time")
        public String approvalTime;

    }

    /**
     * 身份信息
     */
    public static class IdentityInfo extends BaseInfo {

        /**
         * The two card images and the hold picture are stored as strings next to the name, number
         * and phone text fields.
         */
        @SerializedName("identity_card_front")
        public String identityCardFront;
        @SerializedName("identity_card_back")
        public String identityCardBack;
        @SerializedName("id_name")
        public String idName;
        @SerializedName("id_number")
        public String idNumber;
        @SerializedName("id_phone")
        public String idPhone;
        @SerializedName("id_hold_picture")
        public String idHoldPicture;

    }

}
