/*
 * Plain getter/setter bean for cash-out settings and tips, with nested beans for the
 * minimum-amount tip and the count tip. It has no @SerializedName annotations, so Gson matches
 * JSON keys to these snake_case field names directly, and renaming a field changes the key it
 * reads. Every value, amounts and counts included, is kept as a String.
 */
package app.model2;

public class CashModel {


    /**
     * cashout_min_money_open : 100.00
     * cashout_count : 今日提款0次，最多1次,超过次数需要增加提款金额
     * cashout_desc : 需满100微信可提现
     * cashout_min_money : 10.00
     * cashout_time : 当日提现，次日到账
     * min_money_tips : {"title":"满足<100.00元，可微信提现","sub_title":"剩余可提现：<10.00元","status":"1","status_sub_title":""}
     * cashout_count_tips : {"title":"超过次数需要增加提款金额","sub_title":"已提现0/1次","status":"","count":"0","is_outof_num":"1"}
     * share_url : 分享链接
     * user_invite_num : 0
     */

    private String cashout_min_money_open;
    /**
     * Going by the sample above, this holds a display sentence rather than a number.
     */
    private String cashout_count;
    private String cashout_desc;
    /**
     * A decimal amount kept as text, such as "10.00"; parse it before comparing.
     */
    private String cashout_min_money;
    private String cashout_time;
    /**
     * Filled from the nested min_money_tips object.
     */
    private MinMoneyTipsBean min_money_tips;
    /**
     * Filled from the nested cashout_count_tips object.
     */
    private CashoutCountTipsBean cashout_count_tips;
    private String share_url;
    /**
     * A count kept as text, "0" in the sample.
     */
    private String user_invite_num;

    /**
     * Each getter returns null when its key was missing from the JSON.
     */
    public String getCashout_min_money_open() {
        return cashout_min_money_open;
    }

    public void setCashout_min_money_open(String cashout_min_money_open) {
        this.cashout_min_money_open = cashout_min_money_open;
    }

    public String getCashout_count() {
        return cashout_count;
    }

    public void setCashout_count(String cashout_count) {
        this.cashout_count = cashout_count;
    }

    public String getCashout_desc() {
        return cashout_desc;
    }

    public void setCashout_desc(String cashout_desc) {
        this.cashout_desc = cashout_desc;
    }

    public String getCashout_min_money() {
        return cashout_min_money;
    }

    public void setCashout_min_money(String cashout_min_money) {
        this.cashout_min_money = cashout_min_money;
    }

    public String getCashout_time() {
        return cashout_time;
    }

    public void setCashout_time(String cashout_time) {
        this.cashout_time = cashout_time;
    }

    public MinMoneyTipsBean getMin_money_tips() {
        return min_money_tips;
    }

    public void setMin_money_tips(MinMoneyTipsBean min_money_tips) {
        this.min_money_tips = min_money_tips;
    }

    public CashoutCountTipsBean getCashout_count_tips() {
        return cashout_count_tips;
    }

    public void setCashout_count_tips(CashoutCountTipsBean cashout_count_tips) {
        this.cashout_count_tips = cashout_count_tips;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getUser_invite_num() {
        return user_invite_num;
    }

    public void setUser_invite_num(String user_invite_num) {
        this.user_invite_num = user_invite_num;
    }

    /**
     * Fields of the min_money_tips object. Its status also arrives as text, such as "1".
     */
    public static class MinMoneyTipsBean {
        /**
         * title : 满足<100.00元，可微信提现
         * sub_title : 剩余可提现：<10.00元
         * status : 1
         * status_sub_title :
         */

        private String title;
        private String sub_title;
        private String status;
        private String status_sub_title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_sub_title() {
            return status_sub_title;
        }

        public void setStatus_sub_title(String status_sub_title) {
            this.status_sub_title = status_sub_title;
        }
    }

    /**
     * Fields of the cashout_count_tips object. Only title, sub_title, count and is_outof_num are
     * read, and Gson ignores any other key in that object.
     */
    public static class CashoutCountTipsBean {
        /**
         * title : 超过次数需要增加提款金额
         * sub_title : 已提现0/1次
         * status :
         * count : 0
         * is_outof_num : 1
         */

        private String title;
        private String sub_title;
        /**
         * A count kept as text, "0" in the sample.
         */
        private String count;
        /**
         * A flag kept as text, "1" in the sample.
         */
        private String is_outof_num;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getIs_outof_num() {
            return is_outof_num;
        }

        public void setIs_outof_num(String is_outof_num) {
            this.is_outof_num = is_outof_num;
        }
    }
}
