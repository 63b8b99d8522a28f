/*
 * Gson-mapped request with token, opToken, operator and md5 strings, each sent under its own name.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 一键登录表单
 */
public class QuickLoginForm {
    @SerializedName("token")
    public String token;
    @SerializedName("opToken")
    public String opToken;
    @SerializedName("operator")
    public String operator;

    @SerializedName("md5")
    public String md5;
}
