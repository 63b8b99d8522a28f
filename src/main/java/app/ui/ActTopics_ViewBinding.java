/*
 * Binds ActTopics' input, tab list, topic list and clear button fields by id, checking each view's
 * type. It sends debounced clicks on topic_clear to click_clear and on android.R.id.button1 to
 * click_submit. unbind nulls those fields and listeners, and a second call throws.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActTopics_ViewBinding implements Unbinder {
    private ActTopics target;

    private View viewTopicClear;
    private View viewSubmit;

    @UiThread
    public ActTopics_ViewBinding(ActTopics target, View source) {
        this.target = target;

        View view;
        target.tvInput = Utils.findRequiredViewAsType(source, R.id.topic_input, "field 'tvInput'", EditText.class);
        target.vTabs = Utils.findRequiredViewAsType(source, R.id.topic_tabs, "field 'vTabs'", RecyclerView.class);
        target.vList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'vList'", RecyclerView.class);
        // topic_clear is both a field and a click target, so it is looked up once, cast for the
        // field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.topic_clear, "field 'tvTopicClear' and method 'click_clear'");
        target.tvTopicClear = Utils.castView(view, R.id.topic_clear, "field 'tvTopicClear'", TextView.class);
        viewTopicClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_clear();
            }
        });

        view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_submit'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_submit();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the target reachable for clearing its fields after this.target is
        // nulled, which guards against a repeat unbind.
        ActTopics target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInput = null;
        target.vTabs = null;
        target.vList = null;
        target.tvTopicClear = null;

        viewTopicClear.setOnClickListener(null);
        viewTopicClear = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
