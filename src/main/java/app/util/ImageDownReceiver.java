/*
 * Tracks downloads started through the system DownloadManager and reacts when they finish.
 * registerDownload stores an id in the static map and enables this receiver component unless the
 * package manager already reports it enabled. On ACTION_DOWNLOAD_COMPLETE, onReceive takes the
 * entry back out and resolves the file path. It can rewrite the image with a watermark on a
 * background thread, then shows a toast and posts an AlbumEvent. Ids that were never registered
 * are ignored.
 */
package app.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.model2.Download;
import app.model2.event.AlbumEvent;
import app.util.album.AlbumUtils;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ImageDownReceiver extends BroadcastReceiver {
    /**
     * 记录等待完成通知的下载
     */
    static final Map<Long, Object> pendingDownloads = new HashMap<>();


    /**
     * 缓存下载id以便下载完成时通知
     */
    public static void registerDownload(Context context, Long downloadId, Object download) {
        // A null or Boolean false value drops any entry for the id instead of registering it.
        if (download == null || download.equals(false)) {
            pendingDownloads.remove(downloadId);
            return;
        }
        // 如果未启用接收者则启用
        pendingDownloads.put(downloadId, download);
        try {
            ComponentName compn = new ComponentName(context, ImageDownReceiver.class);
            // Already enabled means nothing more to do; any failure below is only printed, and the
            // map entry stays in place either way.
            if (context.getPackageManager().getComponentEnabledSetting(compn) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return;
            }
            context.getPackageManager().setComponentEnabledSetting(compn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Removing on lookup means each registered id is handled at most once.
            Object download = pendingDownloads.remove(downloadId);
            if (download == null) return;
            pendingDownloads.remove(downloadId);

            String path = resolveDownloadPath(context, downloadId);
            if (path == null) return;


            // 添加图片水印
            final Download d = (download instanceof Download) ? (Download) download : null;
            // Watermarking runs only for Download objects with toAddMark set and a non-null user;
            // other values go straight to the toast.
            if (d != null && d.toAddMark && d.user != null) {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        FileOutputStream fos = null;
                        try {
                            // The file at path is overwritten in place as JPEG at quality 90; if
                            // no bitmap comes back, the original file is left as it is.
                            Bitmap bmp = WatermarkHelper.createMixerBitmap(context, path, d.user.uid);
                            if (bmp != null) {
                                fos = new FileOutputStream(path);
                                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                                bmp.recycle();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Runs after both success and failure, closing the stream if it was
                        // opened.
                        FileUtil.closeQuietly(fos);
                    }
                };
                thread.start();
            }

            // The toast and the event are issued at once, without waiting for the watermark
            // thread.
            ToastHelper.show(context, AlbumUtils.isImageFile(path) ? "图片已保存到相册" : "视频保存成功");

            EventBus.getDefault().post(new AlbumEvent(AlbumEvent.UPDATE_SHARE, path));

        }
    }

    /**
     * Returns a filesystem path for a finished download, or null when the DownloadManager has no
     * local URI for it. A file: URI gives its path directly. Other URIs are looked up through the
     * content resolver's DATA column, falling back to the raw URI string when no row comes back.
     * If that lookup throws, null is returned.
     */
    public static String resolveDownloadPath(Context context, long downloadId) {
        String uri = null;
        String path = null;
        Cursor c = null;
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (c != null) c.close();
        if (uri == null) return null;

        // 解析文件绝对路径
        Uri uri2 = Uri.parse(uri);
        if ("file".equals(uri2.getScheme())) {
            return uri2.getPath();
        }
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            c = context.getContentResolver().query(uri2, projection, null, null, null);
            path = (c != null && c.moveToFirst()) ? c.getString(0) : uri;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (c != null) c.close();
        return path;
    }
}
