/*
 * Extends BaseUser with task publishing and completion counts and an average score, all kept as
 * strings as the JSON delivers them.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class BusyUser extends BaseUser {

    @SerializedName("count_task_release")
    public String taskCountPublish;

    @SerializedName("count_task_complete")
    public String taskCountFinish;

    @SerializedName("task_score_average")
    public String taskScore;

}
