/*
 * Connects ActComment's four view fields and its send button to views in an inflated tree, and
 * disconnects them on unbind. Each lookup is required and fails if the id is missing or has the
 * wrong type. Clicks on the send button pass through a debouncing listener before calling
 * click_send. unbind works once; a second call throws.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActComment_ViewBinding implements Unbinder {
    private ActComment target;

    private View sendView;

    @UiThread
    public ActComment_ViewBinding(final ActComment target, View source) {
        this.target = target;

        View view;
        target.vCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'vCount'", TextView.class);
        target.vRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'vRefresh'", PullRefreshLayout.class);
        target.vList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'vList'", RecyclerView.class);
        target.vInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'vInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.comment_send, "method 'click_send'");
        // Kept so unbind can detach the click listener from the same view.
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_send();
            }
        });
    }

    @Override

    @CallSuper
    public void unbind() {
        ActComment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above and throws.
        this.target = null;

        target.vCount = null;
        target.vRefresh = null;
        target.vList = null;
        target.vInput = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
