/*
 * Gson model of a product summary: name, image, price strings and image size, plus a helper that
 * turns width and height into an aspect ratio.
 */
package app.model2.b2c;

import app.util.FormatUtils;

import com.google.gson.annotations.SerializedName;

public class ProductBaseInfo {


    /**
     * id : 1
     * prodName : ten san pham 1
     * originalPrice : 1000000
     * sellingPrice : 100
     */

    @SerializedName("id")
    public int id;
    @SerializedName("prodName")
    public String prodName;
    @SerializedName("prodImg")
    public String prodImg;
    @SerializedName("originalPrice")
    public String originalPrice;
    @SerializedName("sellingPrice")
    public String sellingPrice;
    @SerializedName("vipSellingPrice")
    public String vipSellingPrice;
    @SerializedName("width")
    public String width;
    @SerializedName("height")
    public String height;

    /**
     * Returns height over width: width 400 and height 600 give 1.5. defaultRatio comes back when
     * FormatUtils.isEmpty reports either value empty, or when parsing throws.
     */
    public float getImageRatio(float defaultRatio){
        if(FormatUtils.isEmpty(width) || FormatUtils.isEmpty(height)){
            return defaultRatio;
        }

        try {
            // Height must be a whole number because it goes through Integer.parseInt: 600.5 throws
            // and gives defaultRatio, while width accepts decimals.
            int h = Integer.parseInt(height);
            float w = Float.parseFloat(width);

            // An int divided by a float is float division, so the fraction is kept.
            return h / w;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultRatio;
    }
}
