/*
 * Holds one page of product entries plus the nextPage number that Gson reads alongside it.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 推荐商品
 */

public class RecommendProduct {
    @SerializedName("nextPage")
    public int nextPage;
    @SerializedName("productList")
    public List<ProductBaseInfo> productList;
}
