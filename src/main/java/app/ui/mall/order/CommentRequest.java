/*
 * Request body for an order comment that Gson serializes under the names in the annotations.
 * setImgs turns plain image URLs into the list of single-entry maps that imgs holds.
 */
package app.ui.mall.order;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentRequest {
	@SerializedName("id")
	public int id;
	@SerializedName("shopContent")
	public String shopContent;
	@SerializedName("courierContent")
	public String courierContent;
	@SerializedName("courierLevel")
	public String courierLevel;
	@SerializedName("imgs")
	public List<Map<String, String>> imgs;

	/**
	 * Always replaces imgs with a new list, so a null argument gives an empty list rather than
	 * null. Each URL becomes its own map under the key "url", and the method returns this so calls
	 * can be chained.
	 */
	public CommentRequest setImgs(List<String> list) {
		this.imgs = new ArrayList<>();
		if (list != null) {
			for (String e: list) {
				Map<String, String> map = new HashMap<>();
				map.put("url", e);
				imgs.add(map);
			}
		}
		return this;
	}

}
