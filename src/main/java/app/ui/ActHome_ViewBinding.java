/*
 * Binds ActHome's two layout views to its fields and releases them again. The constructor looks up
 * home_pages and home_tabs in the source view, and unbind clears both fields once.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActHome_ViewBinding implements Unbinder {
    private ActHome target;

    @UiThread
    public ActHome_ViewBinding(ActHome target, View source) {
        this.target = target;

        target.vPages = Utils.findRequiredViewAsType(source, R.id.home_pages, "field 'vPages'", ViewGroup.class);
        target.vTabs = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'vTabs'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActHome target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPages = null;
        target.vTabs = null;
    }
}
