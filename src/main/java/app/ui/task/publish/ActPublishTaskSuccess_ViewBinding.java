/*
 * Links the success screen's two buttons to their handlers with debounced click listeners and
 * removes them in unbind. There is no parent binding, so unbind only clears the target, the
 * listeners and the view fields. A second unbind throws because target is already null.
 */
package app.ui.task.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPublishTaskSuccess_ViewBinding implements Unbinder {
    private ActPublishTaskSuccess target;

    private View continueView;
    private View viewView;

    @UiThread
    public ActPublishTaskSuccess_ViewBinding(final ActPublishTaskSuccess target, View source) {
        this.target = target;
        // Each lookup throws when the view is missing; the text names the handler for that
        // message.
        continueView = Utils.findRequiredView(source, R.id.id_publish_success_continue, "method 'publish_success_continue'");
        continueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publish_success_continue();
            }
        });
        viewView = Utils.findRequiredView(source, R.id.id_publish_success_view, "method 'publish_success_view'");
        viewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publish_success_view();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first marks the binding as released for any later unbind call.
            this.target = null;
            continueView.setOnClickListener(null);
            continueView = null;
            viewView.setOnClickListener(null);
            viewView = null;

        }
    }
}
