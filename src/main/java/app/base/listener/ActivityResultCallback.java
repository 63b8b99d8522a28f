package app.base.listener;

import android.content.Intent;

import cn.fenberel.library.base.activity.ActivityResultRequest;

/**
 * Hands every result to onResult, whether the page answered RESULT_OK or not.
 */
public abstract class ActivityResultCallback extends ActivityResultRequest {

    @Override
    public void handleResult(boolean succeeded, Intent data) {
        onResult(succeeded, data);
    }

    /**
     * succeeded is true for RESULT_OK; data may be null.
     */
    public void onResult(boolean succeeded, Intent data) {
    }
}
