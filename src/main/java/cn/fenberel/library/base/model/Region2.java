/*
 * Region record decoded by Gson with a chain of superior regions. Its level string is mapped to
 * RegionNode.Level, and toString prints the full path from the topmost named ancestor down.
 */
package cn.fenberel.library.base.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Region2 {
    @SerializedName("id")
    public int id;
    @SerializedName("pid")
    public int pid;
    @SerializedName("level")
    public String level;
    @SerializedName("level_code")
    public int levelCode;
    @SerializedName("name")
    public String name;
    @SerializedName("superior")
    public Region2 superior;

    /**
     * Unknown or null codes map to null.
     */
    public RegionNode.Level getLevel() {
        return RegionNode.Level.fromCode(level);
    }

    @Override
    @NonNull
    public String toString() {
        // Prepends ancestor names with spaces: C with superior B under A gives "A B C". It stops
        // at the first ancestor whose name is empty.
        StringBuffer buffer = new StringBuffer();
        buffer.append(name);
        Region2 parent = superior;
        while (parent != null && !TextUtils.isEmpty(parent.name)) {
            buffer.insert(0, parent.name + " ");
            parent = parent.superior;
        }
        return buffer.toString();
    }
}
