/*
 * Finds the calling process's name by matching its own pid against ActivityManager's
 * running-process list. It returns an empty string instead of null when the list is null or empty
 * or has no matching entry.
 */
package cn.fenberel.library.base.support;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {

    public static String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        String processName = null;
        if (processInfoList != null && processInfoList.size() > 0) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (pid == info.pid) {
                    processName = info.processName;
                    break;
                }
            }
        }

        return processName == null ? "" : processName;
    }
}
