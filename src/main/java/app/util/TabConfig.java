/*
 * Bundles a home tab with a result-receiving fragment, plus an enabled flag and a data slot that
 * the constructor leaves at false and null.
 */
package app.util;

import app.base.BaseActivity;
import app.base.BaseFragment;

public class TabConfig {
	public HomeTab tab;
	public ResultListener callback;
	public boolean enabled;
	public Object data;

	public TabConfig(HomeTab tab, ResultListener callback) {
		this.tab = tab;
		this.callback = callback;
	}

	public abstract static class ResultListener extends BaseFragment {
		public void onResult(BaseActivity prevActivity) {
		}
	}
}
