/*
 * Holds one user entry with avatar, nickname, user_id and page_limit strings. It also has an int
 * type that starts at 1 unless set otherwise.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class LikeUsers {

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("type")
    public int type = 1;

    @SerializedName("page_limit")
    public String page_limit;

    @SerializedName("user_id")
    public String user_id;
}
