/*
 * Result callback that ignores its activity argument and only hands results on to the base
 * dispatch.
 */
package app.ui.chat;

import android.content.Intent;

import app.base.listener.ActivityResultCallback;

class ProfileResultHandler extends ActivityResultCallback {

    ProfileResultHandler(GroupProfileActivity activity) {

    }

    @Override
    public void dispatchResult(int resultCode, Intent data) {
        super.dispatchResult(resultCode, data);
    }
}
