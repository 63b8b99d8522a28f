/*
 * Result callback that MyUserInfoFragment passes when it opens the interest screen; its
 * constructor and onResult bodies are empty.
 */
package app.ui.home;

import android.content.Intent;

import app.base.listener.ActivityResultCallback;

class InterestResultListener extends ActivityResultCallback {
    InterestResultListener(MyUserInfoFragment fragment) {
    }

    @Override
    public void onResult(boolean isOk, Intent data) {

    }
}
