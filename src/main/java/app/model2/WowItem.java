/*
 * Pairs an icon with comment text and offers six fixed emoji presets. The text is read from the
 * JSON key "comment" into the field content.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class WowItem {
	@SerializedName("icon") public String icon;
	@SerializedName("comment") public String content;

	/**
	 * Built once by presets(). Gson skips it because it is static and transient.
	 */
	static transient List<WowItem> presets;

	public static List<WowItem> presets() {
		if (presets == null) {
			// Arrays.asList returns a fixed-size list: add or remove throws, and every caller
			// shares this one list.
			presets = Arrays.asList(
			  new WowItem("😄", "😄😄😄"),
			  new WowItem("😂", "😂😂😂"),
			  new WowItem("😍", "😍😍😍"),
			  new WowItem("😋", "😋😋😋"),
			  new WowItem("😘", "😘😘😘"),
			  new WowItem("😜", "😜😜😜")
			);
		}
		return presets;
	}

	public WowItem() {}

	public WowItem(String icon, String content) {
		this.icon = icon;
		this.content = content;
	}
}
