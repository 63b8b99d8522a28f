/*
 * Binds ReceiveShareCouponActivity's two annotated view fields and three click handlers to views
 * found in the source view, and undoes all of it in unbind. The constructor finds each view with a
 * required-view lookup, so a missing id fails as soon as binding runs. Each click goes through a
 * DebouncingOnClickListener that calls the matching activity method. unbind must run only once,
 * because a second call finds target null and throws.
 */
package app.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * ViewBinding for ReceiveShareCouponActivity
 */
public class ReceiveShareCouponActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the binding as released.
     */
    private ReceiveShareCouponActivity target;
    private View closeView;
    private View detailView;
    private View receiveView;
    
    @UiThread
    public ReceiveShareCouponActivity_ViewBinding(ReceiveShareCouponActivity target, View source) {
        this.target = target;
        target.receiveImageIng = Utils.findRequiredViewAsType(source, R.id.coupon_receive_dialog_receive_ing, "field 'receiveImageIng'", ImageView.class);
        target.receiveStatusText = Utils.findRequiredViewAsType(source, R.id.coupon_receive_dialog_status_text, "field 'receiveStatusText'", TextView.class);
        
        closeView = Utils.findRequiredView(source, R.id.coupon_receive_dialog_close_img, "method 'click_coupon_receive_dialog_close_img'");
        // DebouncingOnClickListener ignores clicks that follow each other too quickly, then calls
        // doClick.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click_coupon_receive_dialog_close_img();
            }
        });
        
        detailView = Utils.findRequiredView(source, R.id.coupon_receive_dialog_detail, "method 'click_coupon_receive_dialog_detail'");
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click_coupon_receive_dialog_detail();
            }
        });
        
        receiveView = Utils.findRequiredView(source, R.id.coupon_receive_dialog_receive, "method 'click_coupon_receive_dialog_receive'");
        receiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click_coupon_receive_dialog_receive();
            }
        });
    }
    
    @CallSuper
    @Override
    public void unbind() {
        ReceiveShareCouponActivity viewModel = target;
        if (viewModel == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        
        // Fields and listeners are cleared so the views no longer reach the activity through their
        // click listeners.
        viewModel.receiveImageIng = null;
        viewModel.receiveStatusText = null;
        
        closeView.setOnClickListener(null);
        closeView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
    }
}
