/*
 * Gson-mapped wrapper whose list field reads the JSON key "history" as a list of strings.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskHistory {
    @SerializedName("history")
    public List<String> list;
}
