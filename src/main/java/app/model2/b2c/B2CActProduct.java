/*
 * Gson-mapped topic with a title, image url, id and product list. The JSON key "color" is read
 * into the field colorsa.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class B2CActProduct {
    @SerializedName("title")
    public String title;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("id")
    public String id;
    @SerializedName("color")
    public String colorsa;
    @SerializedName("productList")

    public List<ProductBaseInfo> productList;

    /**
     * Builds debug text. The product list prints through each element's own toString, and null
     * fields show as "null".
     */
    @Override
    public String toString() {
        return "B2CActProduct{" +
          "title='" + title + '\'' +
          ", imgUrl='" + imgUrl + '\'' +
          ", id='" + id + '\'' +
          ", colorsa='" + colorsa + '\'' +
          ", productList=" + productList +
          '}';
    }
}
