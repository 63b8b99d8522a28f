/*
 * Gson fills status and msg from the reply's keys of the same names; the getters return them as
 * read, or null when absent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 账号封禁状态（/v2/ban-list/ban-status）；status 为 "2" 时不提示 msg
 */
public class AccountStatus {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
