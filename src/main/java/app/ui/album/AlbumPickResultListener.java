/*
 * Finishes AlbumImagePickActivity with the returned intent when the launched activity reports
 * success; an unsuccessful result is ignored and the activity stays open.
 */
package app.ui.album;

import android.content.Intent;

import app.base.listener.ActivityResultCallback;

class AlbumPickResultListener extends ActivityResultCallback {
    final AlbumImagePickActivity activity;

    AlbumPickResultListener(AlbumImagePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(boolean success, Intent data) {
        if (!success) return;
        activity.finishWithResult(data);
    }
}
