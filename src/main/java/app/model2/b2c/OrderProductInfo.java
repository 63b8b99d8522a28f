/*
 * Gson model of one product line in an order: id, name, image, quantity, unit sell price, SKU name
 * and attached services.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderProductInfo {
    /**
     * orderProductId : 22
     * orderProductName : ten san pham 3 2
     * orderProductNum : 3
     * orderProductSellPrice : 10000
     */

    @SerializedName("orderProductId")
    public int orderProductId;
    @SerializedName("orderProductName")
    public String orderProductName;
    @SerializedName("orderProductImg")
    public String orderProductImg;
    @SerializedName("orderProductNum")
    public int orderProductNum;
    @SerializedName("orderProductSellPrice")
    public float orderProductSellPrice;
    @SerializedName("orderProductSkuName")
    public String orderProductSkuName;
    /**
     * Accepts either the prodServices or the orderProductServices key into this one list; it stays
     * null when neither is present.
     */
    @SerializedName(value = "prodServices", alternate = "orderProductServices")
    public List<ProductService> prodServices;
}
