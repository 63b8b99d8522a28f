/*
 * User settings read through Gson. autoPlay stays true unless data or autoPlay(...) sets it, and
 * that method returns this for chaining.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class UserConfig {
    public @SerializedName("is_auto_play") boolean autoPlay = true;

    public UserConfig autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }
}
