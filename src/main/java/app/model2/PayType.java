/*
 * Payment option bound by Gson, with equality based on its value string.
 */
package app.model2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PayType {

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("icon")
    public String icon;

    @SerializedName("title")
    public String title;
    @SerializedName("contact")
    public String contact;
    @SerializedName("desc")
    public String desc;
    @SerializedName("content")
    public String content;

    /**
     * The same instance is always equal; otherwise two PayTypes are equal only when this one's
     * value is non-null and equals the other's, so a PayType with a null value equals only itself.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (super.equals(obj)) return true;
        if (value != null && obj instanceof PayType) return value.equals(((PayType) obj).value);
        return false;
    }

}
