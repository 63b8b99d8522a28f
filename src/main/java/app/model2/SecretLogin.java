/*
 * Gson-mapped form with code, sid and two password fields, sent as password_visit and
 * password_visit_repeat.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class SecretLogin {
    @SerializedName("code")
    public String code;
    @SerializedName("sid")
    public String sid;
    @SerializedName("password_visit")
    public String pwd;
    @SerializedName("password_visit_repeat")
    public String pwd2;
}
