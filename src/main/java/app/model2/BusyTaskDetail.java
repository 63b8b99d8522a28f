/*
 * Extends BusyTask with the list of users who took the task and its refund record. It changes
 * status() only for state code 0, and every other code still uses BusyTask's message.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusyTaskDetail extends BusyTask {

    @SerializedName("receive_users")
    public List<BusyUser> users;

    @SerializedName("refund")
    public Refund refund;

    @Override
    public String status() {

        // For example, code 3 returns BusyTask's refund-in-progress message, while code 0 returns
        // the longer "published, waiting for users" message instead of the plain waiting text.
        if (stateCode != 0) {

            return super.status();

        } else {

            return "任务已发布成功，等待用户接任务";

        }

    }

    /**
     * 退款信息
     */
    public static class Refund {

        @SerializedName("id")
        public int id;

        @SerializedName("out_refund_no")
        public String out_refund_no;

        @SerializedName("out_trade_no")
        public String out_trade_no;

        @SerializedName("refund_fee")
        public String refund_fee;

        @SerializedName("refund_desc")
        public String refund_desc;

        @SerializedName("transaction_id")
        public String transaction_id;

        @SerializedName("pay_type")
        public String pay_type;

        @SerializedName("status_accout")
        public boolean status_accout;

        @SerializedName("money")
        public String money;


        /**
         * status_audit is an int and status_accout is a boolean, so the JSON must deliver them in
         * those types for Gson to parse them.
         */
        @SerializedName("status_audit")
        public int status_audit;

        @SerializedName("task_order_id")
        public int task_order_id;

        @SerializedName("user_id")
        public int user_id;

        @SerializedName("time_create")
        public String time_create;

        @SerializedName("time_update")
        public String time_update;

    }

}
