// Stand-in for the Douyin open SDK's callback interface; the SDK is not served by any Maven
// registry. Written from this app's callers only.
package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    /** The intent handed to handleIntent carried no request or response. */
    void onErrorIntent(Intent intent);
}
