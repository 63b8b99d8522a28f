/*
 * Binds the source screen's save button on top of the ActPublish2_ViewBinding bindings. The
 * constructor finds the button and routes debounced clicks to click_save. unbind removes that
 * listener and then releases the parent's bindings.
 */
package app.ui.task.publish;

import android.view.View;

import androidx.annotation.UiThread;

import app.ui.ActPublish2_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPublishTaskSource_ViewBinding extends ActPublish2_ViewBinding {
    private ActPublishTaskSource target;

    private View saveView;

    @UiThread
    public ActPublishTaskSource_ViewBinding(final ActPublishTaskSource target, View source) {
        super(target, source);
        this.target = target;
        // Throws when the layout has no save button; the text names the handler in that error.
        saveView = Utils.findRequiredView(source, R.id.id_publish_task_btn_save, "method 'click_save'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_save();
            }
        });
    }

    @Override
    public void unbind() {
        // target is null only after unbind, so a second call throws instead of touching released
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Its own listener is cleared before super.unbind, so the parent's views are released
            // last.
            saveView.setOnClickListener(null);
            saveView = null;

            super.unbind();
        }
    }
}
