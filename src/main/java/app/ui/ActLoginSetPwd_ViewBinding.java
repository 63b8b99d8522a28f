/*
 * Adds ActLoginSetPwd's current-password row and field to the base bindings; onCreate toggles the
 * row and doSubmit checks whether the field is shown.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActLoginSetPwd_ViewBinding extends ActLoginBase_ViewBinding {

    private ActLoginSetPwd target;

    @UiThread
    public ActLoginSetPwd_ViewBinding(ActLoginSetPwd target, View source) {
        super(target, source);
        this.target = target;
        target.rowPwd0 = Utils.findRequiredView(source, R.id.login_row_pwd0, "field 'rowPwd0'");
        target.tvPwd0 = Utils.findRequiredViewAsType(source, R.id.login_pwd0, "field 'tvPwd0'", TextView.class);
    }

    @Override
    public void unbind() {
        ActLoginSetPwd target = this.target;
        // Throws on a second call, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rowPwd0 = null;
        target.tvPwd0 = null;
        super.unbind();
    }
}
