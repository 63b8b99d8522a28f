package app.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for share thumbnails.
 */
public class BitmapUtil {

	/** WeChat takes a thumbnail of at most 32 KB: the longer side is kept to this size. */
	private static final int THUMB_SIZE = 150;

	/**
	 * Scales the bitmap down so that its longer side is at most THUMB_SIZE, keeping its ratio.
	 */
	public static Bitmap transform(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int max = Math.max(width, height);
		if (max <= THUMB_SIZE) {
			return bitmap;
		}
		float scale = THUMB_SIZE / (float) max;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
	}
}
