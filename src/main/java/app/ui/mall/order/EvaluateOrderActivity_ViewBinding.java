/*
 * Connects EvaluateOrderActivity's annotated view fields and its submit click to views in an
 * inflated layout. The constructor looks up each required view by id, failing with the given field
 * or method description if one is missing or of the wrong type. It then routes taps on the submit
 * button to the activity's handler through a debouncing listener. unbind clears the same fields
 * and that listener, and may run only once.
 */
package app.ui.mall.order;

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

public class EvaluateOrderActivity_ViewBinding implements Unbinder {
    private EvaluateOrderActivity target;

    /**
     * Kept so unbind can detach the click listener from the submit button.
     */
    private View evaluateButtonView;

    @UiThread
    public EvaluateOrderActivity_ViewBinding(final EvaluateOrderActivity target, View source) {
        this.target = target;

        View view;
        target.riderListView = Utils.findRequiredViewAsType(source, R.id.order_evaluate_rider_evaluation_list_view, "field 'riderListView'", RecyclerView.class);
        target.riderInputText = Utils.findRequiredViewAsType(source, R.id.order_evaluate_rider_input, "field 'riderInputText'", EditText.class);
        target.riderNumText = Utils.findRequiredViewAsType(source, R.id.order_evaluate_rider_input_num, "field 'riderNumText'", TextView.class);
        target.storeInputText = Utils.findRequiredViewAsType(source, R.id.order_evaluate_store_input, "field 'storeInputText'", EditText.class);
        target.storeNumText = Utils.findRequiredViewAsType(source, R.id.order_evaluate_store_input_num, "field 'storeNumText'", TextView.class);
        target.imageListView = Utils.findRequiredViewAsType(source, R.id.order_evaluate_store_image_list, "field 'imageListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.order_evaluate_btn, "method 'click_order_evaluate_btn'");
        evaluateButtonView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run the submit
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_order_evaluate_btn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateOrderActivity target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.riderListView = null;
        target.riderInputText = null;
        target.riderNumText = null;
        target.storeInputText = null;
        target.storeNumText = null;
        target.imageListView = null;

        evaluateButtonView.setOnClickListener(null);
        evaluateButtonView = null;
    }
}
