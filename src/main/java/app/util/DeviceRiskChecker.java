/*
 * Separate static checks of the device, used to fill a risk request header. They look at emulator
 * traits in the build properties, an app data directory outside the standard paths, su binaries in
 * common places, a loadable Xposed bridge class and an attached debugger.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Debug;

import java.io.File;

/**
 * 设备风险检测，结果只用于请求头 is_emulator
 */
public class DeviceRiskChecker {

    /**
     * 模拟器：系统指纹、型号或硬件名带有模拟器的特征
     */
    public static boolean isEmulator() {
        // String.valueOf turns a null build field into the text "null", so the string tests below
        // need no null checks.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu");
    }

    /**
     * 多开 / 虚拟空间：应用数据目录不在系统给的位置
     */
    public static boolean isVirtualEnvironment(Context context) {
        if (context == null) {
            return false;
        }
        String dataDir = context.getApplicationInfo().dataDir;
        String pkg = context.getPackageName();
        if (dataDir == null) {
            return false;
        }
        // Accepts /data/data/<pkg> and /data/user/<n>/<pkg> or /data/user_de/<n>/<pkg>.
        // Pattern.quote makes the package's dots match literally. Only a path under /data/ that
        // matches neither form is flagged, so a path outside /data/ returns false.
        return !(dataDir.equals("/data/data/" + pkg) || dataDir.matches("/data/user(_de)?/\\d+/" + java.util.regex.Pattern.quote(pkg)))
                && dataDir.startsWith("/data/");
    }

    /**
     * Root：常见位置上有 su
     */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hook 框架（Xposed）已加载
     */
    public static boolean isHooked() {
        try {
            // Only whether the class can be loaded in this process counts; any Throwable,
            // including linkage errors, means not hooked.
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected();
    }
}
