/*
 * Application subclass that installs a crash-logging handler, sets up SDKs in each process, and in
 * the main process also starts the cache, config, login and merchant setup. It reports chat online
 * or offline status when the app moves between foreground and background. The constructor
 * publishes the instance for getAppContext, while getCurrentApp only returns it after initProcess
 * has run.
 */
package app.base;

import app.api.ApiCallback;
import app.api.GroupApi;
import app.ui.ActHome;
import app.util.AppUtil;
import app.util.AppVersionUtil;
import app.util.DesktopBadgeManager;
import app.util.LoginManager;
import app.util.MaintainNotifier;
import app.util.MerchantActions;
import app.util.SmsLoginManager;
import app.util.chat.ChatSessionManager;
import app.util.media.OssUploader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import base.api.config.ApiConfig;

import cn.fenberel.library.base.BaseApplication;
import cn.fenberel.library.imagepicker.loader.ImageLoaderHolder;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.downloader.DownloaderManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

/**
 * 基應用
 */
public class BaseApp extends BaseApplication {

    static {
        // 记录崩溃信息后交给默认处理器
        final Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            AppUtil.saveCrashLog(e);
            defaultExceptionHandler.uncaughtException(t, e);
        });
    }


    /**
     * sInstance is set in the constructor; sCurrentApp is set only after SDK setup in initProcess,
     * so it is null before that.
     */
    protected static BaseApp sInstance, sCurrentApp;

    @Override
    public void onTerminate() {
        super.onTerminate();
        SmsLoginManager.getInstance().release();
        super.removeLifecycleListener(lifecycleListener);
    }

    public BaseApp() {
        sInstance = this;
    }

    @Override
    protected void initProcess(String processName, boolean isMainProcess) {
        // From Android P one WebView data directory cannot be shared by several processes, so each
        // non-main process gets its own suffix before any WebView is created there.
        if (!isMainProcess) {
            // 子进程中为 WebView 设置数据目录后缀
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        initSdks(processName, isMainProcess);
        sCurrentApp = this;

        // Everything below runs in the main process only; other processes stop after SDK setup.
        if (!isMainProcess)
            return;

        AppVersionUtil.loadVersionInfo(this);
        DesktopBadgeManager.init(this);
        // Starts the cache's background load pass; ApplicationCacheManager calls made before this
        // point log an error and return nothing.
        ApplicationCacheManager.getInstance().init(this);

        // Registered only in the main process; onTerminate removes it again.
        super.addLifecycleListener(lifecycleListener);
        ImageLoaderHolder.getInstance().setEnabled(true);

        ApiConfig.init();

        SmsLoginManager.getInstance().init(this);

        MerchantActions.register();
    }


    /**
     * The Oss, Qupai and downloader setup runs only in the main process. FileDownloader is
     * initialised in whichever process its service is declared to run in, found by comparing the
     * service's processName with the current one. Any Throwable, including a missing service
     * entry, is printed and swallowed so startup continues.
     */
    private void initSdks(String processName, boolean isMain) {
        try {
            if (isMain) {
                // 初始化Oss配置
                OssUploader.getInstance(this);

                // 初始化OKHttpFinal
                QupaiHttpFinal.getInstance().initOkHttpFinal();

                DownloaderManager.getInstance().init(this);
            }
            ComponentName componentName = new ComponentName(getApplicationContext(), FileDownloadService.class);
            ServiceInfo serviceInfo = getPackageManager().getServiceInfo(componentName, 0);
            if (serviceInfo.processName.equals(processName)) {
                FileDownloader.init(getApplicationContext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static synchronized Context getAppContext() {
        return sInstance;
    }

    /**
     * 获取当前应用实例
     */
    public static BaseApp getCurrentApp() {
        return sCurrentApp;
    }

    /**
     * For a logged-in user, each background or foreground change reports chat presence to the
     * server. The local session status is set in the response callback whatever the success flag
     * says. Coming to the foreground on ActHome also triggers the maintenance notice on the main
     * looper.
     */
    private BaseApplication.ActivityLifecycleListener lifecycleListener = new ActivityLifecycleListener() {
        @Override
        public void onAppBackground(Activity activity) {
            if (LoginManager.getInstance().isLoggedIn()) {
                GroupApi.setChatOnline(null, "out", new ApiCallback<String>(null) {
                    @Override
                    public void onResponse(boolean success, String res, String msg) {
                        ChatSessionManager.getInstance(BaseApp.getAppContext()).setStatus("offline");
                    }
                });
            }
        }

        @Override
        public void onAppForeground(Activity activity) {
            if (LoginManager.getInstance().isLoggedIn()) {
                GroupApi.setChatOnline(null, "in", new ApiCallback<String>(null) {
                    @Override
                    public void onResponse(boolean success, String res, String msg) {
                        ChatSessionManager.getInstance(BaseApp.getAppContext()).setStatus("online");
                    }
                });
            }

            if (activity instanceof ActHome) {
                MaintainNotifier.showMaintainNotify(activity, new Handler(Looper.getMainLooper()));
            }
        }
    };

}
