/*
 * Serializable Gson model holding one image url; ImageItem2 extends it.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageItem implements Serializable {

    @SerializedName("url")
    public String url;
}
