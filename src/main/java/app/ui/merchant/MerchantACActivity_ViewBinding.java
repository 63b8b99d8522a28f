/*
 * Connects the CA button inside an inflated view to MerchantACActivity's click handler through a
 * debouncing listener, and later disconnects it. The constructor must run before any click is
 * handled. unbind clears the target before it detaches the listener, so only one unbind is allowed
 * per binding.
 */
package app.ui.merchant;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class MerchantACActivity_ViewBinding implements Unbinder {
    private MerchantACActivity target;

    private View gotoCaView;

    @UiThread
    public MerchantACActivity_ViewBinding(final MerchantACActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not in the view tree, and the description string
        // names the handler in that error.
        view = Utils.findRequiredView(source, R.id.mer_my_merchant_goto_ca_btn, "method 'click_mer_my_merchant_goto_ca_btn'");
        gotoCaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_mer_my_merchant_goto_ca_btn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run, so a second call throws instead of touching
        // the already-cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        gotoCaView.setOnClickListener(null);
        gotoCaView = null;
    }
}
