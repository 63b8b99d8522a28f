/*
 * A general list entry with a code, a name, an untyped icon and tag, and optional child entries,
 * filled through chained methods that each return this.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ListItem {

    /**
     * code accepts the JSON key "code" or, through Gson's alternate names, "value" or "type".
     */
    @SerializedName(value = "code", alternate = {"value", "type"})
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public Object icon;

    @SerializedName("tag")
    public Object tag;

    @SerializedName("list")
    public List<ListItem> list;

    public ListItem code(String code) {
        this.code = code;
        return this;
    }

    public ListItem name(String name) {
        this.name = name;
        return this;
    }

    public ListItem icon(Object icon) {
        this.icon = icon;
        return this;
    }

    public ListItem tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Passing no arguments or a null array sets list to null rather than empty. Otherwise the
     * array is wrapped as a fixed-size list that rejects add and remove.
     */
    public ListItem list(ListItem... list) {
        if (list == null || list.length <= 0) {
            this.list = null;
        } else {
            this.list = Arrays.asList(list);
        }
        return this;
    }

}
