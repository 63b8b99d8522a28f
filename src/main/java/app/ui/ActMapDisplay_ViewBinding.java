/*
 * Connects ActMapDisplay to its layout. The search view is bound both as the tvSearch field and as
 * a click target. The map view is bound as a field only, and the system button1 and locate views
 * as click targets only. Each click goes through a debouncing listener to the matching handler.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.amap.api.maps.MapView;

public class ActMapDisplay_ViewBinding implements Unbinder {

    private ActMapDisplay target;
    /**
     * Kept so unbind can detach each listener.
     */
    private View searchView, rightView, locateView;

    @UiThread
    public ActMapDisplay_ViewBinding(final ActMapDisplay target, View source) {
        this.target = target;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a TextView.
        View search = Utils.findRequiredView(source, R.id.map_search, "field 'tvSearch' and method 'click_search'");
        target.tvSearch = Utils.castView(search, R.id.map_search, "field 'tvSearch'", TextView.class);
        this.searchView = search;
        target.vMap = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'vMap'", MapView.class);
        View right = Utils.findRequiredView(source, android.R.id.button1, "method 'click_right'");
        this.rightView = right;
        View locate = Utils.findRequiredView(source, R.id.map_locate, "method 'click_locate'");
        this.locateView = locate;
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_search();
            }
        });
        right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_right();
            }
        });
        locate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_locate();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActMapDisplay target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvSearch = null;
        target.vMap = null;
        // Removing the listeners stops these views from referring back to the activity.
        this.searchView.setOnClickListener(null);
        this.searchView = null;
        this.rightView.setOnClickListener(null);
        this.rightView = null;
        this.locateView.setOnClickListener(null);
        this.locateView = null;
    }
}
