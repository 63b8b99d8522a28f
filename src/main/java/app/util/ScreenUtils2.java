/*
 * Converts dp and sp values to pixels and reads screen sizes from the display metrics of the given
 * context's resources; the no-argument width uses the system resources instead.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes and unit conversions in pixels.
 */
public class ScreenUtils2 {

	public static int dp2px(Context context, float dp) {
		// The cast truncates toward zero, so 1.5 dp at density 1.5 gives 2.25 and returns 2.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int spToPx(Context context, float sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * The width of the screen from the system resources, for callers without a context.
	 */
	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		// Looks up the platform's own status_bar_height dimension; an id of 0 means it was not
		// found, and the height is then 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
