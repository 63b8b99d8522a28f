package cn.fenberel.library.imagepicker.callback;

import cn.fenberel.library.imagepicker.model.ImageFolder;

import java.util.List;

/**
 * The result of a media scan, delivered on the scan's worker thread. The first folder holds everything.
 */
public interface FolderLoadCallback {
    void onFoldersLoaded(List<ImageFolder> folders);
}
