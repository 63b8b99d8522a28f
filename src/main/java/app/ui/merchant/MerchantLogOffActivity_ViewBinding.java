/*
 * Connects MerchantLogOffActivity's bound fields and click handlers to views in its layout: the
 * code input, the get-code text that is also a click target, and the log-off button. Both
 * listeners are debouncing listeners, so rapid repeat taps reach the handler once. unbind releases
 * the same fields and listeners and may run only once.
 */
package app.ui.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class MerchantLogOffActivity_ViewBinding implements Unbinder {
    private MerchantLogOffActivity target;

    /**
     * Kept so that unbind can detach the click listeners set here.
     */
    private View getCodeView;
    private View logOffButtonView;

    @UiThread
    public MerchantLogOffActivity_ViewBinding(final MerchantLogOffActivity target, View source) {
        this.target = target;

        View view;
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.merchant_log_off_code, "field 'inputCode'", EditText.class);
        // A single view serves as both the sendBtText field and the get-code click target, so it
        // is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.merchant_log_off_get_code, "field 'sendBtText' and method 'click_merchant_log_off_get_code'");
        target.sendBtText = Utils.castView(view, R.id.merchant_log_off_get_code, "field 'sendBtText'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_merchant_log_off_get_code();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_log_off_btn, "method 'click_merchant_log_off_btn'");
        logOffButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_merchant_log_off_btn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantLogOffActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputCode = null;
        target.sendBtText = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        logOffButtonView.setOnClickListener(null);
        logOffButtonView = null;
    }
}
