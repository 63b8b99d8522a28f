package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Adds the confirmation field on top of the ActLoginBase bindings.
 */
public class ActLoginSecretReset_ViewBinding extends ActLoginBase_ViewBinding {

    private ActLoginSecretReset target7;

    @UiThread
    public ActLoginSecretReset_ViewBinding(ActLoginSecretReset target2, View source) {
        super(target2, source);
        this.target7 = target2;
        target2.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.login_pwd2, "field 'tvPwd2'", EditText.class);
    }

    @Override
    public void unbind() {
        ActLoginSecretReset target2 = this.target7;
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target7 = null;
        // Clears its own field before the base unbind. Calling unbind a second time throws.
        target2.tvPwd2 = null;
        super.unbind();
    }
}
