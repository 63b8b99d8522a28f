/*
 * One activity product entry from JSON. The price is kept as text, so show it as sent or parse it
 * first.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class B2cActivityBean {
    @SerializedName("id")
    public String id;
    @SerializedName("prodName")
    public String prodName;
    @SerializedName("productPrice")
    public String productPrice;
    @SerializedName("prodImg")
    public String prodImg;
}
