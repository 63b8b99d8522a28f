// Stand-in for the Douyin open SDK's response base class; the SDK is not served by any Maven
// registry. Written from this app's callers only.
package com.bytedance.sdk.open.aweme.common.model;

/**
 * A response coming back from the Douyin app. errorCode 0 means success.
 */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
