/*
 * Binds ApplyRefundActivity's annotated views and click handlers to a given root view and undoes
 * this on unbind. The constructor lets the base binding set the inherited fields first, then looks
 * up three fields and three clickable views by id, each lookup failing if the view is absent or of
 * the wrong type. The click listeners are DebouncingOnClickListener instances that forward to the
 * activity's methods, and the clickable views are kept so that unbind can detach them.
 */
package app.ui.mall.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ApplyRefundActivity_ViewBinding extends OrderCommGoodsBaseActivity_ViewBinding {
    private ApplyRefundActivity target;

    /**
     * Kept only so that unbind can remove the listeners set on these views.
     */
    private View titleRightView;
    private View submitView;
    private View reasonView;

    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
        // The base binding runs first, so the inherited fields are set before this class's own.
        super(target, source);
        this.target = target;

        target.imageListView = Utils.findRequiredViewAsType(source, R.id.order_apply_refund_image_list,"field 'imageListView'", RecyclerView.class );
        target.inputText = Utils.findRequiredViewAsType(source, R.id.order_apply_refund_input,"field 'inputText'", EditText.class );
        target.inputNum = Utils.findRequiredViewAsType(source, R.id.order_apply_refund_input_num,"field 'inputNum'", TextView.class );

        View view;
        // The title's right button is looked up by the platform id android.R.id.button1.
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right'");
        this.titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.click_title_right();
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.order_apply_refund_btn, "method 'click_order_apply_refund_btn'");
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.click_order_apply_refund_btn();
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.order_apply_refund_reason, "method 'click_order_apply_refund_reason'");
        this.reasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        // Only this handler gets the clicked view, which
                                        // click_order_apply_refund_reason passes to the popup's
                                        // show.
                                        target.click_order_apply_refund_reason(v);
                                    }
                                }
        );
    }

    @Override
    public void unbind() {
        ApplyRefundActivity target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled and listeners removed before the base unbind runs, the reverse of the
        // constructor's order.
        target.imageListView = null;
        target.inputText = null;
        target.inputNum = null;

        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.reasonView.setOnClickListener(null);
        this.reasonView = null;
        super.unbind();
    }
}
