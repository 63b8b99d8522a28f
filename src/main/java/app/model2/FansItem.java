/*
 * One entry of a follower list from the server: the entry id, the follower, a label and a time.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class FansItem {

    @SerializedName("id")
    public int id;
    @SerializedName("user")
    public FansUser user;
    @SerializedName("label")
    public String label;
    @SerializedName("time_new")
    public String timeNew;

}
