/*
 * Form for placing an ad into a world item. set() copies the item's id and topics, and geoType()
 * stores the enum's value string; both return this for chaining.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvInWorld extends AdvForm {

    @SerializedName("pics")
    public List<String> pics;
    @SerializedName("ads_delivery_id")
    public String deliveryId;
    @SerializedName("ads_order_id")
    public String orderId;
    @SerializedName("topic_id")
    public String topics;
    @SerializedName("geographical_type")
    String geoType;

    public AdvInWorld set(WorldItem item) {

        this.worldId = item.id();
        this.topics = item.topics();

        return this;

    }

    public String icon() {

        return pics != null && !pics.isEmpty() ? pics.get(0) : null;

    }

    /**
     * Throws NullPointerException for a null geoType, because its value is read directly.
     */
    public AdvInWorld geoType(GeoType geoType) {

        this.geoType = geoType.value;

        return this;

    }

}
