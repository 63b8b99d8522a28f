/*
 * Copies wallet figures from a UserProfile into a separate object: balance, total revenue, frozen,
 * cashed-out, tax, withdrawable and monthly tax amounts, the bill url, and a cash time and
 * description. All values stay strings as the profile holds them. After construction it keeps no
 * link to the profile, so later profile changes are not seen and the setters change only this
 * object.
 */
package app.model2;

public class MyWallet {

    private String balance;
    private String totalRevenueMoney;
    private String frozenMoney;
    private String cashWithdrawalMoney;
    private String taxMoney;
    private String canWithdrawalMoney;
    private String monthTax;
    private String billUrl;

    /**
     * Keep the snake-case names of their profile fields, unlike the camel-case fields above.
     */
    private String cash_time;
    private String cash_desc;

    /**
     * Reads ten profile fields once; a null profile throws NullPointerException, and null fields
     * stay null here. Several names change, such as money to balance, money_all to
     * totalRevenueMoney and money_allow to canWithdrawalMoney.
     */
    public MyWallet(UserProfile profile) {
        this.balance = profile.money;
        this.totalRevenueMoney = profile.money_all;
        this.frozenMoney = profile.frozen_money;
        this.cashWithdrawalMoney = profile.money_cashout;
        this.taxMoney = profile.moneyTax;
        this.canWithdrawalMoney = profile.money_allow;
        this.monthTax = profile.month_tax;
        this.billUrl = profile.bill_url;
        this.cash_time = profile.cash_time;
        this.cash_desc = profile.cash_desc;
    }

    public String getBalance() {
        return balance;
    }

    public String getBillUrl() {
        return billUrl;
    }

    public String getCanWithdrawalMoney() {
        return canWithdrawalMoney;
    }

    public String getCashWithdrawalMoney() {
        return cashWithdrawalMoney;
    }

    public String getCash_desc() {
        return cash_desc;
    }

    public String getCash_time() {
        return cash_time;
    }

    public String getFrozenMoney() {
        return frozenMoney;
    }

    public String getMonthTax() {
        return monthTax;
    }

    public String getTaxMoney() {
        return taxMoney;
    }

    public String getTotalRevenueMoney() {
        return totalRevenueMoney;
    }

    /**
     * Updates only this copy; the UserProfile it came from keeps its old money value.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBillUrl(String billUrl) {
        this.billUrl = billUrl;
    }

    public void setCanWithdrawalMoney(String canWithdrawalMoney) {
        this.canWithdrawalMoney = canWithdrawalMoney;
    }

    public void setCashWithdrawalMoney(String cashWithdrawalMoney) {
        this.cashWithdrawalMoney = cashWithdrawalMoney;
    }

    public void setCash_desc(String cash_desc) {
        this.cash_desc = cash_desc;
    }

    public void setCash_time(String cash_time) {
        this.cash_time = cash_time;
    }

    public void setFrozenMoney(String frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public void setMonthTax(String monthTax) {
        this.monthTax = monthTax;
    }

    public void setTaxMoney(String taxMoney) {
        this.taxMoney = taxMoney;
    }

    public void setTotalRevenueMoney(String totalRevenueMoney) {
        this.totalRevenueMoney = totalRevenueMoney;
    }
}
