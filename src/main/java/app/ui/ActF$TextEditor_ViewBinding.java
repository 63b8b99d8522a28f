/*
 * Binds the text editor fragment's views. The constructor looks up the required edit text and the
 * button1 view in the given source view, and sends a debounced click on that button to the
 * fragment's submit handler. unbind undoes this once by clearing the field and the listener.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActF$TextEditor_ViewBinding implements Unbinder {
    private ActF.TextEditor target;

    private View submitView;

    @UiThread
    public ActF$TextEditor_ViewBinding(final ActF.TextEditor target, View source) {
        this.target = target;

        View view;
        target.vText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'vText'", EditText.class);
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_submit'");
        submitView = view;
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
        ActF.TextEditor target = this.target;
        // A null target means unbind already ran, so a second call fails here rather than touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vText = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
