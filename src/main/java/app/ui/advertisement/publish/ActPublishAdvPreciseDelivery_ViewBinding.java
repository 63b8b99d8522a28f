/*
 * Binds the two radio lists and the save button of ActPublishAdvPreciseDelivery, routing save
 * clicks through a debouncing listener to click_save; unbind releases them, and a second unbind
 * throws.
 */
package app.ui.advertisement.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.RadioListRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPublishAdvPreciseDelivery_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null here marks the bindings as already cleared.
     */
    private ActPublishAdvPreciseDelivery target;

    private View saveButton;

    @UiThread
    public ActPublishAdvPreciseDelivery_ViewBinding(ActPublishAdvPreciseDelivery target, View source) {
        this.target = target;

        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_precise_list1, "field 'recyclerView1'", RadioListRecyclerView.class);

        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_precise_list2, "field 'recyclerView2'", RadioListRecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.id_publish_ad_p_btn_save, "method 'click_save'");
        saveButton = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_save();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActPublishAdvPreciseDelivery target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so the binding no longer holds the activity even while the
        // rest is released.
        this.target = null;

        target.recyclerView1 = null;
        target.recyclerView2 = null;

        // Removing the listener drops its captured reference to the activity, and the button field
        // is nulled so the binding holds no view.
        saveButton.setOnClickListener(null);
        saveButton = null;

    }
}
