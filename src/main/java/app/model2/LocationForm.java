/*
 * Carries longitude and latitude as strings under the JSON keys of the same names.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class LocationForm {

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("latitude")
    public String latitude;
}
