// Stand-in for the Douyin open SDK's factory; the SDK is not served by any Maven registry.
// Written from this app's callers only. There is no Douyin app to talk to here: authorize always
// reports that the request could not be sent, and handleIntent only reads a response that a
// caller put into the intent under the extras named below.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    public static final String EXTRA_TYPE = "douyin.resp.type";
    public static final String EXTRA_ERROR_CODE = "douyin.resp.errorCode";
    public static final String EXTRA_ERROR_MSG = "douyin.resp.errorMsg";
    public static final String EXTRA_AUTH_CODE = "douyin.resp.authCode";
    public static final String EXTRA_STATE = "douyin.resp.state";
    public static final String EXTRA_PERMISSIONS = "douyin.resp.grantedPermissions";

    public static DouYinOpenApi create(Activity activity) {
        return new StandInApi();
    }

    static class StandInApi implements DouYinOpenApi {
        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || extras.getInt(EXTRA_TYPE, 0) != Authorization.TYPE) {
                if (handler != null) handler.onErrorIntent(intent);
                return false;
            }
            Authorization.Response response = new Authorization.Response();
            response.errorCode = extras.getInt(EXTRA_ERROR_CODE, -1);
            response.errorMsg = extras.getString(EXTRA_ERROR_MSG);
            response.authCode = extras.getString(EXTRA_AUTH_CODE);
            response.state = extras.getString(EXTRA_STATE);
            response.grantedPermissions = extras.getString(EXTRA_PERMISSIONS);
            if (handler != null) handler.onResp(response);
            return true;
        }

        @Override
        public boolean authorize(Authorization.Request request) {
            // No Douyin app is present to receive the request.
            return false;
        }
    }
}
