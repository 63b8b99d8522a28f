/*
 * Gson model pairing an int id with an answer string.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class CheckAlbum {

    @SerializedName("answer")
    public String answer;

    @SerializedName("id")
    public int id;
}
