// Stand-in for the Douyin (TikTok China) open SDK's request base class; the SDK is not served by
// any Maven registry. Written from this app's callers only.
package com.bytedance.sdk.open.aweme.common.model;

/**
 * A request sent to the Douyin app.
 */
public abstract class BaseReq {
    public String callerLocalEntry;

    public abstract int getType();
}
