/*
 * View-tree helpers: finding the activity content container, checking whether a view is
 * effectively visible, limiting input length, rendering a view into a bitmap, and focusing an
 * input field.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ViewUtils {

	public static View findContentView(View v) {
		// Walks up the parents to the view with android.R.id.content; returns null if the chain
		// ends first.
		while (v != null) {
			if (v.getId() == android.R.id.content) return v;
			ViewParent parent = v.getParent();
			v = parent instanceof View ? (View) parent : null;
		}
		return null;
	}

	public static boolean isViewShown(View v) {
		if (v == null) return false;
		View targetView = v;
		// Stops with false at the first view on the way up that is not VISIBLE.
		while ((v = targetView).getVisibility() == View.VISIBLE) {
			if (v.getId() == android.R.id.content) {
				return true;
			}
			ViewParent parent = v.getParent();
			// A view whose chain ends with no parent is detached and so not shown.
			if (parent == null) {
				return false;
			}
			targetView = parent instanceof View ? (View) parent : null;
			// A parent that is not a View means the top of the hierarchy was reached with every
			// view visible, so it counts as shown.
			if (targetView == null) {
				return true;
			}
		}
		return false;
	}

	public static void setMaxInputLength(TextView textView, int length) {
		// Replaces any existing LengthFilter and keeps all other filters; a length of 0 or less
		// only removes the limit.
		InputFilter[] oldFilters = textView.getFilters();
		List<InputFilter> filters = new ArrayList<>();
		if (oldFilters != null) {
			for (InputFilter f : oldFilters) {
				if (!(f instanceof InputFilter.LengthFilter)) {
					filters.add(f);
				}
			}
		}
		if (length > 0) {
			filters.add(new InputFilter.LengthFilter(length));
		}
		textView.setFilters(filters.toArray(new InputFilter[0]));
	}

	public static Bitmap captureViewBitmap(View view, boolean translucent) {
		// Measures with unspecified specs and lays the view out at 0,0, so its natural size is
		// used and its current layout position is replaced.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int width = view.getMeasuredWidth(), height = view.getMeasuredHeight();
		if (width <= 0 || height <= 0) return null;
		view.layout(0, 0, width, height);
		// ARGB_8888 keeps transparency; RGB_565 drops alpha and uses half the memory.
		Bitmap bitmap = Bitmap.createBitmap(width, height, translucent ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	// Focuses the first visible empty EditText, otherwise the last visible one.
	public static void focusFirstEditText(int delayMillis, Collection<? extends View> views) {
		EditText edt = null;
		View targetView = null;
		// With a delay, posts a rerun with 0 on the first view; nothing happens if the collection
		// is null or empty.
		if (delayMillis > 0) {
			if (views != null && !views.isEmpty()) {
				targetView = views.iterator().next();
			}
			if (targetView != null) {
				targetView.postDelayed(new Runnable() {
					@Override
					public void run() {
						focusFirstEditText(0, views);
					}
				}, delayMillis);
			}
			return;
		}
		if (views != null) {
			for (View v : views) {
				if (v instanceof EditText && isViewShown(v)) {
					// Example: for [A "x", B "", C ""], A is picked, B replaces it because A has
					// text, and B being empty ends the loop.
					if (targetView == null || edt.length() > 0) {
						targetView = edt = (EditText) v;
					}
					if (edt.length() == 0) break;
				}
			}
		}
		if (targetView != null) {
			edt.requestFocus();
			edt.setSelection(edt.length());
		}
	}
}
