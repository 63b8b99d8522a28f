/*
 * Gson query form for listing album images by sort order, date parts and label. last_id carries
 * the id of the last loaded item for paging; as an int it is 0 when unset.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class AlbumGetAllImageForm {
    @SerializedName("album_id")
    public String album_id;
    @SerializedName("id_sort")
    public String id_sort; // 按id排序
    @SerializedName("date_sort")
    public String date_sort; // 按拍摄时间排序
    @SerializedName("year")
    public String year; // 年份
    @SerializedName("month")
    public String month; // 月份
    @SerializedName("day")
    public String day; // 天
    @SerializedName("last_id")
    public int last_id; // 上拉加载时传最后一项的 id
    @SerializedName("label")
    public String label; // 标签id
}
