/*
 * Configures its parent's MediaStore scan to query pictures only, so every folder holds pictures,
 * and labels the leading all-items folder "全部图片".
 */
package cn.fenberel.library.imagepicker.task;

import android.content.Context;

import cn.fenberel.library.imagepicker.callback.FolderLoadCallback;

/**
 * Scans only pictures; the first folder is "全部图片".
 */
public class ImageScanTask extends MediaScanTask {
    public ImageScanTask(Context context, FolderLoadCallback callback) {
        super(context, callback);
    }

    @Override
    protected boolean scansVideos() {
        return false;
    }

    @Override
    protected String allFolderName() {
        return "全部图片";
    }
}
