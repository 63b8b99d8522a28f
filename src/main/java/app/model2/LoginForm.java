/*
 * Carries phone, code and password form fields to Gson under snake-case keys; confirmPasswords
 * checks the new password against its confirmation.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class LoginForm {
    @SerializedName("mobile")
    public String phone;
    @SerializedName("code")
    public String code;
    /**
     * Shares the key code with the field above, but transient makes Gson skip it, so only code is
     * written or read.
     */
    @SerializedName("code")
    public transient String authCode;
    @SerializedName("password")
    public String password;
    @SerializedName("password_old")
    public String password0;
    @SerializedName("pid")
    public String pid;
    @SerializedName("password_confirm")
    public String password2;
    @SerializedName("sid")
    public String sid;

    /**
     * Returns true when either field is null, so only a pair that is set and differs fails; "abc"
     * against "abd" gives false.
     */
    public boolean confirmPasswords() {
        if (password!=null&&password2!=null) {
            return password.equals(password2);
        }
        return true;
    }
}
