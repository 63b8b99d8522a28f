/*
 * Full detail of a merchant ad, extending the list model with order, location, media, reward flags
 * and used counts. rewards and summary turn the parallel counters into display text. Both index
 * REWARD_NAMES in the same order: read, share, download.
 */
package app.model2;

import app.util.NumberUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商家发布的广告 - 详情
 */
public class BusyAdvDetail extends BusyAdv {
    /**
     * Index 0 is read, 1 is share and 2 is download; the counts arrays in rewards and summary must
     * keep this order.
     */
    static String[] REWARD_NAMES = {"浏览奖赏", "深度推广", "下载推广"};

    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("product_name")
    public String productType;
    @SerializedName("link")
    public String link;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("jiangli_read")
    public boolean jiangliRead;
    @SerializedName("count_good")
    public int countGood;
    @SerializedName("count_collection")
    public int countCollection;
    @SerializedName("jiangli_download")
    public boolean jiangliDownload;
    @SerializedName("jiangli_share")
    public boolean jiangliShare;
    @SerializedName("count_comment")
    public int countComment;
    @SerializedName("location_name")
    public String address;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("time_create")
    public String dateCreate;
    @SerializedName("time_finish")
    public String dateFinish;
    @SerializedName("time_update")
    public String dateUpdate;
    @SerializedName("count_read_use")
    public int countReadUsed;
    @SerializedName("count_share_use")
    public int countShareUsed;
    @SerializedName("count_download_use")
    public int countDownloadUsed;
    /**
     * Stored as a float, unlike the other money fields, which stay strings.
     */
    @SerializedName("money_surplus")
    public float moneyLeft;
    @SerializedName("money_read")
    public String moneyRead;
    @SerializedName("download_unit_price")
    public String priceDownload;
    @SerializedName("spread_unit_price")
    public String priceShare;
    @SerializedName("topic")
    public List<Topic> topics;
    @SerializedName("link_cover")
    public String videoCover;
    @SerializedName("link_video")
    public String video;
    @SerializedName("users")
    public List<BusyUser> users;

    /**
     * Used counterpart of count(): 3 reads, 0 shares and 5 downloads used give 8.
     */
    public int countUsed() {
        return countReadUsed + countShareUsed + countDownloadUsed;
    }

    public boolean isFinished() {
        return stateCode == 3;
    }

    /**
     * Builds one line per reward type whose count is positive, with a blank line between entries.
     * The read price passes factor 1 with moneyRead, while share and download pass their count and
     * unit price to NumberUtils.multiplyToString. Prices for zero counts stay null but are never
     * printed. Example: counts 0, 2, 0 give the single line "深度推广: 2个/¥" followed by the share
     * result. If all counts are zero, the result is an empty string.
     */
    public String rewards() {
        StringBuilder rewards = new StringBuilder();
        int[] counts = {countRead, countShare, countDownload};
        String[] prices = new String[3];
        prices[0] = NumberUtils.multiplyToString(1, moneyRead);
        prices[1] = countShare == 0 ? null : NumberUtils.multiplyToString(countShare, priceShare);
        prices[2] = countDownload == 0 ? null : NumberUtils.multiplyToString(countDownload, priceDownload);

        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                if (rewards.length() > 0) {
                    rewards.append("\n\n");
                }
                rewards.append(REWARD_NAMES[i])
                        .append(": ").append(counts[i]).append("个")
                        .append("/").append("¥").append(prices[i]);
            }
        }
        return rewards.toString();
    }

    /**
     * Lists the names of the used reward types and their used counts in parallel, each separated
     * by slashes. Example: used counts 3, 0, 5 give "已完成（浏览奖赏/下载推广）：3/5"; all zero give "已完成（）：".
     */
    public String summary() {
        StringBuilder summary = new StringBuilder();
        StringBuilder progress = new StringBuilder();
        int[] counts = {countReadUsed, countShareUsed, countDownloadUsed};
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                if (summary.length() > 0) {
                    summary.append("/");
                }
                summary.append(REWARD_NAMES[i]);

                if (progress.length() > 0) {
                    progress.append("/");
                }
                progress.append(counts[i]);
            }
        }
        // The prefix is inserted after the loop so that the emptiness checks above see only the
        // names.
        summary.insert(0, "已完成（");
        return summary.append("）：").append(progress).toString();
    }
}
