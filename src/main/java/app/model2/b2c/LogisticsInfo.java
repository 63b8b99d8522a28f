/*
 * Gson model for delivery tracking: tracking number, delivery type, product image, receiving
 * address and a list of timed log entries.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfo {


    @SerializedName("deliveryList")
    public List<LogisticsLog> deliveryList;
    /**
     * 物流单号
     */
    @SerializedName("orderDeliveryNo")
    public String orderDeliveryNo;
    @SerializedName("orderDeliveryType")
    public String orderDeliveryType;
    @SerializedName("orderProductImg")
    public String orderProductImg;
    @SerializedName("orderRevAddr")
    public String orderRevAddr;

    /**
     * Builds a new list that starts with an entry whose text is orderRevAddr and whose time is
     * null, followed by the deliveryList entries in order. A null deliveryList gives a one-item
     * list. deliveryList itself is never changed, so each call returns an independent list.
     */
    public List<LogisticsLog> getNewDeliveryList() {
        List<LogisticsLog> list = new ArrayList<>();
        if (deliveryList != null) {
            list.addAll(deliveryList);
        }

        LogisticsLog l = new LogisticsLog();
        l.text = orderRevAddr;
        list.add(0, l);

        return list;
    }

    public static class LogisticsLog {
        @SerializedName("time")
        public String time;
        @SerializedName("text")
        public String text;
    }
}
