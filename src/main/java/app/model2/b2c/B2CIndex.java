/*
 * Gson-mapped index with per-status counts and a help url.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class B2CIndex {
	@SerializedName("statusNumList") public Map<String, Object> statusNumList;
	@SerializedName("helpURL") public String helpURL;

	/**
	 * Returns the count for a status key as an int. A missing map, missing key or non-number value
	 * gives 0, and a Gson-parsed 3.0 becomes 3.
	 */
	public int getOrderStatusNum(String statusCode) {
		if (statusNumList != null) {
			Object num = statusNumList.get(statusCode);
			if (num instanceof Number) return ((Number)num).intValue();
		}
		return 0;
	}
}
