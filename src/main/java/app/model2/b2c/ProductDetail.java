/*
 * Wraps the product details that Gson reads under the productInfo key: name, images, detail
 * images, stock, status, fees, three prices held as strings, and the listed services. Both classes
 * implement Serializable, so under Java serialization every non-null nested value must also be
 * Serializable.
 */
package app.model2.b2c;

import app.util.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 产品详情
 */

public class ProductDetail implements Serializable {

    @SerializedName("productInfo")
    public ProductInfo productInfo;

    public static class ProductInfo implements Serializable{

        @SerializedName("prodSkuNum")
        public int prodSkuNum;
        @SerializedName("prodName")
        public String prodName;
        @SerializedName("id")
        public int id;
        @SerializedName("isActProduct")
        public int isActProduct;
        @SerializedName("prodImgs")
        public List<B2CImageItem> prodImgs;
        @SerializedName("prodDetails")
        public List<ImageItem2> prodDetails;
        @SerializedName("prodStock")
        public int prodStock;
        @SerializedName("prodStatus")
        public int prodStatus;
        @SerializedName("isFreeProduct")
        public int isFreeProduct;
        @SerializedName("prodDeliveryFee")
        public float prodDeliveryFee;
        @SerializedName("prodSpreadFee")
        public ProductSpreadFee prodSpreadFee;
        @SerializedName("vipSellingPrice")
        public String vipSellingPrice;
        @SerializedName("originalPrice")
        public String originalPrice;
        @SerializedName("sellingPrice")
        public String sellingPrice;
        @SerializedName("adsProductStatus")
        public int adsProductStatus;
        @SerializedName("canOrder")
        public int canOrder;
        @SerializedName("adsProductStatusString")
        public String adsProductStatusString;
        @SerializedName("prodDetailsH5URL")
        @Deprecated
        public String prodDetailsH5URL;
        @SerializedName("prodServices")
        public List<ProductService> prodServices;

        /**
         * Returns the url of the first entry in prodImgs, or null when CollectionUtils.isEmpty
         * reports no items, so a missing gallery gives null instead of an exception from get(0).
         */
        public String getProcudctFristImg(){
            if(CollectionUtils.isEmpty(prodImgs))return null;
            return prodImgs.get(0).url;
        }

        /**
         * 是否在架中
         */
        public boolean isShelves(){
            // Both conditions must hold: prodStatus equal to 1 and stock above zero. For example,
            // status 1 with stock 0 gives false, and so does status 2 with stock 5.
            return prodStatus==1&&prodStock>0;
        }

    }
}
