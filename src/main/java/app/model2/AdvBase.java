/*
 * Gson base for ad records. The id field accepts either detail_id or ads_order_id, and icon()
 * returns the first picture, or null when pics is null or empty.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvBase {
    @SerializedName(value = "detail_id", alternate = "ads_order_id")
    String id;
    @SerializedName("pics")
    public List<String> pics;
    @SerializedName("content")
    public String content;
    @SerializedName("adsdelivery_id")
    public String deliveryId;

    public String icon(){
        return pics != null && !pics.isEmpty() ? pics.get(0) : null;
    }
}
