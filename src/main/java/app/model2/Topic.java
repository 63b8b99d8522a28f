/*
 * A topic read through Gson that can carry child topics. Its identity is the topic_id string, or
 * the numeric id when that string is empty. Equality compares that identity together with the
 * name.
 */
package app.model2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class Topic {
    @SerializedName("ads_id")
    public String adsId;
    @SerializedName("ads_order_id")
    public int adsOrderId;
    @SerializedName("id")
    public int indexId;
    @SerializedName("pic")
    public String icon;
    @SerializedName("name")
    public String name;
    @SerializedName("topic_id")
    String id;
    /**
     * Child topics under the JSON key "son", held in the nested List subclass so the element type
     * is fixed to Topic.
     */
    @SerializedName("son")
    public List list;
    @SerializedName("pid")
    public String pid;
    @SerializedName("xiaoshijie_id")
    public String xiaoshijieId;
    public @SerializedName("latitude") double latitude;
    public @SerializedName("longitude")double longitude;

    public boolean forAddress = false;

    @Override
    public boolean equals(Object o) {
        // Object's equals is identity, so the same instance returns true before any field is
        // compared.
        if (super.equals(o)) {
            return true;
        }
        if (o instanceof Topic) {
            // Uses id() rather than the raw field, so a topic with an empty topic_id and indexId 5
            // equals one whose topic_id is "5" when the names match.
            return Objects.equals(id(), ((Topic) o).id()) && Objects.equals(name, ((Topic) o).name);
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }

    public String id() {
        // A null or empty topic_id falls back to indexId as text; when neither is set, the result
        // is "0".
        if (TextUtils.isEmpty(id)) {
            return String.valueOf(indexId);
        }
        return id;
    }

    public static class List extends ArrayList<Topic> {}
}
