/*
 * Connects CreateAlbumActivity to its layout: the constructor looks up the name field and the type
 * label by id, and it wires the complete button to click_album_act_create_complete_btn and the
 * type row to click_album_act_create_type_layout. unbind reverses all of this once, nulling both
 * fields and detaching both listeners.
 */
package app.ui.album;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class CreateAlbumActivity_ViewBinding implements Unbinder {
	private CreateAlbumActivity target;

	/**
	 * Kept so unbind can detach the click listeners; the activity holds no fields for these two
	 * views.
	 */
	private View viewCompleteBtn;
	private View viewTypeLayout;

	@UiThread
	public CreateAlbumActivity_ViewBinding(final CreateAlbumActivity target,
			View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is missing from source or the view is not of the requested
		// type.
		target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.album_act_create_name, "field 'mAlbumName'", EditText.class);
		target.mAlbumType = Utils.findRequiredViewAsType(source, R.id.album_act_create_type, "field 'mAlbumType'", TextView.class);
		view = Utils.findRequiredView(source, R.id.album_act_create_complete_btn, "method 'click_album_act_create_complete_btn'");
		viewCompleteBtn = view;
		// Dropping repeat taps that arrive before the first is handled keeps a double tap from
		// sending publishAlbum twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click_album_act_create_complete_btn();
			}
		});
		view = Utils.findRequiredView(source, R.id.album_act_create_type_layout, "method 'click_album_act_create_type_layout'");
		viewTypeLayout = view;
		// The same debouncing keeps a fast double tap from opening the type picker twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click_album_act_create_type_layout();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CreateAlbumActivity target = this.target;
		// Calling unbind a second time throws rather than nulling fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAlbumName = null;
		target.mAlbumType = null;

		// The listeners are removed so a late click cannot reach the activity after its view
		// fields are nulled.
		viewCompleteBtn.setOnClickListener(null);
		viewCompleteBtn = null;
		viewTypeLayout.setOnClickListener(null);
		viewTypeLayout = null;
	}
}
