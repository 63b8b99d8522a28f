/*
 * Wires the ActBusiness header buttons. The constructor looks up each of the four required views
 * in source and attaches a debouncing click listener that calls the matching click method on
 * target. unbind detaches those listeners and drops every reference.
 */
package app.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActBusiness_ViewBinding implements Unbinder {
	private ActBusiness target;

	/**
	 * Kept so unbind can remove the listeners it set.
	 */
	private View advSentView;
	private View taskSentView;
	private View taskGetView;
	private View taskHallView;

	@UiThread
	public ActBusiness_ViewBinding(final ActBusiness target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails when the id is absent from source; the text names the method that
		// needed the view, for the error message.
		view = Utils.findRequiredView(source, R.id.business_adv_sent, "method 'click_adv_sent'");
		advSentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click_adv_sent();
			}
		});
		view = Utils.findRequiredView(source, R.id.business_task_sent, "method 'click_task_sent'");
		taskSentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click_task_sent();
			}
		});
		view = Utils.findRequiredView(source, R.id.business_task_get, "method 'click_task_get'");
		taskGetView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click_task_get();
			}
		});
		view = Utils.findRequiredView(source, R.id.business_task_hall, "method 'click_task_hall'");
		taskHallView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click_task_hall();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ActBusiness target = this.target;
		// A second unbind finds target already null and throws IllegalStateException, so a binding
		// can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		advSentView.setOnClickListener(null);
		advSentView = null;
		taskSentView.setOnClickListener(null);
		taskSentView = null;
		taskGetView.setOnClickListener(null);
		taskGetView = null;
		taskHallView.setOnClickListener(null);
		taskHallView = null;
	}
}
