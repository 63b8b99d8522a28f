/*
 * Gson holder for a single agreement code read from the code key.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class AgreementModel {
    @SerializedName("code")
    public String code;

}
