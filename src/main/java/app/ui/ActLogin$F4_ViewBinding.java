/*
 * Assigns the second password field, the invite-code field and the invite-confirm view of an
 * ActLogin.F4 fragment as required views, so a layout missing any of them fails at bind time. No
 * click listeners are set here; F4 attaches its own in onContentReady.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.fenberel.app.R;

	public class ActLogin$F4_ViewBinding extends ActLogin$F_ViewBinding {
		private ActLogin.F4 target;
	
	
	    @UiThread
	    public ActLogin$F4_ViewBinding(ActLogin.F4 target, View source) {
	        super(target, source);
	        this.target = target;
	
	        target.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.login_input_pwd2, "field 'tvPwd2'", EditText.class);
	        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.login_input_invite, "field 'tvInvite'", EditText.class);
	        target.vConfirm = Utils.findRequiredView(source, R.id.login_invite_confirm, "field 'vConfirm'");
	    }
	
	    @Override
	    public void unbind() {
	        ActLogin.F4 target = this.target;
	        if (target == null) throw new IllegalStateException("Bindings already cleared.");
	        // Cleared before the fields are touched, so a repeated unbind() throws instead of
	        // running twice.
	        this.target = null;
	        target.tvPwd2 = null;
	        target.tvInvite = null;
	        target.vConfirm = null;
	
	
	        super.unbind();
	    }
	}
