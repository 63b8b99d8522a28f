/*
 * Gson model of one activity product: id, name, image, and current and original price, all kept as
 * strings.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class NewActivityNexBean {
    @SerializedName("productId")
    public String productId;
    @SerializedName("prodName")
    public String prodName;
    @SerializedName("prodImg")
    public String prodImg;
    @SerializedName("productPrice")
    public String productPrice;
    @SerializedName("productPriceOri")
    public String productPriceOri;
}
