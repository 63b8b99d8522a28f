/*
 * Gson-mapped request with mobile and img_code; type is "register" unless a caller overwrites it.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 验证码表单
 */
public class SmsCodeForm {
    @SerializedName("mobile")
    public String phone;
    @SerializedName("img_code")
    public String code;
    @SerializedName("type")
    public String type = "register";
}
