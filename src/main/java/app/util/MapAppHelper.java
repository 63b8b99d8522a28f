/*
 * Checks whether a map app is installed and hands an address to one of two map apps, or opens a
 * store page, through implicit intents. Launch failures are caught and printed or ignored rather
 * than thrown to the caller.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MapAppHelper {

	/**
	 * openAmap and openAppMarket write the same package id inline, so reassigning this field does
	 * not change them.
	 */
	public static String amapPackage = "com.autonavi.minimap";
	public static String baiduPackage = "com.baidu.BaiduMap";

	public static boolean isPackageInstalled(Activity activty, String packageName) {
		PackageInfo packageInfo;
		try {
			// A missing package throws NameNotFoundException, which is printed and turned into
			// false.
			packageInfo = activty.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			packageInfo = null;
		}
		return packageInfo == null ? false : true;
	}

	public static void openBaiduMap(Activity activty, String address) {
		try {
			Intent intent = new Intent();
			// No target package is set, so any app registered for this scheme may take it; the
			// address is URI-encoded first.
			intent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode(address)));
			activty.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openAmap(Activity activty, String address) {
		try {
			String amapUrl = "androidamap://keywordNavi?sourceApplication=softname&" + "keyword=" + Uri.encode(address) + " &style=2";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(amapUrl));
			// Pinned to that package, so without the app the start fails and the exception is only
			// printed.
			intent.setPackage("com.autonavi.minimap");
			activty.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openAppMarket(Activity activty) {
		// Failures, such as no store app, are swallowed silently.
		try {
			Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activty.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
