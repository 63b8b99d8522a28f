/*
 * Extends the F binding with one optional view for switching to password login. Its debounced
 * click calls click_login_by_pwd() on the ActLogin.F1 fragment. The parent constructor binds the
 * shared fields first.
 */
package app.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;

import cn.fenberel.app.R;

	public class ActLogin$F1_ViewBinding extends ActLogin$F_ViewBinding {
		/**
		 * Kept apart from the parent's private target, so each level checks and clears its own
		 * reference in unbind().
		 */
		private ActLogin.F1 target;
	
	    private View loginByPwdView;
	
	    @UiThread
	    public ActLogin$F1_ViewBinding(final ActLogin.F1 target, View source) {
	        super(target, source);
	        this.target = target;
	
	        View view;
	        view = source.findViewById(R.id.login_by_pwd);
	        if (view != null) {
	            loginByPwdView = view;
	            view.setOnClickListener(new DebouncingOnClickListener() {
	                @Override
	                public void doClick(View p0) {
	                    target.click_login_by_pwd();
	                }
	            });
	        }
	    }
	
	    @Override
	    public void unbind() {
	        if (target == null) throw new IllegalStateException("Bindings already cleared.");
	        target = null;
	

	        if (loginByPwdView != null) {
	            loginByPwdView.setOnClickListener(null);
	            loginByPwdView = null;
	        }
	
	        // The parent runs last, after this level's listener is removed, and then clears the
	        // inherited fields.
	        super.unbind();
	    }
	}
