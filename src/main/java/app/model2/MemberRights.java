/*
 * Gson model of the rights for two tiers, vip and crown, each a RightsList. A RightsList holds an
 * icon, a name and rows under the key item; each row holds a name and entries under the key value,
 * each entry with title, subtitle, icon and text.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberRights {
    @SerializedName("vip")
    public RightsList vip;
    @SerializedName("crown")
    public RightsList crown;

    public static class RightsList {
        @SerializedName("icon")
        public String icon;
        @SerializedName("name")
        public String name;
        @SerializedName("item")
        public List<RightsModel> items;
    }

    public static class RightsModel {
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public List<RightsItem> values;
    }

    public static class RightsItem {
        @SerializedName("title")
        public String title;
        @SerializedName("sub_title")
        public String sub_title;
        @SerializedName("icon")
        public String icon;
        @SerializedName("text")
        public String text;
    }
}
