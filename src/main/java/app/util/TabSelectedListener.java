package app.util;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout listener whose methods do nothing: callers override only what they need.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
