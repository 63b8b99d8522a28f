/*
 * Single-method callback receiving one int progress value.
 */
package com.lorrovik.update.listener;

public interface ProgressListener
{
    void onProgress(int progress);
}
