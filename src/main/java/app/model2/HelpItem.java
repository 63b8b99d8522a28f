/*
 * Holds one help entry with a code, a numeric id, a name and a link. The icon field is filled from
 * the JSON key "pic".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class HelpItem {

    @SerializedName("code")
    public String code;

    /**
     * id is an int, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("link")
    public String link;

    @SerializedName("pic")
    public String icon;

}
