/*
 * Keeps one process-wide cached UserProfile and refreshes it through ApiRequests.loadOtherProfile.
 * A fragment instance records its activity in a static field. Its onStart triggers a refresh
 * unless one started within the last second, and fetchProfile does nothing without a live
 * activity. A successful fetch stores the profile, saves the toolbar_show_redbag flag, updates
 * chat user info, broadcasts app.action.UPDATE_PROFILE and posts a UserInfoUpdateEvent.
 * fetchProfileWithCallback bypasses all of this and only reports the response.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.AttachableFragment;
import app.base.BaseActivity;
import app.content.BroadcastIntent;
import app.model2.UserProfile;
import app.model2.event.UserInfoUpdateEvent;
import app.util.chat.ChatUtil;

import org.greenrobot.eventbus.EventBus;

public class UserProfileManager extends AttachableFragment {
    /**
     * Shared by all callers, and replaced by setProfile and by each successful fetchProfile.
     */
    static UserProfile profile;
    /**
     * The time fetchProfile was last called, stamped even when it returns early without a request.
     */
    static long lastRefresh;
    /**
     * Set by the latest fragment's onCreate and cleared by any fragment's onDestroy. While it is
     * null, fetchProfile does nothing.
     */
    static Activity activity;

    public static void setProfile(UserProfile loaded) {
        profile = loaded;
    }

    public static void refreshProfile() {
        fetchProfile(null, null);
    }

    @NonNull
    public static UserProfile getProfile() {
        // Never returns null. An empty UserProfile is created and cached, so callers can read
        // fields before any fetch.
        if (profile == null) {
            profile = new UserProfile();
        }
        return profile;
    }

    public static String getUserId() {
        String userid = profile == null ? null : profile.userId;
        // Returns "" when there is no profile or no id.
        return userid == null ? "" : userid;
    }

    public static void refreshProfileIfStale() {
        // More than 1000 ms since the last fetch start triggers a new request. Inside that window,
        // only UPDATE_PROFILE is rebroadcast, so listeners reuse the cached profile.
        if (System.currentTimeMillis() - lastRefresh > 1000) {
            refreshProfile();
        } else {
            if (activity != null) new BroadcastIntent(activity, "app.action.UPDATE_PROFILE").send();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshProfileIfStale();
    }

    public static void fetchProfile(final BaseActivity host, final Runnable onLoaded) {
        // Stamped before the checks, so even a skipped fetch suppresses refreshProfileIfStale for
        // a second.
        lastRefresh = System.currentTimeMillis();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (host != null) {
            // The host shows a loading state with "" and hides it with null on any response.
            host.getPageDelegate().showLoading("");
        }
        // The callback is bound to host when one is given, otherwise to the tracked activity.
        ApiRequests.loadOtherProfile(new ApiCallback<UserProfile>(host == null ? activity : host) {
            @Override
            public void onResponse(int code, String message, UserProfile profile) {
                if (host != null) {
                    host.getPageDelegate().showLoading(null);
                }
                // Responses that arrive after the host is finished, or that carry a null profile,
                // change nothing and skip onLoaded.
                if (isFinished()) {
                    return;
                }
                if (profile == null) {
                    return;
                }
                SharedPrefs.getInstance().putString("toolbar_show_redbag", profile.toolbar_show_redbag);
                ChatUtil.refreshUserInfo(profile.userId, profile.name, profile.head);
                UserProfileManager.setProfile(profile);
                new BroadcastIntent(UserProfileManager.activity, "app.action.UPDATE_PROFILE").send();
                //更新消息面板用户信息
                EventBus.getDefault().post(new UserInfoUpdateEvent(UserInfoUpdateEvent.UPDATE_USERINFO));
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public boolean isFinished() {
                // A missing host counts as finished, so the response is dropped.
                return mHost == null ? true : super.isFinished();
            }
        });
    }

    /**
     * Receives the raw response code, message and profile.
     */
    public interface UserProfileCallback {
        void onProfileResponse(int code, String message, UserProfile profile);
    }

    public static void fetchProfileWithCallback(Context context, UserProfileCallback callback) {
        // Does not touch lastRefresh, the cached profile or any listeners. The callback gets every
        // response, including a null profile. Only the red-bag flag is persisted.
        ApiRequests.loadOtherProfile(new ApiCallback<UserProfile>(context) {

            @Override
            public void onResponse(int code, String message, UserProfile profile) {
                if (callback != null) {
                    callback.onProfileResponse(code, message, profile);
                }
                if (profile != null) {
                    SharedPrefs.getInstance().putString("toolbar_show_redbag", profile.toolbar_show_redbag);
                }
            }
        });
    }

}
