/*
 * Gson-mapped form that holds a single string id under the JSON key "id".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class RegionForm {
    @SerializedName("id")
    public String id;
}
