/*
 * Binds the form shared by the phone and password fragments of type ActLogin.F: phone, password,
 * submit and agreement fields, plus the reset-password, WeChat, Douyin and quick-login entries.
 * Each entry gets a debounced click routed to its click_ method only when its id exists in the
 * inflated layout. The view is remembered so unbind() can detach it. The BF parent binding runs
 * first and is torn down last.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

	public class ActLogin$F_ViewBinding extends ActLogin$BF_ViewBinding {
		private ActLogin.F target;
	
	    /**
	     * Each of these four stays null when its view is absent from the layout, which is why
	     * unbind() null-checks every one.
	     */
	    private View resetPwdView;
	    private View wechatView;
	    private View douyinView;
	    private View quickLoginView;
	
	    @UiThread
	    public ActLogin$F_ViewBinding(final ActLogin.F target, View source) {
	        super(target, source);
	        this.target = target;
	
	        View view;
	        target.tvPhone = Utils.findOptionalViewAsType(source, R.id.login_input_phone, "field 'tvPhone'", EditText.class);
	        target.tvPwd = Utils.findOptionalViewAsType(source, R.id.login_input_pwd, "field 'tvPwd'", EditText.class);
	        // Looked up with plain findViewById, so a layout without a submit view leaves the
	        // field null rather than throwing.
	        target.vSubmit = source.findViewById(R.id.login_submit);
	        target.vAgree = Utils.findOptionalViewAsType(source, R.id.login_agree_check, "field 'vAgree'", CompoundButton.class);
			view = source.findViewById(R.id.login_reset_pwd);
	        if (view != null) {
	            resetPwdView = view;
	            // The debouncing listener drops clicks that arrive in quick succession, so one
	            // double tap does not start two reset flows.
	            view.setOnClickListener(new DebouncingOnClickListener() {
	                @Override
	                public void doClick(View p0) {
	                    target.click_reset_pwd();
	                }
	            });
	        }
			view = source.findViewById(R.id.login_by_wechat);
	        if (view != null) {
	            wechatView = view;
	            view.setOnClickListener(new DebouncingOnClickListener() {
	                @Override
	                public void doClick(View p0) {
	                    target.click_by_wechat();
	                }
	            });
	        }
			view = source.findViewById(R.id.login_by_douyin);
	        if (view != null) {
	            douyinView = view;
	            view.setOnClickListener(new DebouncingOnClickListener() {
	                @Override
	                public void doClick(View p0) {
	                    target.click_by_douyin();
	                }
	            });
	        }
			view = source.findViewById(R.id.login_by_quick);
	        if (view != null) {
	            quickLoginView = view;
	            view.setOnClickListener(new DebouncingOnClickListener() {
	                @Override
	                public void doClick(View p0) {
	                    target.click_by_quick();
	                }
	            });
	        }
	    }
	
	    @Override
	    public void unbind() {
	        ActLogin.F target = this.target;
	        if (target == null) throw new IllegalStateException("Bindings already cleared.");
	        // Nulling the reference first makes any later unbind() on this level throw.
	        this.target = null;
	        target.tvPhone = null;
	        target.tvPwd = null;
	        target.vSubmit = null;
	        target.vAgree = null;
	
	        if (resetPwdView != null) {
	            resetPwdView.setOnClickListener(null);
	            resetPwdView = null;
	        }
	        if (wechatView != null) {
	            wechatView.setOnClickListener(null);
	            wechatView = null;
	        }
	        if (douyinView != null) {
	            douyinView.setOnClickListener(null);
	            douyinView = null;
	        }
	        if (quickLoginView != null) {
	            quickLoginView.setOnClickListener(null);
	            quickLoginView = null;
	        }
	
	        super.unbind();
	    }
	}
