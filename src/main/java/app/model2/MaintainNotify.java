/*
 * Gson model of a maintenance notice, read by key: id, title, content, an operate code, a status
 * code and a picture string.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class MaintainNotify {
    // 维护消息通知

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("operate")
    public int operate;
    @SerializedName("status")
    public int status;
    @SerializedName("picture")
    public String picture;
}
