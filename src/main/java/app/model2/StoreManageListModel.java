/*
 * Gson-mapped store list response: a list of ListData entries plus a deal_number count, with
 * per-entry helpers that turn raw strings into display values.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商家
 **/
public class StoreManageListModel {

    @SerializedName("list")
    public List<ListData> list;
    @SerializedName("deal_number")
    public int deal_number;


    public static class ListData {

        @SerializedName("coupon_tips")
        public String coupon_tips;
        @SerializedName("group_tips")
        public String group_tips;
        @SerializedName("id")
        public String id;
        @SerializedName("logo")
        public String logo;
        @SerializedName("main_store")
        public String main_store;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("name")
        public String name;


        public String getCouponTips() {
            return coupon_tips;
        }

        public String getGroupTips() {
            return group_tips;
        }

        //是否为主商家
        public boolean isMainStore() {
            // Only the exact string "1" counts; null or any other value gives false.
            return "1".equals(main_store);
        }

        public String getShowMobile() {
            // Numbers longer than 8 characters keep the first 4 and the last 3 characters with
            // **** between them, so "12345678901" gives "1234****901"; null or shorter values are
            // returned unchanged.
            if (mobile != null && mobile.length() > 8) {
                return mobile.substring(0, 4) + "****" + mobile.substring(mobile.length() - 3);
            }
            return mobile;
        }

    }
}
