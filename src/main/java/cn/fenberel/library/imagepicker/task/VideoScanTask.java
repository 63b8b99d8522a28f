/*
 * Configures its parent's MediaStore scan to query videos only, so every folder holds videos, and
 * labels the leading all-items folder "全部视频".
 */
package cn.fenberel.library.imagepicker.task;

import android.content.Context;

import cn.fenberel.library.imagepicker.callback.FolderLoadCallback;

/**
 * Scans only videos; the first folder is "全部视频".
 */
public class VideoScanTask extends MediaScanTask {
    public VideoScanTask(Context context, FolderLoadCallback callback) {
        super(context, callback);
    }

    @Override
    protected boolean scansImages() {
        return false;
    }

    @Override
    protected String allFolderName() {
        return "全部视频";
    }
}
