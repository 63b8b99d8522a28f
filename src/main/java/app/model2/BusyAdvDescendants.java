/*
 * Gson model holding an ad's used read, share and download counts, its content, and the list of
 * per-user completion records.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商家发布的广告 - 子孙
 */
public class BusyAdvDescendants {

    @SerializedName("count_read_use")
    public int countRead;
    @SerializedName("count_share_use")
    public int countShare;
    @SerializedName("count_download_use")
    public int countDownload;

    @SerializedName("content")
    public String content;
    @SerializedName("list")
    public List<BusyAdvRecord> list;

}
