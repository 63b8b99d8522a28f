/*
 * Abstract base with download(url, path, listener) and release(), both left to subclasses.
 */
package com.lorrovik.update.download;

import com.lorrovik.update.listener.DownloadListener;

public abstract class UpdateDownloader
{
    public abstract void download(String url, String path, DownloadListener listener);

    public abstract void release();
}
