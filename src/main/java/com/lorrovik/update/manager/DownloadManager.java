package com.lorrovik.update.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lorrovik.update.R;
import com.lorrovik.update.download.HttpUpdateDownloader;
import com.lorrovik.update.download.UpdateDownloader;
import com.lorrovik.update.listener.DownloadListener;

import java.io.File;

/**
 * Downloads the new APK into the app's external cache, shows the progress in a notification and
 * then hands the file to the package installer. One download runs at a time.
 */
public class DownloadManager {
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x7570;
    private static DownloadManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName = "app-release.apk";
    private String apkUrl;
    private int smallIcon = android.R.drawable.stat_sys_download;
    private UpdateDownloader downloader;
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public void download() {
        if (apkUrl == null || apkUrl.isEmpty()) {
            toast(context.getString(R.string.download_error));
            return;
        }
        if (downloading) {
            toast(context.getString(R.string.background_downloading));
            return;
        }
        downloading = true;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, apkName);
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.update), NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(context.getString(R.string.start_downloading))
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        toast(context.getString(R.string.start_download_hint));
        downloader = new HttpUpdateDownloader();
        downloader.download(apkUrl, apk.getAbsolutePath(), new DownloadListener() {
            int lastPercent = -1;

            @Override
            public void start() {
                notify(nm, builder.setProgress(100, 0, true));
            }

            @Override
            public void onProgress(int current, int total) {
                if (total <= 0) return;
                int percent = (int) (current * 100L / total);
                if (percent == lastPercent) return;
                lastPercent = percent;
                notify(nm, builder.setProgress(100, percent, false).setContentText(percent + "%"));
            }

            @Override
            public void onError(Exception e) {
                downloading = false;
                notify(nm, builder.setOngoing(false).setProgress(0, 0, false)
                        .setContentTitle(context.getString(R.string.download_error)).setContentText(null));
                mainHandler.post(() -> toast(context.getString(R.string.download_error)));
            }

            @Override
            public void onSuccess(File downloadFile) {
                downloading = false;
                if (nm != null) nm.cancel(NOTIFICATION_ID);
                mainHandler.post(() -> install(downloadFile));
            }

            @Override
            public void cancel() {
                downloading = false;
                if (nm != null) nm.cancel(NOTIFICATION_ID);
            }

            private void notify(NotificationManager nm, NotificationCompat.Builder b) {
                if (nm != null) nm.notify(NOTIFICATION_ID, b.build());
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
