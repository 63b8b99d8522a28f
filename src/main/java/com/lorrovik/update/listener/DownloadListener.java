/*
 * Callback interface with five methods for start, progress counts, error, success with a File, and
 * cancel.
 */
package com.lorrovik.update.listener;

import java.io.File;

public abstract interface DownloadListener
{
    public abstract void start();

    public abstract void onProgress(int current, int total);

    public abstract void onError(Exception e);

    public abstract void onSuccess(File downloadFile);

    public abstract void cancel();
}
