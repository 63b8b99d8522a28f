/*
 * Connects ActLoginSecret to its layout: it looks up the pads and the close, reset and submit
 * views, and routes their clicks through debouncing listeners to the activity's handlers. The
 * second pad and the reset view are optional, so the same binder serves both the verify and the
 * set-up layouts. unbind detaches the listeners and nulls the fields.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.BitsLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActLoginSecret_ViewBinding implements Unbinder {

    private ActLoginSecret target;
    private View closeView, resetView, submitView;

    @UiThread
    public ActLoginSecret_ViewBinding(final ActLoginSecret target, View source) {
        this.target = target;
        target.vPwd1 = Utils.findRequiredViewAsType(source, R.id.password_pad_1, "field 'vPwd1'", BitsLayout.class);
        // The optional lookup gives null when the verify layout has no second pad.
        target.vPwd2 = Utils.findOptionalViewAsType(source, R.id.password_pad_2, "field 'vPwd2'", BitsLayout.class);
        View finish = Utils.findRequiredView(source, R.id.login_secret_close, "method 'click_finish'");
        closeView = finish;
        // Plain findViewById gives null instead of an error when the layout lacks a reset view;
        // the check below then skips its listener.
        resetView = source.findViewById(R.id.login_secret_reset);
        if (resetView != null) {
            resetView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click_reset();
                }
            });
        }
        submitView = Utils.findRequiredView(source, R.id.login_secret_submit, "method 'click_submit'");
        finish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_finish();
            }
        });
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_submit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActLoginSecret target = this.target;
        // Only one unbind is allowed; target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.vPwd1 = null;
        target.vPwd2 = null;
        closeView.setOnClickListener(null);
        closeView = null;
        // Mirrors the optional lookup in the constructor, so a layout without a reset view unbinds
        // without touching it.
        if (resetView != null) {
            resetView.setOnClickListener(null);
            resetView = null;
        }
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
