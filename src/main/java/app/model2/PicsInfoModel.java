/*
 * Picture URL with width and height as strings, which start as 1080 and 640 until set.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PicsInfoModel {

    @SerializedName("url")
    public String url;
    @SerializedName("w")
    public String w = "1080";
    @SerializedName("h")
    public String h = "640";

}
