// Stand-in for the Aliyun VOD downloader (com.aliyun.vodplayer.downloader.AliyunDownloadManager), which no Maven
// registry serves here. Keeps the queue of downloads; a download of a cloud video id needs Aliyun's VOD service,
// which the stand-in does not reach, so starting one reports onError to the listener.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunPlayAuth;

import java.util.ArrayList;
import java.util.List;

public class AliyunDownloadManager {
    public static final int ERROR_SERVICE_UNAVAILABLE = 4004;
    private static AliyunDownloadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadMediaInfo> queue = new ArrayList<>();
    private AliyunDownloadInfoListener listener;
    private AliyunRefreshPlayAuthCallback refreshCallback;
    private AliyunDownloadConfig config;

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener l) {
        listener = l;
    }

    public void setRefreshAuthCallBack(AliyunRefreshPlayAuthCallback callback) {
        refreshCallback = callback;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }

    /** Asks the VOD service for the video's qualities: unavailable here, so the prepared list is empty. */
    public void prepareDownloadMedia(AliyunPlayAuth auth) {
        final AliyunDownloadInfoListener l = listener;
        handler.post(() -> {
            if (l != null) {
                l.onPrepared(new ArrayList<>());
            }
        });
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info != null && !queue.contains(info)) {
            queue.add(info);
        }
    }

    public void startDownloadMedia(final AliyunDownloadMediaInfo info) {
        final AliyunDownloadInfoListener l = listener;
        handler.post(() -> {
            queue.remove(info);
            if (l != null) {
                l.onError(info, ERROR_SERVICE_UNAVAILABLE, "vod service unavailable", "");
            }
        });
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        queue.remove(info);
    }
}
