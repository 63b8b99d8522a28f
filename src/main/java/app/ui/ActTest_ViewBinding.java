/*
 * Makes a debounced click on the view with id android.R.id.button1 inside the source view call
 * click_title_right on the target. unbind removes that listener and drops both references.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActTest_ViewBinding implements Unbinder {
    private ActTest target;

    private View viewClickTitleRight;

    @UiThread
    public ActTest_ViewBinding(ActTest target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right'");
        viewClickTitleRight = view;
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
        // target is nulled by the first unbind, so a second call throws here instead of running
        // against views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewClickTitleRight.setOnClickListener(null);
        viewClickTitleRight = null;
    }
}
