/*
 * Gson model for one page of application records: three counters and the list of items on the
 * page. Each item's copy_new flag is read through isCopyNew.
 */
package cn.fenberel.library.merchant_ca.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Title:      申请记录
 */
public class ApplyList {

    /**
     * Counters returned with every page, one per record state named by the field.
     */
    @SerializedName("deal_number")
    public int dealNumber;
    @SerializedName("audit_number")
    public int auditNumber;
    @SerializedName("finish_number")
    public int finishNumber;
    @SerializedName("list")
    public List<ApplyItem> items;

    public static class ApplyItem {

        @SerializedName("logo")
        public String logo;
        @SerializedName("title")
        public String title;
        @SerializedName("sub_title")
        public String subTitle;
        @SerializedName("time_text")
        public String timeText;
        @SerializedName("id")
        public String id;
        @SerializedName("deal_type")
        public String dealType;
        @SerializedName("store_id")
        public String storeId;
        @SerializedName("copy_new")
        public String copyNew;
        @SerializedName("name")
        public String name;

        /**
         * True only for the exact string "1"; null or any other value gives false.
         */
        public boolean isCopyNew() {
            return "1".equals(copyNew);
        }
    }
}
