/*
 * Gson-mapped share data: a title, an ico value, a url and content text.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class ActivitySahreBean {
    @SerializedName("title")
    public String title;

    @SerializedName("ico")
    public String ico;
    @SerializedName("url")
    public String url;
    @SerializedName("content")
    public String content;
}
