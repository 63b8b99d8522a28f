/*
 * Measures and empties the app's internal and external cache directories, walking each tree
 * recursively.
 */
package app.util;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtil {

	/**
	 * The size of the cache folders, formatted as FormatUtils.formatFileSize does ("0K", "1.5M" ...).
	 */
	public static String getCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		size += getFolderSize(context.getExternalCacheDir());
		// Whole kilobytes come from integer division before formatting: 1536 bytes gives 1, and
		// anything under 1024 bytes gives 0.
		return FormatUtils.formatFileSize(size / 1024);
	}

	public static void clearCache(Context context) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	private static long getFolderSize(File file) {
		// A missing directory, such as a null external cache dir when external storage is
		// unavailable, counts as zero.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				// Subdirectories are emptied first because File.delete removes only an empty
				// directory; the cache roots themselves are kept.
				deleteContents(child);
			}
			child.delete();
		}
	}
}
