/*
 * Holds summary counts from the count, count_finish and unfinished keys, together with the users
 * list of BusyTaskRecord entries.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusyTaskDescendants {

    @SerializedName("count")
    public int countTotal;

    @SerializedName("count_finish")
    public int countDone;

    @SerializedName("unfinished")
    public int countTodo;
    @SerializedName("users")
    public List<BusyTaskRecord> list;

}
