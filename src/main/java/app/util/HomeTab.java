/*
 * Fixed set of home-screen tabs, each pairing an icon drawable and a display title with a string
 * tag that fromTag maps back to its tab.
 */
package app.util;

import cn.fenberel.app.R;

import java.util.Objects;

public enum HomeTab {

	WORLD(R.drawable.home_tab_world_old, "首页"),
	VIDEO(R.drawable.home_tab_hb_old, "红包"),
	PUBLISH(R.drawable.home_tab_b2c_old, ""),
	FRIENDS(R.drawable.home_tab_news_old, "朋友"),
	UC(R.drawable.home_tab_uc_old, "我的");

	public String title;
	public final String tag;
	public final int iconRes;

	HomeTab(int iconRes, String title) {
		this.iconRes = iconRes;
		this.title = title;
		// The tag joins the enum class's string form with the constant name, so every constant
		// gets a distinct tag.
		this.tag = HomeTab.class + "." + name();
	}

	public static HomeTab fromTag(String tag) {
		for (HomeTab tab : values()) {
			if (Objects.equals(tab.tag, tag)) return tab;
		}
		// Unmatched or null tags fall through to null.
		return null;
	}
}
