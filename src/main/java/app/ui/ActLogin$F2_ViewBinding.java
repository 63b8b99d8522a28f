/*
 * Adds two required views for an ActLogin.F2 fragment: the password-visibility toggle and the
 * switch to code login. The toggle passes the clicked view to click_pwd_show so that method can
 * flip the view's selected state. unbind() removes both listeners before handing over to the
 * parent binding.
 */
package app.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

	public class ActLogin$F2_ViewBinding extends ActLogin$F_ViewBinding {
		private ActLogin.F2 target;
	
	    private View pwdShowView;
	    private View loginNoPwdView;
	
	    @UiThread
	    public ActLogin$F2_ViewBinding(final ActLogin.F2 target, View source) {
	        super(target, source);
	        this.target = target;
	
	        View view;
	        // Utils.findRequiredView throws an IllegalStateException that names the method when
	        // the layout lacks this id, so construction fails instead of leaving the view null.
	        view = Utils.findRequiredView(source, R.id.login_pwd_show, "method 'click_pwd_show'");
	        pwdShowView = view;
	        view.setOnClickListener(new DebouncingOnClickListener() {
	            @Override
	            public void doClick(View p0) {
	                target.click_pwd_show(p0);
	            }
	        });
	        view = Utils.findRequiredView(source, R.id.login_no_pwd, "method 'click_login_no_pwd'");
	        loginNoPwdView = view;
	        view.setOnClickListener(new DebouncingOnClickListener() {
	            @Override
	            public void doClick(View p0) {
	                target.click_login_no_pwd();
	            }
	        });
	    }
	
	    @Override
	    public void unbind() {
	        if (target == null) throw new IllegalStateException("Bindings already cleared.");
	        target = null;
	
	
	        // No null check is needed here, because both views were required at bind time.
	        pwdShowView.setOnClickListener(null);
	        pwdShowView = null;
	        loginNoPwdView.setOnClickListener(null);
	        loginNoPwdView = null;
	
	        super.unbind();
	    }
	}
