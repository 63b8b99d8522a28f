/*
 * Renders watermark bitmaps from inflated layouts showing a user id: a translucent watermark per
 * id kept in a small static cache, and an uncached opaque composite of a background image with the
 * id. Both fall back to the static hostActivity when no context is given. The watermark inflates a
 * fresh view whenever a context is available, while the composite inflates its view once and
 * reuses it. Each method holds its own lock while touching these shared views and the cache.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.AttachableFragment;

import cn.fenberel.app.R;

import java.io.File;
import java.util.Map;

public class WatermarkHelper extends AttachableFragment {
	/**
	 * Separate monitors, so watermark and composite rendering do not block each other.
	 */
	static final Object bitmapLock = new byte[0], mixerLock = new byte[0];
	static Map<String, Bitmap> bitmapCache;
	static View watermarkView, mixerView;
	static Activity hostActivity;

	public static Bitmap createWatermarkBitmap(Context context, String userId) {
		// A null id is treated as the empty string, which is also its cache key.
		if (userId == null) userId = "";
		Bitmap bitmap;
		synchronized (bitmapLock) {
			bitmap = bitmapCache == null ? null : bitmapCache.get(userId);
			if (bitmap == null) {
				View view = watermarkView;
				context = context != null ? context : hostActivity;
				if (context != null) {
					// With a non-null root, View.inflate attaches the layout to the new
					// FrameLayout and returns that frame, which is what gets captured.
					view = View.inflate(context, R.layout.v_watermark, new FrameLayout(context));
				}
				// With no context at all the last watermark view is reused; if there is none,
				// bitmap stays null and nothing is cached.
				if ((watermarkView = view) != null) {
					((TextView) view.findViewById(R.id.watermark_uid)).setText(userId);
					bitmap = ViewUtils.captureViewBitmap(view, true);
				}
			}
			if (bitmap != null) {
				if (bitmapCache == null) {
					bitmapCache = new LruCache<>(3);
				}
				bitmapCache.put(userId, bitmap);
			}
		}
		return bitmap;
	}

	public static Bitmap createMixerBitmap(Context context, Object backImage, String userId) {
		if (backImage == null) return null;
		synchronized (mixerLock) {
			// The composite view is inflated once, without a parent, and reused on later calls.
			View view = mixerView;
			if (view == null) {
				context = context != null ? context : hostActivity;
				if (context != null) {
					view = View.inflate(context, R.layout.v_watermark_mixer, null);
				}
			}
			if ((mixerView = view) == null) return null;
			((TextView) view.findViewById(R.id.watermark_uid)).setText(userId);
			ImageView tv = view.findViewById(R.id.watermark_back);
			// Bitmap, Drawable and Integer resource ids are set directly; a Uri is used as is, a
			// File becomes a file Uri, and anything else is read as a file path via toString.
			if (backImage instanceof Bitmap) {
				tv.setImageBitmap((Bitmap) backImage);
			} else if (backImage instanceof Drawable) {
				tv.setImageDrawable((Drawable) backImage);
			} else if (backImage instanceof Integer) {
				tv.setImageResource((Integer) backImage);
			} else {
				tv.setImageURI(backImage instanceof Uri ? (Uri) backImage : (backImage instanceof File ? Uri.fromFile((File) backImage) : Uri.fromFile(new File(backImage.toString()))));
			}
			// Captured opaque and never cached, so every call renders anew.
			return ViewUtils.captureViewBitmap(view, false);
		}
	}
}
