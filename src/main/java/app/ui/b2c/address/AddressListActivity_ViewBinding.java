/*
 * Connects AddressListActivity to its layout: it assigns the empty view, recycler view and refresh
 * layout fields and routes the title right button to click_title_right through a debouncing
 * listener. unbind clears those fields and the listener, and a second call throws.
 */
package app.ui.b2c.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    private View titleRightView;

    @UiThread
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        View view;
        target.emptyView = Utils.findRequiredView(source, R.id.rlNoData, "field 'emptyView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.publicRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.publicRefresh, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_title_right();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressListActivity target = this.target;
        // A repeated unbind fails here because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
        target.pullRefreshLayout = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
