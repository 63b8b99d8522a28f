/*
 * Wires an ActLoginBase to its layout. The constructor looks up each required view, fills the
 * target's fields and routes the send-code and submit clicks through debouncing listeners to
 * click_send_code and click_submit. unbind clears those fields and listeners, and may run only
 * once.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Binds the phone, code and password rows and the send-code and submit buttons shared by the
 * ActLoginBase screens.
 */
public class ActLoginBase_ViewBinding implements Unbinder {

    private ActLoginBase target;
    private View sendView, submitView;

    @UiThread
    public ActLoginBase_ViewBinding(final ActLoginBase target, View source) {
        this.target = target;
        target.rowPhone = Utils.findRequiredView(source, R.id.login_row_phone, "field 'rowPhone'");
        target.rowSmsCode = Utils.findRequiredView(source, R.id.login_row_sms, "field 'rowSmsCode'");
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'tvPhone'", TextView.class);
        target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.login_sms, "field 'tvSmsCode'", TextView.class);
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'tvPwd'", TextView.class);
        // One lookup serves both the vSendCode field and its click handler, so the error text
        // names both.
        sendView = Utils.findRequiredView(source, R.id.login_send_code, "field 'vSendCode' and method 'click_send_code'");
        target.vSendCode = Utils.castView(sendView, R.id.login_send_code, "field 'vSendCode'", TextView.class);
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_send_code();
            }
        });
        // Submit has no field, only a handler; its view is kept so unbind can remove the listener.
        submitView = Utils.findRequiredView(source, R.id.login_submit, "method 'click_submit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_submit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and this.target is nulled first, so a second unbind
        // reaches the exception instead of clearing again.
        ActLoginBase target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rowPhone = null;
        target.rowSmsCode = null;
        target.tvPhone = null;
        target.tvSmsCode = null;
        target.tvPwd = null;
        target.vSendCode = null;
        // Removing the listeners drops the anonymous classes' hold on the target, which nulling
        // the fields alone would not do.
        sendView.setOnClickListener(null);
        sendView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
