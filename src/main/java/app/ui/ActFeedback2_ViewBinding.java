/*
 * Binds the feedback form's views. The constructor looks up the content, count, contact, images
 * and title bar views by id in the source, and each must exist with the stated type. It also sends
 * a debounced click on the submit button to the activity's submit handler. unbind clears every
 * bound field and the click listener. It can run only once: a second call finds the target already
 * cleared and throws.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.OkTitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActFeedback2_ViewBinding implements Unbinder {
    private ActFeedback2 target;

    private View submitView;

    @UiThread
    public ActFeedback2_ViewBinding(final ActFeedback2 target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'tvContent'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.feedback_count, "field 'tvCount'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.feedback_contact, "field 'tvContact'", EditText.class);
        target.vImages = Utils.findRequiredViewAsType(source, R.id.feedback_images, "field 'vImages'", RecyclerView.class);
        target.okTitleBar = Utils.findRequiredViewAsType(source, R.id.OkTitleBar, "field 'okTitleBar'", OkTitleBar.class);
        view = Utils.findRequiredView(source, R.id.feedback_submit, "method 'click_submit'");
        submitView = view;
        // Debouncing drops a second click that arrives before the main thread has re-enabled
        // clicks, so two quick taps in the same frame reach click_submit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click_submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActFeedback2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvCount = null;
        target.tvContact = null;
        target.vImages = null;
        target.okTitleBar = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
