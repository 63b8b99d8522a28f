// Stand-in for the Aliyun short-video SDK's resource downloader (com.aliyun.downloader.DownloaderManager),
// which no Maven registry serves. The app only starts it; it keeps the application context.
package com.aliyun.downloader;

import android.content.Context;

public class DownloaderManager {

    private static final DownloaderManager INSTANCE = new DownloaderManager();
    private Context context;

    public static DownloaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
