/*
 * Gson model for a category tree node; the alternate names let both snake_case and camelCase JSON
 * fill the same fields, and children holds the next level.
 */
package cn.fenberel.library.merchant_ca.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Title:      类目实体类
 */
public class Category {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName(value = "parent_id", alternate = "parentId")
    public String parentId;
    @SerializedName("level")
    public String level;
    @SerializedName(value = "need_licence", alternate = "needLicence")
    public String needLicence;
    @SerializedName(value = "sub_category", alternate = "children")
    public List<Category> children;

    /**
     * True only when needLicence is exactly "1".
     */
    public boolean needsLicence() {
        return "1".equals(needLicence);
    }

    /**
     * Equal only to another Category with the same id; a null id on the other object never
     * matches.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Category) {
            String id2 = ((Category) obj).id;
            if (id2 != null) {
                return id2.equals(this.id);
            }
        }
        return false;
    }
}
