/*
 * Binds MerchantDetailsActivity's group list and logo fields and attaches debounced click
 * listeners to six views. Each listener forwards to the matching handler and passes the clicked
 * view to handlers that take one. The logo view is both a bound field and a click target. unbind
 * nulls the activity fields and detaches every listener, and a second call throws because target
 * is cleared first.
 */
package app.ui.merchant;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class MerchantDetailsActivity_ViewBinding implements Unbinder {
    private MerchantDetailsActivity target;

    private View couponView;
    private View bgView;
    private View logoView;
    private View descView;
    private View titleRightView;
    private View managerView;

    @UiThread
    public MerchantDetailsActivity_ViewBinding(final MerchantDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The group list must exist and be a RecyclerView, or binding fails with the given field
        // description.
        target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.mer_my_merchant_detail_group_list, "field 'groupRecyclerView'", RecyclerView.class);
        // One lookup serves both the logo field and its click handler, so the same view is stored
        // in logoView for unbinding.
        view = Utils.findRequiredView(source, R.id.mer_my_merchant_detail_logo, "field 'logoImageView' and method 'click_mer_my_merchant_detail_logo'");
        target.logoImageView = Utils.castView(view, R.id.mer_my_merchant_detail_logo, "field 'logoImageView'", ImageView.class);
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_mer_my_merchant_detail_logo(v);
            }
        });
        // The title bar's right button uses the platform id button1 and opens the store switch
        // menu.
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_title_right(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mer_my_merchant_detail_coupon, "method 'click_mer_my_merchant_detail_coupon'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_mer_my_merchant_detail_coupon();
            }
        });
        view = Utils.findRequiredView(source, R.id.mer_my_merchant_detail_manager, "method 'click_mer_my_merchant_detail_manager'");
        managerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_mer_my_merchant_detail_manager();
            }
        });
        // The background view gets only a click handler and is not assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.mer_my_merchant_detail_bg, "method 'click_mer_my_merchant_detail_bg'");
        bgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_mer_my_merchant_detail_bg(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mer_my_merchant_detail_desc, "method 'click_mer_my_merchant_detail_desc'");
        descView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_mer_my_merchant_detail_desc(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is kept because this.target is cleared before the activity's fields are
        // nulled.
        MerchantDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views.
        target.groupRecyclerView = null;
        target.logoImageView = null;

        // Each listener is removed before its view reference is dropped, so later clicks no longer
        // reach the activity.
        logoView.setOnClickListener(null);
        logoView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        managerView.setOnClickListener(null);
        managerView = null;
        bgView.setOnClickListener(null);
        bgView = null;
        descView.setOnClickListener(null);
        descView = null;
    }
}
