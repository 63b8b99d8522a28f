/*
 * Connects the base fragment's four view fields to views found by id in the given root view, and
 * clears them again on unbind. The constructor fails if a required view is missing or has the
 * wrong type. unbind may run only once per binding.
 */
package app.ui.album.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.OkTitleBar;
import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AbsBaseAllImagesFragment_ViewBinding implements Unbinder {
    private AbsBaseAllImagesFragment target;

    @UiThread
    public AbsBaseAllImagesFragment_ViewBinding(AbsBaseAllImagesFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_fragment_images_all_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
        target.mEmptyContentView = Utils.findRequiredView(source, R.id.empty_content_view, "field 'mEmptyContentView'");
        target.mOkTitleBar = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'mOkTitleBar'", OkTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbsBaseAllImagesFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPullRefreshLayout = null;
        target.mEmptyContentView = null;
        target.mOkTitleBar = null;
    }
}
