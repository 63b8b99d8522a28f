/*
 * Adds the reset screen's second secret field to the base screen's bindings, and clears it before
 * handing unbind on to the base.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActLoginSecretReset_ViewBinding extends ActLoginBase_ViewBinding {

    private ActLoginSecretReset target;

    @UiThread
    public ActLoginSecretReset_ViewBinding(ActLoginSecretReset target, View source) {
        super(target, source);
        this.target = target;
        target.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.login_pwd2, "field 'tvPwd2'", EditText.class);
    }

    @Override
    public void unbind() {
        ActLoginSecretReset target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvPwd2 = null;
        super.unbind();
    }
}
