// Stand-in for the Aliyun short-video SDK's common utils (com.aliyun.video.common.utils.NetUtils),
// which no Maven registry serves. Written from the app's calls: asks the platform whether a network is up.
package com.aliyun.video.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
