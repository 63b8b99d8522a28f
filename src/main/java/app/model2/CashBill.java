/*
 * Gson model of one cash-out record, plus helpers that format the payout account and turn the
 * numeric status into flags and a label. Status 2 counts as success and 3 as failure, and done()
 * is true for either of them.
 */
package app.model2;

import android.text.TextUtils;

import app.util.FormatUtils;

import com.google.gson.annotations.SerializedName;

public class CashBill {

    @SerializedName("id")
    public int indexId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("order_no")
    public String order;
    @SerializedName("name")
    public String name;
    @SerializedName("money")
    public String money;
    /** 到账金额。 */
    @SerializedName("money_tax")
    public String moneyTax;
    @SerializedName("time_create")
    public String dateCreate;
    @SerializedName("time_day")
    public String dateDay;
    @SerializedName("time_hours")
    public String dateHour;
    @SerializedName("time_shenhe")
    public String dateShenhe;
    /** 状态。*/
    @SerializedName("status")
    public int state;
    @SerializedName("note")
    public String note;
    @SerializedName("cardname")
    public String cardType;
    @SerializedName("admin_id")
    public String adminId;
    @SerializedName("alipay_order_id")
    public Object alipayOrderId;
    @SerializedName("time_success")
    public Object timeSuccess;
    @SerializedName("total_money")
    public String total_money;
    @SerializedName("realname_star")
    public String realNameS;
    @SerializedName("no_star")
    public String accountNumS;

    /**
     * Either the bank_name or the target_name JSON key fills this field.
     */
    @SerializedName(value = "bank_name", alternate = "target_name")
    public String bankName;
    @SerializedName("realname")
    public String realName;
    @SerializedName("no")
    public String accountNum;
    @SerializedName("ico")
    public String icon;

    /** 线下订单 id。 */
    @SerializedName("offline_order_id")
    public String offlineOrderId;

    @SerializedName("platform_transfer_way")
    public String transferWay;

    /**
     * Builds "bank[ cardType](name number)", passing the masked value first to
     * FormatUtils.firstNonEmpty for both number and name. For example, bank "X", card type
     * "Debit", name "Z*" and number "**1234" give "X Debit(Z* **1234)". With an empty card type
     * and an empty name the result is "X(**1234)".
     */
    public String account() {
        String num = FormatUtils.firstNonEmpty(accountNumS, accountNum);
        String realName = FormatUtils.firstNonEmpty(realNameS, this.realName);
        String account = bankName;
        if (!TextUtils.isEmpty(cardType)) {
            account += " " + cardType;
        }
        account += "(";
        if (!TextUtils.isEmpty(realName)) {
            account += realName + " ";
        }
        account += num;
        account += ")";

        return account;
    }

    public String id() {
        return String.valueOf(indexId);
    }

    /**
     * 是否成功。
     * @return 是当状态为【已到账】时，返回 true。
     */
    public boolean success() {
        return state == 2;
    }

    /**
     * 是否为失败。
     * @return 是当状态为【审核不通过】时，返回 true。
     */
    public boolean failed() {
        return state == 3;
    }

    /**
     * 是否以成功或失败结束。
     * @return 是则返回 true，否则 false。
     */
    public boolean done() {
        // True exactly when success() or failed() would be true.
        return state == 2 || state == 3;
    }

    /**
     * 获取状态。
     * @return 已申请、提现中、已到账或审核不通过。
     */
    public String status() {
        // States 0 to 3 map to applied, in progress, arrived and rejected labels; any other value
        // yields an empty string.
        switch (state) {
            case 0:  return "已申请";
            case 1:  return "提现中";
            case 2:  return "已到账";
            case 3:  return "审核不通过";
            default: return "";
        }
    }
}
