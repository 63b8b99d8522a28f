// Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), which no Maven registry serves.
// No QQ client is reachable here: every share answers failure through IUiListener.onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    private void fail(IUiListener listener) {
        if (listener != null)
            listener.onError(new UiError(-1, "QQ not available", "no QQ client for app " + appId));
    }
}
