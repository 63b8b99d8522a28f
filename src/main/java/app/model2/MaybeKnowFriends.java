/*
 * Gson model of one suggested contact: id, picture, nickname, text, status and button label, all
 * kept as strings.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class MaybeKnowFriends {
    // 可能认识的人

    @SerializedName("id")
    public String id;
    @SerializedName("pic")
    public String pic;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("text")
    public String text;
    @SerializedName("status")
    public String status;
    @SerializedName("button_text")
    public String button_text;
}
