/*
 * Connects CloudDiskCapacityActivity to its layout: the constructor looks up the volume text and
 * the progress bar by id, and it routes clicks on the upgrade button to
 * click_album_cloud_disk_update_vip_btn. unbind reverses this once, nulling both fields and
 * detaching the button's listener.
 */
package app.ui.album;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class CloudDiskCapacityActivity_ViewBinding implements Unbinder {
	private CloudDiskCapacityActivity target;

	/**
	 * Kept so unbind can remove the click listener; the activity has no field of its own for this
	 * button.
	 */
	private View viewUpdateVipBtn;

	@UiThread
	public CloudDiskCapacityActivity_ViewBinding(final CloudDiskCapacityActivity target,
			View source) {
		this.target = target;

		View view;
		// Both lookups throw if the layout lacks the id or the view is not of the requested type,
		// so the activity never runs with these fields null after binding.
		target.mVolumeTextView = Utils.findRequiredViewAsType(source, R.id.album_cloud_disk_volume_text, "field 'mVolumeTextView'", TextView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.album_cloud_disk_progress_bar, "field 'mProgressBar'", ProgressBar.class);
		view = Utils.findRequiredView(source, R.id.album_cloud_disk_update_vip_btn, "method 'click_album_cloud_disk_update_vip_btn'");
		viewUpdateVipBtn = view;
		// Repeat taps that arrive before the first one has been handled are dropped, so the member
		// center opens once per tap burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click_album_cloud_disk_update_vip_btn();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CloudDiskCapacityActivity target = this.target;
		// unbind may run only once; the null target marks bindings that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mVolumeTextView = null;
		target.mProgressBar = null;

		viewUpdateVipBtn.setOnClickListener(null);
		viewUpdateVipBtn = null;
	}
}
