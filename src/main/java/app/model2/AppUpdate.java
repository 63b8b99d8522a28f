/*
 * Gson-mapped record of an available app release. Helper methods turn the raw string fields into
 * usable values: a force flag, a numeric version code with a fallback, a display version name, and
 * a description list that is never null. version() lets a caller set the code by chaining.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppUpdate {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type = "android";
    @SerializedName("install_type")
    public String install_type;
    @SerializedName("version")
    String versionCode;
    @SerializedName("title")
    public String title;
    @SerializedName("describe")

    public List<String> describe;
    @SerializedName("is_force")
    public String force;
    @SerializedName("time")
    public String time;
    @SerializedName("url")
    public String url;
    @SerializedName("version_name")
    String versionName;

    /**
     * Builds a new list on each call, so callers may change it without touching the parsed data.
     * It is empty when the JSON had no describe list.
     */
    public ArrayList<String> describe() {
        ArrayList<String> describe = new ArrayList<>();
        if (this.describe != null) {
            describe.addAll(this.describe);
        }
        return describe;
    }

    public boolean isForced() {
        // Only "true" or "1" count as forced; null or any other text means the update is optional.
        return "true".equals(force) || "1".equals(force);
    }

    public AppUpdate version(Object o) {
        // Stores the text form of any object, so version(42) stores "42"; null clears it.
        this.versionCode = o == null ? null : o.toString();
        return this;
    }

    public int versionCode() {
        try {
            // A null or non-integer code such as "1.2" throws during parsing and yields 0.
            return Integer.parseInt(versionCode);
        } catch (Throwable t) {
            return 0;
        }
    }

    public String versionName() {
        // An empty or null name falls back to the raw version code string, which may itself be
        // null.
        return TextUtils.isEmpty(versionName) ? versionCode : versionName;
    }
}
