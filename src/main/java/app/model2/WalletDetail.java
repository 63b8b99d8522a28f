/*
 * Carries a wallet summary as plain mutable state: an outer object with several bill link strings
 * and a tips string, plus a nested counter of amounts. Every getter returns its field as stored
 * and every setter overwrites it, with no parsing, checks or defaults, so each field reads null
 * until its setter runs. Amounts in the counter are held as String, so any arithmetic or
 * comparison is left to callers, who must parse the text and handle null, empty or malformed
 * values themselves.
 */
package app.model2;

public class WalletDetail {

    /**
     * Null until setCounter is called. getCounter hands back this same reference, so changes made
     * through the returned object show up in this WalletDetail too.
     */
    private CounterBean counter;
    /**
     * The four bill_* link fields are independent: none falls back to another when null. bill_url
     * here is also a separate value from CounterBean.billUrl.
     */
    private String bill_confirm_url;
    private String bill_not_confirm_url;
    private String bill_cancel_url;
    private String bill_url;
    private String rice_trans_tips;


    public String getBill_cancel_url() {
        return bill_cancel_url;
    }

    public String getBill_confirm_url() {
        return bill_confirm_url;
    }

    public String getBill_not_confirm_url() {
        return bill_not_confirm_url;
    }

    public String getBill_url() {
        return bill_url;
    }

    public CounterBean getCounter() {
        return counter;
    }

    public String getRice_trans_tips() {
        return rice_trans_tips;
    }

    public void setBill_cancel_url(String bill_cancel_url) {
        this.bill_cancel_url = bill_cancel_url;
    }

    public void setBill_confirm_url(String bill_confirm_url) {
        this.bill_confirm_url = bill_confirm_url;
    }

    public void setBill_not_confirm_url(String bill_not_confirm_url) {
        this.bill_not_confirm_url = bill_not_confirm_url;
    }

    public void setBill_url(String bill_url) {
        this.bill_url = bill_url;
    }

    public void setCounter(CounterBean counter) {
        // Replaces the reference outright. Passing null clears the counter, and an earlier
        // CounterBean is neither copied nor merged.
        this.counter = counter;
    }

    public void setRice_trans_tips(String rice_trans_tips) {
        this.rice_trans_tips = rice_trans_tips;
    }

    /**
     * Static nested, so it can be built without an outer instance; it holds no link back to the
     * WalletDetail that contains it.
     */
    public static class CounterBean {

        /**
         * Every amount below is raw text stored as given. Nothing here keeps them consistent with
         * each other, for example a total matching the sum of its parts.
         */
        private String money;
        private String money_confirm;
        private String money_wait_confirm;
        private String total_profits;
        private String money_cashout;
        private String money_ads;
        private String money_tax;
        private String money_rice;
        private String money_canceled;
        private String can_trans_rice_money;
        private String frozen_money;
        /**
         * Set and read apart from the outer bill_url; reading one never returns the other, so
         * callers that want a single link must pick which one to read.
         */
        private String billUrl;

        public String getBillUrl() {
            return billUrl;
        }

        public String getCan_trans_rice_money() {
            return can_trans_rice_money;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_ads() {
            return money_ads;
        }

        public String getMoney_canceled() {
            return money_canceled;
        }

        public String getMoney_cashout() {
            return money_cashout;
        }

        public String getMoney_confirm() {
            return money_confirm;
        }

        public String getMoney_rice() {
            return money_rice;
        }

        public String getMoney_tax() {
            return money_tax;
        }

        public String getMoney_wait_confirm() {
            return money_wait_confirm;
        }

        public String getTotal_profits() {
            return total_profits;
        }

        public void setBillUrl(String billUrl) {
            this.billUrl = billUrl;
        }

        public void setCan_trans_rice_money(String can_trans_rice_money) {
            this.can_trans_rice_money = can_trans_rice_money;
        }

        public void setFrozen_money(String frozen_money) {
            this.frozen_money = frozen_money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMoney_ads(String money_ads) {
            this.money_ads = money_ads;
        }

        public void setMoney_canceled(String money_canceled) {
            this.money_canceled = money_canceled;
        }

        public void setMoney_cashout(String money_cashout) {
            this.money_cashout = money_cashout;
        }

        public void setMoney_confirm(String money_confirm) {
            this.money_confirm = money_confirm;
        }

        public void setMoney_rice(String money_rice) {
            this.money_rice = money_rice;
        }

        public void setMoney_tax(String money_tax) {
            this.money_tax = money_tax;
        }

        public void setMoney_wait_confirm(String money_wait_confirm) {
            this.money_wait_confirm = money_wait_confirm;
        }

        public void setTotal_profits(String total_profits) {
            this.total_profits = total_profits;
        }
    }
}
