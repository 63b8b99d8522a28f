/*
 * Completes a world action by calling the caller's onRefresh and then
 * UserProfileManager.refreshProfileIfStale after every reply, success or failure alike. isFinished
 * reports whether the activity is finishing.
 */
package app.util.view;

import app.adapter.RefreshCallback;
import app.api.ApiCallback;

import android.app.Activity;

import app.util.UserProfileManager;

class WorldRefreshCallback extends ApiCallback {

    final Activity activity;
    final RefreshCallback callback;

    WorldRefreshCallback(WorldBottomView bottomView, Object context, Activity activity, RefreshCallback callback) {
        super(context);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean isFinished() {
        return activity.isFinishing();
    }

    @Override
    public void onResponse(boolean success, String msg, Object result) {
        callback.onRefresh();
        UserProfileManager.refreshProfileIfStale();
    }


}
