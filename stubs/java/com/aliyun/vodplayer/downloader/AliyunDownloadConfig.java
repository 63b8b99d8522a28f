// Stand-in for the Aliyun VOD downloader (com.aliyun.vodplayer.downloader.AliyunDownloadConfig): where downloads go.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    private String downloadDir;

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }
}
