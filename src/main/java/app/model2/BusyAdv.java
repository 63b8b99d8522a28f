/*
 * Gson model of an ad published by a merchant, with helpers that produce values for list rows. The
 * numeric type code drives cancel, refundSuccess and status, while state returns the
 * server-supplied type_name as is. count and icon derive display values from the counters and the
 * picture list.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商家发布的广告
 */
public class BusyAdv {
    @SerializedName("id")
    public int id;
    /**
     * Gson reads this field from either "describe" or "content" and writes it back as "describe".
     */
    @SerializedName(value = "describe", alternate = {"content"})
    public String content;
    @SerializedName("count_read")
    public int countRead;
    @SerializedName("spread_count")
    public int countShare;
    @SerializedName("download_count")
    public int countDownload;
    @SerializedName("count_click")
    public int countClick;
    @SerializedName("name")
    public String name;
    @SerializedName("type_name")
    public String stateName;
    @SerializedName("type")
    public int stateCode;
    @SerializedName("money")
    public String money;
    @SerializedName("refund")
    public Refund refund;
    @SerializedName("status_refund")
    public int statusRefund;

    @SerializedName("pics")
    public List<String> pics;

    /**
     * True only for type 1, the code whose status text says the ad was published.
     */
    public boolean cancel() {
        return stateCode == 1;
    }

    /**
     * Adds the read, share and download counts; clicks are not included. Example: 10 reads, 2
     * shares and 1 download give 13.
     */
    public int count() {
        return countRead + countShare + countDownload;
    }

    /**
     * First picture entry, or null when the list is missing or empty, so callers must handle null.
     */
    public String icon() {
        return pics == null || pics.isEmpty() ? null : pics.get(0);
    }

    public boolean refundSuccess() {
        //5退款成功
        return stateCode == 5;
    }

    public String state() {
        return stateName;
    }

    /**
     * Returns a fixed message for codes 1 to 5; any other code, including 0, gives an empty string
     * rather than null.
     */
    public String status() {
        switch (stateCode) {
            case 1:
                return "广告已发布成功";
            case 2:
                return "广告推广中，请耐心等待完成";
            case 3:
                return "您发布的广告，已经全部完成啦！";
            case 4:
                return "广告退款中";
            case 5:
                return "广告已取消";
            default:
                return "";
        }
    }

    public static class Refund {
        @SerializedName("id")
        public int id;
        @SerializedName("user_id")
        public int user_id;
        @SerializedName("task_order_id")
        public int task_order_id;
        @SerializedName("out_trade_no")
        public String out_trade_no;
        @SerializedName("transaction_id")
        public String transaction_id;
        @SerializedName("out_refund_no")
        public String out_refund_no;
        @SerializedName("refund_fee")
        public String refund_fee;
        @SerializedName("money")
        public String money;
        @SerializedName("refund_desc")
        public String refund_desc;
        @SerializedName("status_accout")
        public boolean status_accout;
        @SerializedName("status_audit")
        public int status_audit;
        @SerializedName("pay_type")
        public String pay_type;
        @SerializedName("time_create")
        public String time_create;
        @SerializedName("time_update")
        public String time_update;
    }
}
