/*
 * Binds the SMS code input and the countdown view of an ActLogin.FX fragment as optional views on
 * top of the shared BF bindings, so either may be null when its layout lacks it. unbind() nulls
 * both and then lets the parent clear the rest.
 */
package app.ui;

import android.view.View;

import androidx.annotation.UiThread;

import app.component.BitsLayout;
import app.component.CountDownTextView;

import butterknife.internal.Utils;

import cn.fenberel.app.R;

	public class ActLogin$FX_ViewBinding extends ActLogin$BF_ViewBinding {
		private ActLogin.FX target;
	
	
	    @UiThread
	    public ActLogin$FX_ViewBinding(ActLogin.FX target, View source) {
	        super(target, source);
	        this.target = target;
	
	        target.vSmsCode = Utils.findOptionalViewAsType(source, R.id.login_sms_code, "field 'vSmsCode'", BitsLayout.class);
	        target.vCount = Utils.findOptionalViewAsType(source, R.id.login_count_down, "field 'vCount'", CountDownTextView.class);
	    }
	
	    @Override
	    public void unbind() {
	        ActLogin.FX target = this.target;
	        if (target == null) throw new IllegalStateException("Bindings already cleared.");
	        this.target = null;
	        target.vSmsCode = null;
	        target.vCount = null;
	
	
	        super.unbind();
	    }
	}
