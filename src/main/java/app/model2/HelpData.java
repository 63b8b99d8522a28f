/*
 * Holds a list of HelpItem entries and a video string, read from the JSON keys list and video.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpData {
    @SerializedName("list")
    public List<HelpItem> list;

    @SerializedName("video")
    public String video;
}
