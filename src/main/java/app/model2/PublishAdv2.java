/*
 * Ad publish result bound by Gson, carrying the ad id and a money breakdown.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublishAdv2 {

    @Expose(serialize = false)
    @SerializedName("total")
    public MoneyData moneyData;

    /**
     * Written as ads_id but read from either ads_id or id.
     */
    @SerializedName(value = "ads_id", alternate = "id")
    public String id;

    public static class MoneyData {

        @SerializedName("total_money")
        public String totalMoney;
        @SerializedName("download_money")
        public String downloadMoney;
        @SerializedName("browse_money")
        public String readMoney;
        @SerializedName("share_money")
        public String shareMoney;


    }

}
