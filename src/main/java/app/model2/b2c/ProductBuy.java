/*
 * Models the purchase options of one product as Gson fills them from JSON: a default SKU with its
 * prices and stock, a map from string keys to per-SKU price, stock and image, and the attribute
 * groups a buyer picks from. Every field is public, and most carry a SerializedName that matches
 * their JSON key.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 产品购买信息
 */

public class ProductBuy {

    /**
     * The JSON key is default, which is a Java keyword, so the field takes another name and the
     * annotation maps it back.
     */
    @SerializedName("default")
    public DefaultBean default1;
    @SerializedName("skuMapList")
    public Map<String, Specs> skuMapList;
    @SerializedName("attrList")
    public List<AttrType> attrList;

    public static class AttrType {

        @SerializedName("name")
        public String name;
        @SerializedName("valList")
        public List<AttrValue> valList;
        /**
         * This field has no SerializedName and starts at -1, below every list index. Gson keeps
         * the -1 when the JSON lacks this key and, by default, writes the field back out when
         * serializing.
         */
        public int selectIndex = -1;
    }

    public static class AttrValue {

        @SerializedName("id")
        public String id;
        @SerializedName("val")
        public String val;
    }

    public static class DefaultBean {

        @SerializedName("skuImg")
        public String skuImg;
        @SerializedName("skuWeight")
        public String skuWeight;
        @SerializedName("skuName")
        public String skuName;
        @SerializedName("skuProdId")
        public String skuProdId;
        @SerializedName("skuOriginPrice")
        public float skuOriginPrice;
        @SerializedName("skuStock")
        public int skuStock;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("skuSellingPrice")
        public float skuSellingPrice;
        @SerializedName("id")
        public int id;
        @SerializedName("skuVipSellingPrice")
        public float skuVipSellingPrice;
        @SerializedName("skuSupplierPrice")
        public float skuSupplierPrice;
        @SerializedName("editTime")
        public String editTime;
    }

    public static class Specs {

        @SerializedName("skuImg")
        public String skuImg;
        @SerializedName("skuStock")
        public int skuStock;
        @SerializedName("skuSellingPrice")
        public float skuSellingPrice;
        @SerializedName("id")
        public int id;
        @SerializedName("skuVipSellingPrice")
        public float skuVipSellingPrice;
        @SerializedName("skuOriginPrice")
        public float skuOriginPrice;
    }
}
