/*
 * Connects MerchantManagerActivity's bound fields to its refresh layout and list, and wires the
 * title-right and add buttons to their click handlers through debouncing listeners, so rapid
 * repeat taps call each handler once. unbind clears the fields and listeners and throws if it is
 * called a second time.
 */
package app.ui.merchant;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class MerchantManagerActivity_ViewBinding implements Unbinder {
    private MerchantManagerActivity target;

    /**
     * Held only so that unbind can detach the listeners on these two views.
     */
    private View titleRightView;
    private View addButtonView;

    @UiThread
    public MerchantManagerActivity_ViewBinding(final MerchantManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name if the layout lacks the id or
        // holds a different view type there.
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mer_manager_list, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.merchant_manager_title_right, "method 'click_title_right'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_title_right();
            }
        });
        view = Utils.findRequiredView(source, R.id.mer_manager_add_btn, "method 'click_mer_manager_add_btn'");
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_mer_manager_add_btn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantManagerActivity target = this.target;
        // target is cleared before anything else, so a repeat call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshLayout = null;
        target.recyclerView = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
