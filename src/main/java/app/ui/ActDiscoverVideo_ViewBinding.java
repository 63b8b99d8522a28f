/*
 * Looks up the refresh layout and the video pager in an inflated view tree and assigns them to
 * ActDiscoverVideo's fields, failing if either id is missing or has the wrong type. unbind clears
 * both fields and throws if called a second time.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActDiscoverVideo_ViewBinding implements Unbinder {
    private ActDiscoverVideo target;

    @UiThread
    public ActDiscoverVideo_ViewBinding(ActDiscoverVideo target, View source) {
        this.target = target;

        target.vRefresh = Utils.findRequiredViewAsType(source, R.id.dv_refresh, "field 'vRefresh'", PullRefreshLayout.class);
        target.vList = Utils.findRequiredViewAsType(source, R.id.dv_pages, "field 'vList'", ViewPager2.class);
    }

    @Override

    @CallSuper
    public void unbind() {
        ActDiscoverVideo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.vRefresh = null;
        target.vList = null;
    }
}
