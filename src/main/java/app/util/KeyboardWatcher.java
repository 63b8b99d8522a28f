package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Detects the soft keyboard from changes in the visible frame height between layout passes.
 */
public class KeyboardWatcher extends LayoutListener {
	Rect windowRect, visibleRect;
	View rootView;
	float density;

	public KeyboardWatcher(Activity activity) {
		super(activity);
	}

	public KeyboardWatcher(View view) {
		super(view);
	}

	@Override
	public LayoutListener setView(View view) {
		super.setView(view);
		if (view != null) {
			density = view.getResources().getDisplayMetrics().density;
		}
		// Cleared so the content view is looked up again for the new view.
		rootView = null;
		return this;
	}

	public Rect getVisibleRect() {
		if (visibleRect == null) visibleRect = new Rect();
		return visibleRect;
	}

	public Rect getWindowRect() {
		if (windowRect == null) windowRect = new Rect();
		return windowRect;
	}

	@Override
	public void onGlobalLayout() {
		Rect vr = getVisibleRect();
		Rect wr = getWindowRect();
		// vr keeps the previous frame and wr receives the new one. The first pass compares the new
		// frame against itself.
		vr.set(wr);
		if (rootView == null) {
			rootView = ViewUtils.findContentView(getView());
		}
		rootView.getWindowVisibleDisplayFrame(wr);
		if (vr.isEmpty()) vr.set(wr);
		int vh = vr.height(), wh = wr.height();
		// New height minus old height, e.g. 1800 to 1000 gives -800, so it is negative when the
		// keyboard opens.
		int hd = wh - vh;
		// a height change of at least 200dp is taken as the soft keyboard showing or hiding
		handleLayoutChange(vr, wr, vh, wh, hd, Math.abs(hd) >= 200 * density);
	}

	public void handleLayoutChange(Rect displayFrame, Rect realDisplayFrame, int displayHeight, int realDisplayHeight, int heightDiff, boolean keyboardOpened) {
		if (keyboardOpened) {
			onKeyboardHeightChanged(heightDiff);
		}
	}

	public void onKeyboardHeightChanged(int keyboardHeight) {

	}
}
