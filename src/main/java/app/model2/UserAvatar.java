/*
 * One avatar choice read through Gson. UserBackdrop reuses the same shape for background images by
 * subclassing it.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class UserAvatar {
    @SerializedName("id")
    public int id;//头像ID
    @SerializedName("pic")
    public String image;//头像图片
    @SerializedName("name")
    public String name;//头像名
    @SerializedName("sort")
    public int sort;//头像序列
    @SerializedName("del")
    public String del;//是否删除
}
