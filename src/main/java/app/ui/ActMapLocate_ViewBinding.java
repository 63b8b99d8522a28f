/*
 * Binds the map screen's views. The parent binding first wires the search field, the list and the
 * submit button; this class then injects the map view and sends clicks on the search bar and the
 * locate button to their handlers through debounced listeners. unbind clears these references and
 * listeners, then chains to the parent's unbind.
 */
package app.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.amap.api.maps.MapView;

public class ActMapLocate_ViewBinding extends ActMapSearch_ViewBinding {
    private ActMapLocate target;
    private View locateButton;
    private View searchButton;

    @UiThread
    public ActMapLocate_ViewBinding(ActMapLocate target, View source) {
        super(target, source);

        this.target = target;
        target.vMap = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'vMap'", MapView.class);

        View view;
        // The view the parent bound as tvSearch also receives the click handler here, so tapping
        // the bar opens the separate search screen.
        view = Utils.findRequiredView(source, R.id.map_search, "method 'click_search'");
        searchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_search(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.map_locate, "method 'click_locate'");
        locateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_locate();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks a cleared binding, so a second unbind throws; the parent's unbind
        // runs last, after this class's own fields are cleared.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            ActMapLocate target = this.target;
            this.target = null;
            target.vMap = null;
            searchButton.setOnClickListener(null);
            searchButton = null;
            locateButton.setOnClickListener(null);
            locateButton = null;

            super.unbind();
        }
    }
}
