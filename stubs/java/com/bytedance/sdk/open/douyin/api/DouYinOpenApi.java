// Stand-in for the Douyin open SDK's API entry point; the SDK is not served by any Maven
// registry. Written from this app's callers only.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public interface DouYinOpenApi {
    /** Reads a response delivered to the callback activity; false when the intent holds none. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);

    /** Asks the Douyin app for authorization; false when the request could not be sent. */
    boolean authorize(Authorization.Request request);
}
