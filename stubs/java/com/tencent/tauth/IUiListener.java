// Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), which no Maven registry serves.
// No QQ client is reachable here: every share answers failure through IUiListener.onError.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
