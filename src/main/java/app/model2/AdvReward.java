/*
 * Describes one ad reward type: read, share or download. Three shared constants carry the display
 * labels. copy() clones only those label fields, so a caller can fill in money, amount, options
 * and price on its own instance without touching the constants.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvReward {

    /**
     * Shared templates that every caller sees; change a copy() instead of these instances.
     */
    public final static AdvReward READ = new AdvReward("浏览奖赏", "read", "", "总金额", "领取人数", "个");
    public final static AdvReward SHARE = new AdvReward("深度推广", "share", "", "总金额", "分享次数", "次");
    public final static AdvReward DOWNLOAD = new AdvReward("下载推广", "download", "奖励给用户下载应用后的奖赏", "总金额", "下载数量", "次");

    @SerializedName(value = "name", alternate = "typename")
    public String name;
    @SerializedName("type")
    public String type;
    public String hint;
    public String moneyTitle;
    public String amountTitle;
    public String amountUnit;
    @SerializedName("if_obtain")
    public int ifObtain;
    @SerializedName("money")
    public double money;
    public String amount;
    public int index;
    public List<AdvRewardSet.MoneyItem> options;
    public String price;


    public AdvReward() {

    }

    public AdvReward(String name, String type, String hint, String moneyTitle, String amountTitle, String amountunit) {
        this.name = name;
        this.type = type;
        this.hint = hint;
        this.moneyTitle = moneyTitle;
        this.amountTitle = amountTitle;
        this.amountUnit = amountunit;
    }

    /**
     * Copies name, type, hint and the three title fields only. ifObtain, money, amount, index,
     * options and price start at their defaults.
     */
    public AdvReward copy() {

        AdvReward reward = new AdvReward();
        reward.name = name;
        reward.type = type;
        reward.hint = hint;
        reward.moneyTitle = moneyTitle;
        reward.amountTitle = amountTitle;
        reward.amountUnit = amountUnit;

        return reward;

    }

}
