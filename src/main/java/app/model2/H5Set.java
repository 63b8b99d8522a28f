/*
 * Pairs a url with a name, each read from the JSON key of the same name.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class H5Set {

    @SerializedName("url")
    public String url;

    @SerializedName("name")
    public String name;
}
