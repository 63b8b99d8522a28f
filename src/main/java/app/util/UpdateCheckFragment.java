/*
 * Headless fragment that asks the server for a newer app version and opens the update screen when
 * one exists. Its host activity, the latest response and the last request time are static, so
 * checkUpdate and checkUpdateThrottled work from any caller while the fragment is attached. Checks
 * run on create and on the first resume after the app returns from the background, throttled to
 * one per second.
 */
package app.util;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.base.AttachableFragment;
import app.model2.AppUpdate;
import app.ui.ActAppUpdate;

import io.rong.callkit.RongCallModule;

public class UpdateCheckFragment extends AttachableFragment {

    /**
     * Set in onCreate and cleared in onDestroy; the response callback shows nothing while it is
     * null or finishing.
     */
    static Activity activity;
    static AppUpdate appUpdate;
    static long lastCheckMillis;
    public boolean checkedOnResume = false;

    public static void checkUpdate(UpdateCallback callback) {
        // The timestamp is recorded before the request is sent, so the throttle counts from the
        // request rather than the response.
        lastCheckMillis = System.currentTimeMillis();
        ApiRequests.checkAppUpdate(
                new AppUpdate().version(468),
                new ApiCallback<AppUpdate>(activity) {
                    @Override
                    public void onResponse(int code, String msg, AppUpdate rawUpdate) {
                        boolean isNew = false;
                        if (rawUpdate == null) {
                            if (callback != null) callback.onResult(false);
                            return;
                        }
                        final AppUpdate update = rawUpdate;
                        // The response is stored before the finished check, so getAppUpdate
                        // reflects it even when no screen can be shown.
                        appUpdate = update;

                        if (isFinished()) return;
                        // The build's own version code (468, also sent in the request) is the
                        // baseline; only a strictly higher server code counts as new.
                        isNew = update.versionCode() > 468;

                        if (isNew) {
                            // Any open update screen is finished first so the new launch shows
                            // fresh data.
                            if (ActAppUpdate.getInstance() != null) {
                                ActAppUpdate.getInstance().finish();
                            }
                            Intent intent = new Intent(activity, ActAppUpdate.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(intent);
                        }
                        if (callback != null) callback.onResult(isNew);
                    }

                    @Override
                    public boolean isFinished() {
                        return activity == null || activity.isFinishing();
                    }

                }
        );
    }

    // 距上次检查不足1秒时不再请求
    public static void checkUpdateThrottled(UpdateCallback callback) {
        // lastCheckMillis starts at 0, so the first call always passes. For example, onCreate at 0
        // ms requests, and onResume at 200 ms is skipped with a false result.
        if (System.currentTimeMillis() - lastCheckMillis > 1000) {
            checkUpdate(callback);
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    public static AppUpdate getAppUpdate() {
        // Returns an empty AppUpdate rather than null when no response has arrived yet.
        if (appUpdate == null) appUpdate = new AppUpdate();
        return appUpdate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        checkUpdateThrottled(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-arms the resume check only when the whole app left the foreground, not when switching
        // between its own screens.
        if (!RongCallModule.isAppOnForeground(getActivity())) {
            checkedOnResume = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set even when the throttle skips the request, so the next check waits for
        // another trip to the background.
        if (!checkedOnResume) {
            checkedOnResume = true;
            checkUpdateThrottled(null);
        }
    }

    public interface UpdateCallback {
        void onResult(boolean isNew);
    }
}
