package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

	/**
	 * Binding for F steps. Every view is optional here, and each click listener is attached only
	 * when its button exists in the layout.
	 */
	public class ActLogin$F_ViewBinding extends ActLogin$BF_ViewBinding {
		private ActLogin.F target;
	
	    private View view5;
	    private View view6;
	    private View view7;
	    private View view8;
	
	    @UiThread
	    public ActLogin$F_ViewBinding(final ActLogin.F target, View source) {
	        super(target, source);
	        this.target = target;
	
	        View view;
	        target.tvPhone = Utils.findOptionalViewAsType(source, R.id.login_input_phone, "field 'tvPhone'", EditText.class);
	        target.tvPwd = Utils.findOptionalViewAsType(source, R.id.login_input_pwd, "field 'tvPwd'", EditText.class);
	        // A plain lookup leaves vSubmit null, without an exception, when the layout has no
	        // submit button.
	        target.vSubmit = source.findViewById(R.id.login_submit);
	        target.vAgree = Utils.findOptionalViewAsType(source, R.id.login_agree_check, "field 'vAgree'", CompoundButton.class);
			view = source.findViewById(R.id.login_reset_pwd);
	        if (view != null) {
	            view5 = view;
	            view.setOnClickListener(new DebouncingOnClickListener() {
	                @Override
	                public void doClick(View p0) {
	                    target.click_reset_pwd();
	                }
	            });
	        }
			view = source.findViewById(R.id.login_by_wechat);
	        if (view != null) {
	            view6 = view;
	            view.setOnClickListener(new DebouncingOnClickListener() {
	                @Override
	                public void doClick(View p0) {
	                    target.click_by_wechat();
	                }
	            });
	        }
			view = source.findViewById(R.id.login_by_douyin);
	        if (view != null) {
	            view7 = view;
	            view.setOnClickListener(new DebouncingOnClickListener() {
	                @Override
	                public void doClick(View p0) {
	                    target.click_by_douyin();
	                }
	            });
	        }
			// The quick-login button gets its listener here; setQuickLoginVisible later shows or
			// hides it.
			view = source.findViewById(R.id.login_by_quick);
	        if (view != null) {
	            view8 = view;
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
	        this.target = null;
	        // Clears the fields first, then the listeners attached in the constructor, and finally
	        // the parent's bindings.
	        target.tvPhone = null;
	        target.tvPwd = null;
	        target.vSubmit = null;
	        target.vAgree = null;
	
	        if (view5 != null) {
	            view5.setOnClickListener(null);
	            view5 = null;
	        }
	        if (view6 != null) {
	            view6.setOnClickListener(null);
	            view6 = null;
	        }
	        if (view7 != null) {
	            view7.setOnClickListener(null);
	            view7 = null;
	        }
	        if (view8 != null) {
	            view8.setOnClickListener(null);
	            view8 = null;
	        }
	
	        super.unbind();
	    }
	}
