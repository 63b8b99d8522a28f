/*
 * Butter Knife binding for DraftsActivity: the constructor looks up the refresh layout, recycler
 * view and empty view in the source view and stores them in the activity's fields, and unbind
 * clears them again.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class DraftsActivity_ViewBinding implements Unbinder {

    private DraftsActivity target;

    @UiThread
    public DraftsActivity_ViewBinding(DraftsActivity target, View source) {
        this.target = target;

        // The required lookups throw when a view id is absent from the layout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.drafts_refresh, "field 'refreshLayout'", PullRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.drafts_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyContentView = Utils.findRequiredView(source, R.id.empty_content_view, "field 'emptyContentView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftsActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.refreshLayout = null;
            target.recyclerView = null;
            target.emptyContentView = null;
            return;
        }
    }
}
