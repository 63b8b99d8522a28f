package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Adds the old-password row and field to the base bindings.
 */
public class ActLoginSetPwd_ViewBinding extends ActLoginBase_ViewBinding {

    private ActLoginSetPwd target7;

    @UiThread
    public ActLoginSetPwd_ViewBinding(ActLoginSetPwd target2, View source) {
        super(target2, source);
        this.target7 = target2;
        // Both views are required, so the layout must contain them even in forget mode, where they
        // are only hidden.
        target2.rowPwd0 = Utils.findRequiredView(source, R.id.login_row_pwd0, "field 'rowPwd0'");
        target2.tvPwd0 = Utils.findRequiredViewAsType(source, R.id.login_pwd0, "field 'tvPwd0'", TextView.class);
    }

    @Override
    public void unbind() {
        ActLoginSetPwd target2 = this.target7;
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target7 = null;
        target2.rowPwd0 = null;
        target2.tvPwd0 = null;
        super.unbind();
    }
}
