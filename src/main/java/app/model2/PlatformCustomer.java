/*
 * Gson model pairing an int id, 0 when absent, with a name.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PlatformCustomer {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

}
