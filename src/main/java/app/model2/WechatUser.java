/*
 * Gson fills these public fields from a user profile JSON object, renaming nickname, headimgurl
 * and access_token to shorter Java names.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class WechatUser {
    @SerializedName("unionid")
    public String unionid;

    @SerializedName("openid")
    public String openid;

    @SerializedName("nickname")
    public String name;

    @SerializedName("headimgurl")
    public String head;

    @SerializedName("access_token")
    public String token;
}
