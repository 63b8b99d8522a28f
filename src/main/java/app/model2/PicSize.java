/*
 * Image dimensions as two ints bound by Gson, each 0 when absent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PicSize {

    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

}
