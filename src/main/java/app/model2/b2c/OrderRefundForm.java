/*
 * Gson model for the refund form: a short OrderInfo with money fields, the refund reasons to
 * choose from, the product condition options, and the order's products. Status and Reason override
 * toString, so code that shows them as strings gets the name or text.
 */
package app.model2.b2c;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *     {
 *     	"orderInfo": {
 *     		"orderNo": "201903131427401740",
 *     		"id": 24,
 *     		"orderTotalMoney": 432622,
 *     		"orderPayMoney": 431822,
 *     		"orderDeliveryFee": 0
 *     	},
 *     	"reasonList": [{ "text": "给错货了" }, { "text": "没收到货" }, { "text": "不喜欢/不想要了" }, { "text": "其他原因" }],
 *     	"prodStatusList": [{ "id": 1, "name": "二手" }, { "id": 2, "name": "仿品" }],
 *    }
 */
public class OrderRefundForm {
    @SerializedName("orderInfo")
    public OrderInfo orderInfo;

    @SerializedName("reasonList")
    public List<Reason> reasonList;

    @SerializedName("prodStatusList")
    public List<Status> prodStatusList;

    @SerializedName("productList")
    public List<OrderProductInfo> productList;

    public static class Status {
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @NonNull
        @Override
        public String toString() {
            // Falls back to Object's default string when name is null, so the @NonNull promise
            // holds.
            return name == null ? super.toString() : name;
        }
    }

    public static class Reason {
        @SerializedName("text")
        public String text;

        @NonNull
        @Override
        public String toString() {
            // Same fallback as Status.toString, keyed on text.
            return text == null ? super.toString() : text;
        }
    }

    /**
     * Distinct from OrderList.OrderInfo despite the same simple name. Refer to it through its
     * outer class to avoid mixing the two.
     */
    public static class OrderInfo {
        @SerializedName("orderNo")
        public String orderNo;

        @SerializedName("id")
        public int id;

        @SerializedName("orderTotalMoney")
        public float orderTotalMoney;

        @SerializedName("orderPayMoney")
        public float orderPayMoney;

        @SerializedName("orderDeliveryFee")
        public float orderDeliveryFee;
    }
}
