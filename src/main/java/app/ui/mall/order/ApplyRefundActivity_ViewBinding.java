package app.ui.mall.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Butter Knife binding for ApplyRefundActivity. It extends the base binding so the base views are
 * bound first and unbound last.
 */
public class ApplyRefundActivity_ViewBinding extends OrderCommGoodsBaseActivity_ViewBinding {
    private ApplyRefundActivity target16;

    private View titleRightView16;
    private View submitView16;
    private View reasonView16;

    /**
     * findRequired* fails when an id is absent, so the layout must contain all three fields and
     * all three click targets.
     */
    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
        super(target, source);
        this.target16 = target;

        target.imageListView = Utils.findRequiredViewAsType(source, R.id.order_apply_refund_image_list,"field 'imageListView'", RecyclerView.class );
        target.inputText = Utils.findRequiredViewAsType(source, R.id.order_apply_refund_input,"field 'inputText'", EditText.class );
        target.inputNum = Utils.findRequiredViewAsType(source, R.id.order_apply_refund_input_num,"field 'inputNum'", TextView.class );

        View view;
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right'");
        this.titleRightView16 = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so a double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.click_title_right();
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.order_apply_refund_btn, "method 'click_order_apply_refund_btn'");
        this.submitView16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.click_order_apply_refund_btn();
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.order_apply_refund_reason, "method 'click_order_apply_refund_reason'");
        this.reasonView16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.click_order_apply_refund_reason(v);
                                    }
                                }
        );
    }

    @Override
    public void unbind() {
        ApplyRefundActivity target = this.target16;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target16 = null;

        target.imageListView = null;
        target.inputText = null;
        target.inputNum = null;

        // Listeners are removed and view references dropped before the base class unbinds, so the
        // views no longer hold the activity.
        this.titleRightView16.setOnClickListener(null);
        this.titleRightView16 = null;
        this.submitView16.setOnClickListener(null);
        this.submitView16 = null;
        this.reasonView16.setOnClickListener(null);
        this.reasonView16 = null;
        super.unbind();
    }
}
