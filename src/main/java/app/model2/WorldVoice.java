/*
 * Gson-mapped duration and link of a voice entry.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class WorldVoice {
	@SerializedName("duration") public long duration;
	@SerializedName("link") public String link;
}
