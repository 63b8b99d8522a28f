/*
 * Gson model of an activity header: its name, color, details picture and three int counters, plus
 * a NewActivityBean holding the paged products.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class NewActivity {


    /**
     * activityChanges : 0
     * activityRulesInvite : 1
     * addActivityTimes : 0
     * activity_color : MSG0sw==
     * activityName : MSG0
     */

    @SerializedName("activity")
    public NewActivityBean activity;
    @SerializedName("activityDetailspic")
    public String activityDetailspic;
    @SerializedName("activityChanges")
    public int activityChanges;
    @SerializedName("activityRulesInvite")
    public int activityRulesInvite;
    @SerializedName("addActivityTimes")
    public int addActivityTimes;
    /**
     * The Java name differs from the JSON key activityColor. The annotation decides the mapping,
     * so renaming this field does not break reading.
     */
    @SerializedName("activityColor")
    public String activity_color;
    @SerializedName("activityName")
    public String activityName;
}
