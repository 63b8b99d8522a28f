// Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), which no Maven registry serves.
// No QQ client is reachable here: every share answers failure through IUiListener.onError.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
