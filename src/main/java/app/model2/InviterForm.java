/*
 * A form whose action is always "invite_code", with a pid value set by the caller.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class InviterForm {

    @SerializedName("action")
    public final String action = "invite_code";

    @SerializedName("pid")
    public String pid;
}
