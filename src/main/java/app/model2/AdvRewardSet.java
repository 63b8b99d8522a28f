/*
 * Gson model of the price options for each reward category. Each category is wrapped in an Item
 * with a name and a list of MoneyItem choices, and the read, download and share fields map to the
 * browse, download and depth keys.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvRewardSet {

    @SerializedName("pro_browse")
    public Item<List<MoneyItem>> read;
    @SerializedName("pro_download")
    public Item<List<MoneyItem>> download;
    @SerializedName("pro_depth")
    public Item<List<MoneyItem>> share;

    public static class Item<Value> {
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public Value value;
    }

    public static class MoneyItem {

        @SerializedName("id")
        public String id;
        @SerializedName("unit_price")
        public String unit_price;
        @SerializedName("money")
        public String money;
        @SerializedName("num")
        public String num;
        @SerializedName("custom_title")
        public String custom_title;

        /**
         * Multiplies the parsed count by the parsed unit price, so num "10" and unit_price "0.5"
         * give 5.0. A null or non-numeric string throws instead.
         */
        public float calculation() {
            return Integer.parseInt(num) * Float.parseFloat(unit_price);
        }

        /**
         * An item is custom when its custom title is non-empty.
         */
        public boolean isCustomItem() {

            return !TextUtils.isEmpty(custom_title);

        }
    }
}
