/*
 * Caches the app's version name and code from the package manager so later reads need no Context.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionUtil {

	/**
	 * Stays "unknown", and the code stays 0, until loadVersionInfo succeeds.
	 */
	private static String versionName = "unknown";

	private static int versionCode;


	public static void loadVersionInfo(Context context) {
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static String getVersionName() {
		return versionName;
	}

	public static int getVersionCode() {
		return versionCode;
	}

}
