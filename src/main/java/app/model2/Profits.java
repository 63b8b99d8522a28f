/*
 * Income summary bound by Gson: four total amounts as strings plus the list of Profit records,
 * which is null when the key is absent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Profits {

    @SerializedName("money_all_sum")
    public String moneySum;//累计总收益sum
    @SerializedName("money_task_envelope")
    public String moneyTask;//接单总收益
    @SerializedName("money_red_envelope")
    public String moneyRed;//红包总收益
    @SerializedName("money_brother_envelope")
    public String moneyFans;//粉丝总收益
    @SerializedName("list")
    public List<Profit> list;//数据集合

}
