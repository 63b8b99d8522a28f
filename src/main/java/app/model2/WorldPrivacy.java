/*
 * Describes a privacy level as a Gson-mapped code, display name and hint, with three shared
 * constants for codes 0, 1 and 2. values() lazily builds the list of constants, and findByCode
 * scans it to turn a stored code back into one of them.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class WorldPrivacy {
	public static final WorldPrivacy PUBLIC = new WorldPrivacy(0, "公开", "所有人可见");
	public static final WorldPrivacy PRIVATE = new WorldPrivacy(1, "私密", "仅自己可见");
	public static final WorldPrivacy FRIENDLY = new WorldPrivacy(2, "朋友可见", "仅朋友可见");

	static WorldPrivacy[] values;

	@SerializedName("code") public int code;
	@SerializedName("name") public String name;
	@SerializedName("hint") public String hint;

	/**
	 * Linear scan over values(): code 2 returns FRIENDLY, while any code outside 0 to 2 returns
	 * null, so callers must check for null.
	 */
	public static WorldPrivacy findByCode(int code) {
		for (WorldPrivacy temp : WorldPrivacy.values()) {
			if (temp.code == code) return temp;
		}
		return null;
	}

	/**
	 * Builds the array on the first call and caches it in the static field. Later calls return
	 * that same array, so writing into it changes what findByCode finds.
	 */
	public static WorldPrivacy[] values() {
		if (values == null) {
			values = new WorldPrivacy[]{PUBLIC, PRIVATE, FRIENDLY};
		}
		return values;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof WorldPrivacy)) return false;
		WorldPrivacy que = (WorldPrivacy) o;
		if (this.code != que.code) return false;
		return true;
	}

	public WorldPrivacy() {}

	public WorldPrivacy(int code, String name, String hint) {
		this.code = code;
		this.name = name;
		this.hint = hint;
	}

	@Override
	public WorldPrivacy clone() {
		WorldPrivacy ret = new WorldPrivacy();
		ret.code = this.code;
		ret.name = this.name;
		ret.hint = this.hint;
		return ret;
	}
}
