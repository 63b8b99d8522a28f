/*
 * Runs on a worker thread. It queries the picture and video tables of MediaStore, and subclasses
 * can switch either one off through scansImages and scansVideos. It merges the rows newest first,
 * builds an all-items folder followed by one folder per parent directory, and hands the list to
 * the callback on that same thread. The all-items folder and each directory folder share the item
 * objects, but each folder owns its own list.
 */
package cn.fenberel.library.imagepicker.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.fenberel.library.imagepicker.callback.FolderLoadCallback;
import cn.fenberel.library.imagepicker.model.ImageFolder;
import cn.fenberel.library.imagepicker.model.ImageItem3;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans the device's pictures and videos through MediaStore, newest first, and groups them by folder. The
 * first folder ("图片和视频") holds them all.
 */
public class MediaScanTask implements Runnable {
    protected final Context context;
    private final FolderLoadCallback callback;

    public MediaScanTask(Context context, FolderLoadCallback callback) {
        // Holds the application context when there is one, rather than the caller's context, which
        // may be a screen that closes before the queued scan runs.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<ImageItem3> items = new ArrayList<>();
        if (scansImages()) {
            items.addAll(queryImages());
        }
        if (scansVideos()) {
            items.addAll(queryVideos());
        }
        // Each query is already newest first, but the two lists must be merged. The sort is
        // stable, so a picture and a video with the same time keep the picture first.
        Collections.sort(items, (a, b) -> Long.compare(b.getDateTime(), a.getDateTime()));
        if (callback != null) {
            callback.onFoldersLoaded(group(items));
        }
    }

    protected boolean scansImages() {
        return true;
    }

    protected boolean scansVideos() {
        return true;
    }

    protected String allFolderName() {
        return "图片和视频";
    }

    private List<ImageFolder> group(List<ImageItem3> items) {
        List<ImageFolder> folders = new ArrayList<>();
        // When nothing is found the result is an empty list, without even an all-items folder.
        if (items.isEmpty()) {
            return folders;
        }
        ImageFolder all = new ImageFolder(allFolderName());
        all.getImages().addAll(items);
        folders.add(all);
        // Insertion order keeps directory folders ordered by their newest item, because items
        // arrive newest first.
        Map<String, ImageFolder> byDir = new LinkedHashMap<>();
        for (ImageItem3 item : items) {
            File parent = new File(item.getPath()).getParentFile();
            // A path without a parent directory is grouped into a single folder with an empty
            // name.
            String key = parent == null ? "" : parent.getAbsolutePath();
            ImageFolder folder = byDir.get(key);
            if (folder == null) {
                folder = new ImageFolder(parent == null ? "" : parent.getName());
                byDir.put(key, folder);
            }
            folder.getImages().add(item);
        }
        folders.addAll(byDir.values());
        return folders;
    }

    private List<ImageItem3> queryImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE};
        return query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, false);
    }

    private List<ImageItem3> queryVideos() {
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DURATION};
        return query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, true);
    }

    private List<ImageItem3> query(Uri uri, String[] projection, boolean video) {
        List<ImageItem3> items = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (c == null) {
                return items;
            }
            while (c.moveToNext()) {
                String path = c.getString(0);
                // Rows whose file no longer exists on disk are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // DATE_ADDED is in seconds, so multiplying by 1000 gives the milliseconds
                // ImageItem3 expects; for example, 1500 becomes 1500000.
                long added = c.getLong(1) * 1000;
                String mime = c.getString(2);
                // A video with a zero or missing duration still gets 1, since a duration above 0
                // is what marks an item as a video.
                long duration = video ? Math.max(1, c.getLong(3)) : 0;
                items.add(new ImageItem3(path, added, duration, mime));
            }
        } catch (RuntimeException e) {
            // A failed query, such as one refused for lack of permission, is logged, and any rows
            // read before the failure are still returned.
            e.printStackTrace();
        }
        return items;
    }
}
