/*
 * Groups two H5Set entries; the field brother is filled from the JSON key "ironPowder".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class H5Sets {

    @SerializedName("ironPowder")
    public H5Set brother;

    @SerializedName("domain")
    public H5Set domain;

}
