/*
 * Gson model for one user's completion record on an ad. id() turns the numeric id into a string,
 * and state() prefixes "完成了" to the type name, which gives "完成了null" when type_name is absent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 商家发布的广告 - 子孙的信息
 */
public class BusyAdvRecord {
    @SerializedName("id")
    public int indexId;
    @SerializedName("ads_delivery_id")
    public String deliveryId;
    @SerializedName("ads_order_id")
    public String orderId;
    @SerializedName("type_name")
    public String typeName;
    @SerializedName("type")
    public String type;
    @SerializedName("content")
    public String content;
    @SerializedName("user")
    public BaseUser user;
    @SerializedName("time_create")
    public String dateCreate;

    public String id() {
        return String.valueOf(indexId);
    }

    public String state() {
        return "完成了" + typeName;
    }
}
