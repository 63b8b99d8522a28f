// Stand-in for Mob SecVerify one-click login (com.mob.secverify.SecVerify), which no Maven registry serves.
// There is no operator service behind it: pre-verification and verification both fail, so the app falls
// back to SMS / password login.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;

public class SecVerify {
    private static UiSettings uiSettings;

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void preVerify(OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onFailure(new VerifyException(-1, "一键登录不可用"));
        }
    }

    public static void verify(VerifyCallback callback) {
        if (callback != null) {
            callback.onFailure(new VerifyException(-1, "一键登录不可用"));
        }
    }

    public static void finishOAuthPage() {
    }
}
