/*
 * Represents one interest read from JSON, with an id, a parent id from "interest_category_id", a
 * sort value, descriptions, a del flag and a nested List of child interests. Equality and hashing
 * use only id and pid, so two items with the same pair match in sets and maps even if their names
 * differ.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Interest {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("interest_category_id")
    public int pid;

    @SerializedName("sort")
    public int sort;

    @SerializedName("describe")
    public String describe;

    @SerializedName("describe_en")
    public String describeEn;

    @SerializedName("del")
    public String del;

    /**
     * In this file, List resolves to the nested Interest.List class, not java.util.List.
     */
    @SerializedName("list")
    public List list;

    // 是否分组
    public transient boolean isGroup;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Interest) {
            Interest interest = (Interest) obj;
            return id == interest.id &&
                    pid == interest.pid;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For id 2 and pid 5 this gives 31*2+5 = 67. It uses the same two fields as equals, so
        // equal objects hash alike.
        return 31 * id + pid;
    }

    /**
     * A concrete ArrayList subtype whose superclass carries the Interest element type, which
     * reflection can read without a separate type token.
     */
    public static class List extends ArrayList<Interest> {
    }
}
