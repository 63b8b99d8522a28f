/*
 * Connects AlbumRecycleActivity to its layout: the constructor looks up the refresh layout, the
 * recycler view and the empty view by id and stores them in the activity's fields, and it routes
 * clicks on android.R.id.button1 to click_clear_all. unbind undoes this once, nulling the fields
 * and detaching the click listener.
 */
package app.ui.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AlbumRecycleActivity_ViewBinding implements Unbinder {
	private AlbumRecycleActivity target;

	/**
	 * Kept only so unbind can detach the listener it set.
	 */
	private View viewClearAll;

	@UiThread
	public AlbumRecycleActivity_ViewBinding(final AlbumRecycleActivity target,
			View source) {
		this.target = target;

		View view;
		// findRequiredView and findRequiredViewAsType throw if the id is missing from source or
		// the view has the wrong type, so a layout without these views fails at bind time rather
		// than later.
		target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recycle_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mEmptyContentView = Utils.findRequiredView(source, R.id.empty_content_view, "field 'mEmptyContentView'");
		view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_clear_all'");
		viewClearAll = view;
		// DebouncingOnClickListener drops repeat taps that arrive before the first one has been
		// handled, so a double tap opens only one clear-all dialog.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click_clear_all();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AlbumRecycleActivity target = this.target;
		// A second unbind call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPullRefreshLayout = null;
		target.mRecyclerView = null;
		target.mEmptyContentView = null;

		// Detaching the listener stops a late click from calling click_clear_all on an activity
		// whose views are already nulled.
		viewClearAll.setOnClickListener(null);
		viewClearAll = null;
	}
}
