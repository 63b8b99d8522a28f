/*
 * Binds the search screen's views: it looks up the required search field and result list into the
 * activity's fields and sends clicks on android.R.id.button1 to click_submit through a debounced
 * listener. unbind nulls those fields and removes the listener. A subclass binding calls this
 * constructor first and this unbind last.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActMapSearch_ViewBinding implements Unbinder {
    private ActMapSearch target;
    private View submitButton;

    @UiThread
    public ActMapSearch_ViewBinding(ActMapSearch target, View source) {
        this.target = target;

        // Each view must be present in the layout for binding to succeed; tvSearch accepts any
        // TextView, including an EditText.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.map_search, "field 'tvSearch'", TextView.class);
        target.vList = Utils.findRequiredViewAsType(source, R.id.map_locations, "field 'vList'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_submit'");
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_submit(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            // target is null only after an earlier unbind, so a second call throws instead of
            // clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            ActMapSearch target = this.target;
            this.target = null;
            target.tvSearch = null;
            target.vList = null;
            // Removing the listener drops its reference to the activity, which the click handler
            // holds.
            submitButton.setOnClickListener(null);
            submitButton = null;
        }
    }
}
