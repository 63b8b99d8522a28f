/*
 * Static helpers shared across the app: crash logging, opening settings, URLs and in-app screens
 * by string key, a stable per-install device identifier, a check of the app's signing certificate,
 * and a cached risky-device verdict. saveCrashLog builds a text report, writes it under a logs
 * folder and then uploads it. jumpToPage maps option keys to screens, gating some on VIP status.
 * getVirtualAppId and getDeviceSerial fill static caches on first call and never reset them.
 * checkSignatureOrExit relies on isSignatureValid, whose nested checker turns the signing
 * certificate into a colon-separated SHA-1 string and compares it with a fixed expected value.
 */
package app.util;

import app.dialog.AlertDialogBuilder;
import app.dialog.OpenVipDialog;
import app.api.UserApi;
import app.permission.PermissionHelper;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.base.BaseApp;
import app.content.ContextClassHolder;
import app.model2.event.SkipUtilEvent;
import app.ui.ActCashCards;
import app.ui.ActHome;
import app.ui.ActMyProfile;
import app.ui.ActMyProfit;
import app.ui.ActMyWallet;
import app.ui.ActPublishWorld;
import app.ui.advertisement.ActBusyAdv;
import app.ui.advertisement.publish.ActPublishAdv;
import app.ui.coupon.AddCouponActivity;
import app.ui.coupon.MyCouponActivity;
import app.ui.coupon.NearbyCouponActivity;
import app.ui.mall.MyStoreCollectActivity;
import app.ui.mall.MyStoreCommentActivity;
import app.ui.mall.address.MyAddressActivity;
import app.ui.mall.order.MyOrderMianActivity;
import app.ui.merchant.MerchantACActivity;
import app.ui.merchant.MerchantManagerActivity;
import app.ui.mine.MemberCenterActivity;
import app.ui.task.ActBusiness;
import app.ui.task.ActBusyTask;
import app.ui.task.ActBusyTaskReceipt;
import app.ui.task.MyHomeTaskActivity;
import app.ui.task.publish.ActPublishTask;
import app.ui.userInfo.EditPersonalityDisplayActivity;
import app.ui.video.TabWordVideoActivity;
import app.util.chat.ContactHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import cn.fenberel.library.base.support.ProcessUtils;

public final class AppUtil extends ProcessUtils {

    /**
     * Cached identifier, empty until getVirtualAppId first resolves it; once set, later calls
     * return it without touching the app_id file.
     */
    private static String virtualAppId;
    /**
     * Null means not computed yet; after the first getDeviceSerial call it is never null, because
     * empty results become "unknown".
     */
    private static String serialNumber;
    /**
     * Null until the first isRiskyDevice call; the verdict is then kept for the life of the
     * process, so the checks run at most once.
     */
    private static Boolean riskyDeviceCache;

    /**
     * 将捕获异常发生时的堆栈信息写入日志文件
     */
    public static void saveCrashLog(Throwable throwable) {
        // The stack trace is printed into an in-memory buffer so it can be embedded in the report
        // string below.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bos);
        throwable.printStackTrace(ps);
        String stackTrace = new String(bos.toByteArray());
        // The millisecond timestamp becomes the file name, so log files sort by crash time.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault());
        String startSeconds = format.format(System.currentTimeMillis());

        // Report layout: device brand and model, OS level and release, the app version values
        // fixed in this string, process and thread ids, then the stack trace.
        String log = "设备品牌：" + android.os.Build.BRAND + "\n"
                + "设备型号：" + android.os.Build.MODEL + "\n"
                + "\n系统版本号：" + Build.VERSION.SDK_INT + "\n"
                + "系统版本名：Android " + Build.VERSION.RELEASE + "\n"
                + "\nAPP版本号：468\n"
                + "APP版本名：3.3.6\n"
                + "APP包名：com.example.app\n"
                + "\nPID：" + android.os.Process.myPid() + "\n"
                + "TID：" + android.os.Process.myTid() + "\n\n"
                + stackTrace;

        // Write failures are caught and printed so that the upload below still runs.
        try {
            File logDir = new File("sdcard/Android/data/com.example.app/logs");
            File logFile = new File(logDir, startSeconds + ".txt");
            // mkdirs creates missing parent folders too, so the first crash can still produce a
            // file.
            logDir.mkdirs();
            FileOutputStream fos = new FileOutputStream(logFile);
            fos.write(log.getBytes());
            fos.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The upload runs whether or not the local file was written.
        UserApi.uploadLog("android_crash", "APP闪退日志", log, null);
    }

    public static String getResourceUriString(Context context, int resourceId) {
        return "android.resource://" + context.getResources().getResourceName(resourceId).replace(':', '/');
    }

    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        localIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later open this package's details screen through a "package:" URI; the other
        // branch names the settings component directly.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    public static void returnToHome(Context context) {
        // Home is started only when it is not already the top activity.
        if (!isHomeOnTop(context)) {
            context.startActivity(new Intent(context, ActHome.class));
        }
    }

    public static boolean isSignatureValid(Context context) {
        // The expected value uses uppercase colon-separated hex, the same format toColonHex
        // produces, so matchesSignature can use plain string equality after trimming.
        AppSignChecker checker = new AppSignChecker(context, "EC:68:0D:97:AE:EE:03:44:48:2D:6D:34:B3:25:A1:A6:A3:98:1F:19");
        boolean correctSign = checker.matchesSignature();
        return correctSign;
    }

    /**
     * Unknown keys fall through and do nothing, as do "ads" and "collection".
     * "publish"/"post_new_task" and "information"/"post_new_ads" open their publish screens only
     * for VIP profiles; other users get the open-VIP dialog.
     */
    public static void jumpToPage(Context context, String option) {
        if ("task".equals(option)) {
            MyHomeTaskActivity.start(context);
        } else if ("wallet".equals(option)) {
            new ContextClassHolder(context, ActMyWallet.class).start();
        } else if ("earning".equals(option)) {
            new ContextClassHolder(context, ActMyProfit.class).start();
        } else if ("business".equals(option)) {
            context.startActivity(new Intent(context, ActBusiness.class));
        } else if ("cardbag".equals(option)) {
            new ContextClassHolder(context, ActCashCards.class).start();
        } else if ("publish".equals(option)) {
            if (UserProfileManager.getProfile().isVip()) {
                context.startActivity(new Intent(context, ActPublishTask.class));
            } else {
                new OpenVipDialog(context).show();
            }
        } else if ("ads".equals(option)) {
        } else if ("collection".equals(option)) {
        } else if ("information".equals(option)) {
            if (UserProfileManager.getProfile().isVip()) {
                context.startActivity(new Intent(context, ActPublishAdv.class));
            } else {
                new OpenVipDialog(context).show();
            }
        } else if ("redbag".equals(option)) {   //去往 “视频”tab页
            // Tab keys first bring the home screen forward, then post a SkipUtilEvent carrying the
            // target tab constant; the tab switch depends on a subscriber receiving that event.
            returnToHome(context);
            EventBus.getDefault().post(new SkipUtilEvent(SkipUtilEvent.GOTO_VIDEO));
        } else if ("vip".equals(option)) {
            MemberCenterActivity.start(context);
        } else if ("tabVideo".equals(option)) {
            TabWordVideoActivity.start(context);
        } else if ("tabWorld".equals(option)) {
            returnToHome(context);
            EventBus.getDefault().post(new SkipUtilEvent(SkipUtilEvent.GOTO_WORLD));
        } else if ("sendWorld".equals(option)) {
            context.startActivity(new Intent(context, ActPublishWorld.class));
        } else if ("personalDisplay".equals(option)) {      //个人信息控制
            context.startActivity(new Intent(context, EditPersonalityDisplayActivity.class));
        } else if ("personalInformation".equals(option)) {  //跳转编辑个人信息
            new ContextClassHolder(context, ActMyProfile.class).start();
        } else if ("addFriend".equals(option)) {
            // This and the other branches that cast to Activity (coupon, store_order,
            // store_collect, store_comment, address) require an Activity context; any other
            // Context throws ClassCastException.
            ContactHelper.openAddFriends((Activity) context);
        } else if ("tabChat".equals(option)) {
            returnToHome(context);
            EventBus.getDefault().post(new SkipUtilEvent(SkipUtilEvent.GOTO_CHAT));
        } else if ("coupon".equals(option)) {         //领券中心
            NearbyCouponActivity.start((Activity) context);
        } else if ("authMerchant".equals(option)) {   //我要做老板
            context.startActivity(new Intent(context, MerchantACActivity.class));
        } else if ("couponCard".equals(option)) {     //券卡包
            MyCouponActivity.start(context);
        } else if ("store_order".equals(option)) {    //我的订单
            MyOrderMianActivity.start((Activity) context);
        } else if ("store_collect".equals(option)) {  //收藏的店铺
            MyStoreCollectActivity.start((Activity) context);
        } else if ("store_comment".equals(option)) {  //收到的评价
            MyStoreCommentActivity.start((Activity) context);
        } else if ("address".equals(option)) {        //收货地址
            MyAddressActivity.startMyAddress((Activity) context, "0");
        } else if ("my_received_task".equals(option)) {   //我的任务 我接的任务
            context.startActivity(new Intent(context, ActBusyTaskReceipt.class));
        } else if ("my_post_task".equals(option)) {   //我的任务 我发布的任务
            context.startActivity(new Intent(context, ActBusyTask.class));
        } else if ("my_post_ads".equals(option)) {    //我的广告
            context.startActivity(new Intent(context, ActBusyAdv.class));
        } else if ("post_new_task".equals(option)) {  //我的任务 发布新任务
            if (UserProfileManager.getProfile().isVip()) {
                context.startActivity(new Intent(context, ActPublishTask.class));
            } else {
                new OpenVipDialog(context).show();
            }
        } else if ("post_new_ads".equals(option)) {    //我的广告 发布新广告
            if (UserProfileManager.getProfile().isVip()) {
                context.startActivity(new Intent(context, ActPublishAdv.class));
            } else {
                new OpenVipDialog(context).show();
            }
        } else if ("shop_manage".equals(option)) {     //店铺管理
            context.startActivity(new Intent(context, MerchantManagerActivity.class));
        } else if ("shop_add_coupon".equals(option)) { //店铺新增优惠券
            AddCouponActivity.start(context);
        }
    }

    public static boolean isRiskyDevice() {
        if (riskyDeviceCache == null) {
            // The checks short-circuit, so the first one that reports true skips the rest.
            if (DeviceRiskChecker.isEmulator()
                    || DeviceRiskChecker.isVirtualEnvironment(BaseApp.getAppContext())
                    || DeviceRiskChecker.isRooted()
                    || DeviceRiskChecker.isHooked()
                    || DeviceRiskChecker.isDebuggerAttached()) {
                riskyDeviceCache = Boolean.TRUE;
            } else {
                riskyDeviceCache = Boolean.FALSE;
            }
        }
        return riskyDeviceCache;
    }

    public static String getVirtualAppId() {
        // Lookup order: memory cache, then the app_id file, then an MD5 of the telephony device
        // id, then a random UUID.
        if(!TextUtils.isEmpty(virtualAppId)) {
            return virtualAppId;
        }

        File fileId = new File(getAppDirectory(), "app_id");
        // A missing file is created empty and the value is generated below; an existing file's
        // content is read as the id.
        if (!fileId.exists()) {
            try {
                fileId.createNewFile();
            } catch (Exception e) {
                Log.e("AppUtil", "getVirtualAppId error: " + e.getMessage());
            }
        } else {
            virtualAppId = FileUtil.readString(fileId.getAbsoluteFile());
        }
        if (TextUtils.isEmpty(virtualAppId)) {
            try {
                Context context = BaseApp.getAppContext();
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The device id is read only when READ_PHONE_STATE is granted; a null or "unknown"
                // id is skipped.
                if (PermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    String deviceId = tm.getDeviceId();
                    if (deviceId != null && !"unknown".equals(deviceId)) {
                        virtualAppId = md5Hex(deviceId);
                    }
                }
            } catch (Exception e) {
                Log.e("AppUtil", "getVirtualAppId error: " + e.getMessage());
            }

            if (TextUtils.isEmpty(virtualAppId)) {
                // A UUID is 36 characters; removing the four dashes leaves 32 hex characters, the
                // same length as md5Hex output.
                virtualAppId = UUID.randomUUID().toString().replace("-", "");
            }
            // Only a newly generated id is written back, so later launches read the same value
            // from the file.
            FileUtil.writeBytes(virtualAppId.getBytes(), fileId.getAbsoluteFile());
        }
        return virtualAppId;
    }

    public static void showToast(Context context, CharSequence text) {
        // text must be non-null, since toString is called on it.
        ToastHelper.show(context, text.toString());
    }

    public static Uri getResourceUri(Context context, int resourceId) {
        return Uri.parse(getResourceUriString(context, resourceId));
    }

    public static void openUrl(Context context, String string) {
        // Failures from a malformed URI or from no activity handling the intent are logged and
        // ignored.
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(string));
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("AppUtil", "URL格式化错误", e);
        }
    }

    // APP签名校验，校验不通过退出APP
    public static void checkSignatureOrExit(final Activity activity) {
        // The dialog cannot be cancelled, so the user must choose a button. Both buttons finish
        // the activity and end the process; confirm first opens the download page in a browser.
        if (!isSignatureValid(activity)) {
            AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(activity);
            builder.setTitle("APP签名异常，请下载官方版本");
            builder.setCancelable(false);
            builder.setMessageDefault("去官网下载");
            builder.setCancelDefault("退出APP");
            builder.setOnConfirmListener((dialog, confirm) -> {
                if(confirm) {
                    openUrl(activity, "https://www.exampleapp.example");
                }
                activity.finish();
                System.exit(0);
            });
            builder.show();
        }
    }

    /**
     * 获得APP文件保存路径
     *
     * @return java.io.File
     */
    public static File getAppDirectory() {
        // mkdir creates only this one level under external storage. Its result is not checked, so
        // callers get the File even if creation failed.
        File dir = new File(Environment.getExternalStorageDirectory(), "ExampleApp");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    /**
     * 将字符串转成MD5值
     *
     * @param string 原来字符串
     * @return md5字符串
     */
    @NonNull
    public static String md5Hex(String string) {
        // Null or empty input returns "" instead of the hash of an empty string.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            byte[] input = string.getBytes();
            byte[] buff = MessageDigest.getInstance("MD5").digest(input);
            StringBuilder md5 = new StringBuilder();
            for (byte aBuff : buff) {
                // Masking with 0xFF maps a signed byte to 0..255, e.g. -16 becomes 240 and "f0".
                // Single digits are padded, so 5 becomes "05", and the 16-byte digest gives 32
                // lowercase hex characters.
                String h = Integer.toHexString(0xFF & aBuff);
                if (h.length() == 1) {
                    h = "0" + h;
                }
                md5.append(h);
            }
            return md5.toString();
        } catch (Exception e) {
            Log.e("AppUtil", "encryptToMd5 error: " + e.getMessage());
            return "";
        }
    }

    public static boolean isHomeOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is requested. Its top activity class name is compared with the home
        // screen's full class name, and an empty result leaves name "" so the method returns
        // false.
        List<ActivityManager.RunningTaskInfo> runTaskInfo = am.getRunningTasks(1);
        // 得到最顶端的Activity, 也就是显示在用户面前的Activity
        ComponentName topActivity = null;
        String lcPackageName = "app.ui.ActHome";
        String name = "";
        if (runTaskInfo != null && !runTaskInfo.isEmpty()) {
            topActivity = runTaskInfo.get(0).topActivity;
            name = topActivity.getClassName();
        }
        return lcPackageName.equals(name);
    }

    public static String getDeviceSerial() {
        if (serialNumber == null) {
            // From API 26 the serial comes from Build.getSerial, which is used only with
            // READ_PHONE_STATE and a context; otherwise "unknown" is cached, and it stays cached
            // even if permission is granted later.
            if (Build.VERSION.SDK_INT >= 26) {
                Context context = BaseApp.getAppContext();
                if (context != null && PermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    serialNumber = Build.getSerial();
                } else {
                    serialNumber = "unknown";
                }
            } else {
                serialNumber = Build.SERIAL;
            }
            if (TextUtils.isEmpty(serialNumber)) {
                serialNumber = "unknown";
            }
        }
        return serialNumber;
    }

    // 检查APP签名完整性的类
    private static class AppSignChecker {
        // 预期的签名SHA-1值
        private String expectedSignature = null;
        // 当前APP的上下文
        private Context context;
        // 当前APP真正的签名SHA-1值
        private String actualSignature;

        /**
         * 构造方法
         *
         * @param context 当前应用APK的上下文实例
         * @param expectedSignature 预期的签名SHA-1值
         */
        public AppSignChecker(Context context, String expectedSignature) {
            this.context = context;
            this.expectedSignature = expectedSignature;
            // The actual fingerprint is computed once in the constructor, and matchesSignature
            // compares against that captured value.
            this.actualSignature = computeSha1Signature();
        }

        private String toColonHex(byte[] bs) {
            StringBuilder sb = new StringBuilder(bs.length * 2);
            for (int i = 0; i < bs.length; i++) {
                // toHexString sign-extends negative bytes, e.g. -1 gives "ffffffff", trimmed to
                // the last two chars "FF"; 10 gives "a", padded to "0A". Colons go between bytes
                // only, so a 20-byte SHA-1 gives 59 characters.
                String s = Integer.toHexString(bs[i]);
                int n = s.length();
                if (n == 1) {
                    s = "0" + s;
                }
                if (n > 2) {
                    s = s.substring(n - 2, n);
                }
                sb.append(s.toUpperCase());
                if (i < bs.length - 1) {
                    sb.append(':');
                }
            }
            return sb.toString();
        }

        /**
         * 获取到当前APP真正的签名SHA-1值
         *
         * @return 获取到的SHA-1签名
         */
        public String computeSha1Signature() {
            // If the certificate factory, the parse or the digest fails, the method returns this
            // null.
            String sign = null;
            PackageManager pkgMgr = context.getPackageManager();
            String packageName = context.getPackageName();

            PackageInfo sig;
            try {
                sig = pkgMgr.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                sig = null;
            }
            // Only the first signer's certificate is used.
            byte[] certArray = sig.signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(certArray);

            CertificateFactory cf;

            try {
                cf = CertificateFactory.getInstance("X509");
            } catch (Exception ex) {
                ex.printStackTrace();
                return sign;
            }

            X509Certificate cert;
            try {
                cert = (X509Certificate) cf.generateCertificate(input);
            } catch (Exception ex) {
                ex.printStackTrace();
                return sign;
            }

            String pubKey;
            try {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                // The SHA-1 is taken over the whole DER-encoded certificate returned by
                // getEncoded.
                byte[] publicKey = md.digest(cert.getEncoded());
                pubKey = toColonHex(publicKey);
            } catch (Exception ex) {
                ex.printStackTrace();
                return sign;
            }
            return pubKey;
        }

        /**
         * 检查当前APP的签名SHA-1值是否与预期一致
         *
         * @return 若一致，返回true；否则返回false
         */
        public boolean matchesSignature() {
            boolean matches = false;
            if (expectedSignature != null) {
                // Both values are trimmed before the case-sensitive comparison. With no expected
                // value, an error is logged and the result is false.
                actualSignature = actualSignature.trim();
                expectedSignature = expectedSignature.trim();
                if (actualSignature.equals(expectedSignature)) {
                    matches = true;
                }
            } else {
                Log.e("AppSignCheck", "未给定真实的签名 SHA-1 值");
            }
            return matches;
        }

    }

}
