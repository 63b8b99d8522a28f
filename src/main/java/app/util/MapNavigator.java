/*
 * Opens the Amap or Baidu map app at a location. showMapChooser packs the location into a
 * {latitude, longitude} array and shows MapChooserDialog. Its adapter then calls isAppInstalled
 * and one of the open methods, both of which read index 0 as latitude and index 1 as longitude.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.base.listener.ActivityHost;
import app.model2.Location;

import cn.smssdk.R;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
    /**
     * 高德地图
     */
    final static String AMAP_PACKAGE_NAME = "com.autonavi.minimap";
    /**
     * 百度地图
     */
    final static String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";

    public static void showMapChooser(Context context, ActivityHost host, Location location) {
        double[] coordinates = new double[]{location.latitude, location.longitude};
        (new MapChooserDialog(context, context, host, location, coordinates)).show();
    }

    public static void openAmap(Context context, String addressName, double[] coordinates) {
        Intent mapIntent = new Intent();
        mapIntent.setAction(Intent.ACTION_VIEW);
        mapIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mapIntent.setPackage(AMAP_PACKAGE_NAME);
        // The source name is the app_name string resource, and the place name is URI-encoded so
        // spaces and ampersands cannot break the query.
        mapIntent.setData(Uri.parse("androidamap://viewMap?sourceApplication=" + context.getResources().getString(R.string.app_name) + "&poiname=" + Uri.encode(addressName) + "&lat=" + coordinates[0] + "&lon=" + coordinates[1] + "&dev=0"));

        context.startActivity(mapIntent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        // Checks by scanning the full installed-package list for an exact package name.
        List<PackageInfo> appInfoList = manager.getInstalledPackages(PackageManager.PERMISSION_GRANTED);
        List<String> packageNameList = new ArrayList<>();
        if (appInfoList != null) {
            for (int i = 0; i < appInfoList.size(); i++) {
                packageNameList.add(appInfoList.get(i).packageName);
            }
        }
        return packageNameList.contains(packageName);
    }

    public static void openBaiduMap(Context context, String addressName, double[] coordinates) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // No package is set, so any app handling the baidumap scheme can answer. If none is
        // installed, startActivity throws ActivityNotFoundException. The coordinates are declared
        // as GCJ-02.
        intent.setData(Uri.parse("baidumap://map/marker?location="
                + coordinates[0]
                + ","
                + coordinates[1]
                + "&title="
                + Uri.encode(addressName)
                + "&content=" + Uri.encode(addressName)
                + "&coord_type=gcj02"
                + "&src=" +
                "com.example.client"));
        context.startActivity(intent);
    }
}
