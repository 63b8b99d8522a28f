/*
 * Gson model for the ids returned by several StoreService requests; applyId accepts either
 * apply_id or store_application_id.
 */
package cn.fenberel.library.merchant_ca.model;

import com.google.gson.annotations.SerializedName;

/**
 * Title:      申请标识符
 */
public class StoreIdentifier {

    @SerializedName(value = "apply_id", alternate = "store_application_id")
    public String applyId;
    @SerializedName("store_id")
    public String storeId;

}
