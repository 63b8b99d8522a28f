/*
 * Pull-to-refresh header for SmartRefreshLayout that only displays the head_view layout; it
 * ignores state changes and requests no delay when refreshing finishes.
 */
package app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class RefreshHeaderView extends InternalAbstract {
	public RefreshHeaderView(Context context) {
		this(context, null);
	}

	public RefreshHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflates the layout as this view's own children.
		LayoutInflater.from(context).inflate(R.layout.head_view, this);
	}

	/**
	 * Left empty, so the header shows no change between refresh states.
	 */
	@Override
	public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
	}

	/**
	 * Base handling runs first; returning 0 asks the refresh layout for no extra time in the
	 * finished state.
	 */
	@Override
	public int onFinish(@NonNull RefreshLayout layout, boolean success) {
		super.onFinish(layout, success);
		return 0;
	}
}
