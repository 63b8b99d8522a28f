/*
 * Shows a titleless action dialog with pick-image, take-photo and delete buttons. Each button
 * passes its click to the inherited listener when one is set, and closes the dialog either way.
 * setListener returns the dialog so that calls can be chained.
 */
package app.util.photo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.fenberel.app.R;

public class PhotoActionDialog extends ActionDialog {
	public PhotoActionDialog(Context context) {
		super(context);
		// This runs in the constructor, before onCreate calls setContentView, because Android only
		// accepts window feature requests made before content is added.
		disableTitle();
	}

	private void disableTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override public View getDeleteView() {
		return findViewById(R.id.delete);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_action_dialog);

		findViewById(R.id.pick_image).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (listener != null)
					listener.onPickImage(v);
				dismiss();
			}
		});

		findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (listener != null)
					listener.onDelete(v);
				dismiss();
			}
		});

		findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (listener != null)
					listener.onTakePhoto(v);
				dismiss();
			}
		});
	}

	@Override public ActionDialog setListener(PhotoActionListener listener) {
		this.listener = listener;
		return this;
	}
}
