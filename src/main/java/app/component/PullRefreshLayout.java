/*
 * A pull-to-refresh layout with a partial, chainable configure call and one-step listener setup.
 * configure changes only the flags that are passed as non-null. setCallback registers a single
 * listener for both refresh and load-more.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;

import cn.fenberel.library.base.widget.refresh.BHPullRefreshLayout;

public class PullRefreshLayout extends BHPullRefreshLayout {
	public PullRefreshLayout(Context context) {
		super(context);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A null argument keeps the current setting. For example, configure(null, true, false, null)
	 * changes only refresh and load-more, then returns this for chaining.
	 */
	public PullRefreshLayout configure(
		Boolean enableOverScrollDrag,
		Boolean enableRefresh,
		Boolean enableLoadMore,
		Boolean enableAutoLoadMore) {

		if (enableOverScrollDrag != null) {
			setEnableOverScrollDrag(enableOverScrollDrag);
		}
		if (enableRefresh != null) {
			setEnableRefresh(enableRefresh);
		}
		if (enableLoadMore != null) {
			setEnableLoadMore(enableLoadMore);
		}
		if (enableAutoLoadMore != null) {
			setEnableAutoLoadMore(enableAutoLoadMore);
		}
		return this;
	}

	/**
	 * The same object receives both refresh and load-more events.
	 */
	public void setCallback(SimpleRefreshLoadMoreListener callback) {
		setOnRefreshListener(callback);
		setOnLoadMoreListener(callback);
	}
}
