/*
 * Report form about a shop for Gson; the shop id is written under the key "shopId" and each
 * picture as an object holding one "url".
 */
package app.model2.oto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 店铺举报
 */
public class AddReportForm {
    @SerializedName("shopId")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public String content;

    @SerializedName("phone")
    public String phone;

    @SerializedName("pics")
    public List<Images> imgs;

    public static class Images {
        @SerializedName("url")
        public String url;
    }

}
