/*
 * Gson model of a popup advertisement whose fields are filled from the JSON keys named in each
 * annotation. The pic_info object is read into PicInfo, which holds the image's width and height
 * as floats.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class AdsPopup {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("position")
    public int position;
    @SerializedName("system")
    public int system;
    @SerializedName("start_time")
    public String start_time;
    @SerializedName("end_time")
    public String end_time;
    @SerializedName("pic_url")
    public String pic_url;
    @SerializedName("app_url")
    public String app_url;
    @SerializedName("h5_url")
    public String h5_url;
    @SerializedName("type")
    public int type;
    @SerializedName("content")
    public String content;
    @SerializedName("pop_time")
    public int pop_time;
    @SerializedName("pic_info")
    public PicInfo picInfo;
    @SerializedName("interval")
    public int interval;
    /**
     * Gson leaves picInfo null when pic_info is absent from the JSON, so check it before reading
     * the size.
     */
    public static class PicInfo{
        @SerializedName("width")
        public float width;
        @SerializedName("height")
        public float height;
    }
}
