/*
 * Wires the shared login-screen views of an ActLogin.BF fragment from an inflated root view. The
 * note text is looked up as an optional TextView. When the go-back view is present, it gets a
 * debounced click that calls target.onBackPressed(). unbind() reverses this and may run only once
 * per binding.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

	public class ActLogin$BF_ViewBinding implements Unbinder {
		private ActLogin.BF target;
	
	    /**
	     * Held only so unbind() can detach the click listener; it stays null when the layout has
	     * no go-back view.
	     */
	    private View backView;
	
	    @UiThread
	    public ActLogin$BF_ViewBinding(final ActLogin.BF target, View source) {
	        this.target = target;
	
	        View view;
	        target.tvNote = Utils.findOptionalViewAsType(source, R.id.login_note, "field 'tvNote'", TextView.class);
			view = source.findViewById(R.id.login_go_back);
	        if (view != null) {
	            backView = view;
	            view.setOnClickListener(new DebouncingOnClickListener() {
	                @Override
	                public void doClick(View p0) {
	                    target.onBackPressed();
	                }
	            });
	        }
	    }
	
	    @Override
	    @CallSuper
	    public void unbind() {
	        ActLogin.BF target = this.target;
	        // A second unbind() call lands here because the first call nulled target.
	        if (target == null) throw new IllegalStateException("Bindings already cleared.");
	        this.target = null;
	
	        target.tvNote = null;
	
	        if (backView != null) {
	            backView.setOnClickListener(null);
	            backView = null;
	        }
	    }
	}
