/*
 * Gson model of a user's membership state: profile basics, on/off flags and time strings per tier,
 * a level block and a list of titled images. VipLevel and Attr extend ImageItem, so each also
 * carries a title and picture.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberFunctionInfo {
    // 会员信息
    @SerializedName("id")
    public int id;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("pic")
    public String pic;
    @SerializedName("vip_images")
    public List<ImageItem> vip_images;
    @SerializedName("vip_level")
    public VipLevel vip_level;

    @SerializedName("is_vip")
    public boolean is_vip;
    @SerializedName("is_vip_promotion")
    public boolean is_vip_promotion;
    @SerializedName("time_vip")
    public String time_vip;
    @SerializedName("is_crown")
    public boolean is_crown;
    @SerializedName("time_crown")
    public String time_crown;
    @SerializedName("is_gold")
    public boolean is_gold;
    @SerializedName("gold_gift")
    public boolean gold_gift;

    /**
     * Returns the first item whose title equals the argument, or null for a null or empty list or
     * when nothing matches; a null argument throws NullPointerException once the list has items.
     */
    public ImageItem findImageItem(String title) {
        if (vip_images==null||vip_images.isEmpty())return null;
        for (ImageItem item:vip_images) {
            if (title.equals(item.title))return item;
        }
        return null;
    }

    public static class ImageItem {
        @SerializedName("title")
        public String title;
        @SerializedName("picture")
        public String picture;
    }

    /**
     * Inherits title and picture and adds a color string and the list of attributes for the level.
     */
    public static class VipLevel extends ImageItem {
        @SerializedName("color")
        public String color;
        @SerializedName("attrs")
        public List<Attr> attrs;
    }

    public static class Attr extends ImageItem {
        @SerializedName("desc")
        public String desc;
        @SerializedName("is_open")
        public boolean is_open;
    }
}
