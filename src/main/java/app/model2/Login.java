/*
 * Holds login data that Gson reads and writes under the @SerializedName keys: a session id,
 * credentials, a token, an optional Douyin profile block and a has_password flag. Both set
 * overloads fill credentials in place and return the same object, so the call can be chained onto
 * a new instance.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class Login {
    @SerializedName("sid")
    public String sid;
    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
    @SerializedName("token")
    public String token;
    @SerializedName("douyin_info")
    public DouyinUser douyinUser;
    @SerializedName("wechat_info")
    public WechatUser wechatUser;
    /**
     * An int, not a boolean, so the caller decides which values mean a password exists.
     */
    @SerializedName("has_password")
    public int hasPassword;

    /**
     * Leaves token untouched, so a token set earlier survives this call; use the three-argument
     * overload to overwrite it, even with null.
     */
    public Login set(String username, String password) {
        this.username = username;
        this.password = password;
        return this;
    }
    public Login set(String username, String password, String token) {
        this.username = username;
        this.password = password;
        this.token = token;
        return this;
    }

    /**
     * Profile block read from the douyin_info key; every field is a string, error_code included.
     */
    public static class DouyinUser {
        @SerializedName("city")
        public String city;
        @SerializedName("country")
        public String country;
        @SerializedName("error_code")
        public String error_code;
        @SerializedName("gender")
        public String gender;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("open_id")
        public String open_id;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("avatar_larger")
        public String avatar_larger;
        @SerializedName("province")
        public String province;
        @SerializedName("union_id")
        public String union_id;
    }

}
