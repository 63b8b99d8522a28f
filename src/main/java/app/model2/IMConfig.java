/*
 * Holds a single token string, read from the JSON key "rongyun_token".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class IMConfig {

    @SerializedName("rongyun_token")
    public String token;
}
