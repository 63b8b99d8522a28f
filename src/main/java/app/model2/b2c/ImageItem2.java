/*
 * Adds width and height strings to ImageItem and turns them into a height-to-width ratio.
 */
package app.model2.b2c;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ImageItem2 extends ImageItem {
    @SerializedName("width")
    public String width;
    @SerializedName("height")
    public String height;

    /**
     * Returns height divided by width: width 200 and height 300 give 1.5. An empty value, or one
     * that Float.parseFloat rejects, is caught and gives 1.
     */
    public float getRatio() {
        if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
            try {
                float w = Float.parseFloat(width);
                float h = Float.parseFloat(height);

                return h / w;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 1;
    }
}
