/*
 * Gson model for the apply-detail response, with one object per form step. Each step reuses the
 * matching ApplyForm section class, so its fields map from the same JSON names; only step one adds
 * fields of its own.
 */
package cn.fenberel.library.merchant_ca.model;

import com.google.gson.annotations.SerializedName;

/**
 * Title:      申请详情
 */
public class ApplyDetail {

    @SerializedName("step_one")
    public StepOne stepOne;
    @SerializedName("step_two")
    public StepTwo stepTwo;
    @SerializedName("step_three")
    public StepThree stepThree;

    /**
     * Adds the review status, whether each category needs a licence (as a string), and display
     * names for the categories and the region.
     */
    public static class StepOne extends ApplyForm.StoreInfo {

        @SerializedName("status")
        public String status;
        @SerializedName("main_category_need_licence")
        public String mainCategoryNeedLicence;
        @SerializedName("assistant_category_need_licence")
        public String assistantCategoryNeedLicence;
        @SerializedName("main_category_name")
        public String mainCategoryName;
        @SerializedName("assistant_category_name")
        public String assistantCategoryName;
        @SerializedName("province_name")
        public String provinceName;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("district_name")
        public String districtName;

    }

    public static class StepTwo extends ApplyForm.LicenceInfo {

    }

    public static class StepThree extends ApplyForm.IdentityInfo {

    }
}
