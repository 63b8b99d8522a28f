/*
 * Attaches ZeroQrCodeActivity's click_more handler to the view with android.R.id.button1, and
 * unbind detaches it again. The click goes through ButterKnife's debouncing listener, so rapid
 * repeat taps do not open several dialogs.
 */
package app.ui.b2c;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZeroQrCodeActivity_ViewBinding implements Unbinder {
	private ZeroQrCodeActivity target;

	/**
	 * Kept so that unbind can remove the listener from the same view.
	 */
	private View moreButton;

	@UiThread
	public ZeroQrCodeActivity_ViewBinding(final ZeroQrCodeActivity target, View source) {
		this.target = target;

		View view;
		// The layout must contain this view; otherwise binding fails with an exception naming
		// click_more.
		view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_more'");
		moreButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.click_more();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ZeroQrCodeActivity target = this.target;
		// Unbinding twice throws an exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Removes the listener so that the view no longer refers to the activity.
		moreButton.setOnClickListener(null);
		moreButton = null;
	}
}
