// Stand-in for the Aliyun short-video SDK's common utils (com.aliyun.video.common.utils.PermissionUtils),
// which no Maven registry serves. Written from the app's calls: checks that every permission is granted.
package com.aliyun.video.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean checkPermissionsGroup(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
