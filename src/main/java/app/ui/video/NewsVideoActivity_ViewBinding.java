/*
 * Binds NewsVideoActivity's refresh layout and pager from a source view, and nulls both fields on
 * unbind.
 */
package app.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class NewsVideoActivity_ViewBinding implements Unbinder {
    private NewsVideoActivity target;

    @UiThread
    public NewsVideoActivity_ViewBinding(NewsVideoActivity target, View source) {
        this.target = target;

        // Each lookup is required, and it fails with the quoted field name if the id is missing or
        // has the wrong view type.
        target.vRefresh = Utils.findRequiredViewAsType(source, R.id.dv_refresh, "field 'vRefresh'", PullRefreshLayout.class);
        target.vList = Utils.findRequiredViewAsType(source, R.id.dv_pages, "field 'vList'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsVideoActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vRefresh = null;
        target.vList = null;
    }
}
