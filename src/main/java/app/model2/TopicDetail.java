/*
 * Header data for a topic page: read and use counts plus the posts under it. The counts are turned
 * into display text through FormatUtils.formatCount.
 */
package app.model2;

import app.util.FormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicDetail {
    @SerializedName("count_click")
    public int countRead;
    @SerializedName("pic")
    public String icon;
    @SerializedName("count_release")
    public int countUse;
    @SerializedName("name")
    public String name;
    @SerializedName("list")
    public List<TopicSource> list;

    /**
     * A null result from the formatter becomes "0". Only for counts of 10000 or more is every "W"
     * in the formatted text replaced with 万, so smaller counts pass through unchanged.
     */
    public static String formatCount(int count) {
        String string = FormatUtils.formatCount(count);
        if (string == null) {
            return "0";
        }
        if (count >= 10000) {
            string = string.replaceAll("W", "万");
        }
        return string;
    }

    public String countRead() {
        return formatCount(countRead);
    }

    public String countUse() {
        return formatCount(countUse);
    }
}
