/*
 * Declares host-side operations the onboarding flow calls into: entering the flow, showing an
 * image dialog, launching screens for a result, runtime permissions, requesting paths and posting
 * HTTP requests. MerchantCAManager stores one delegate set from outside. Results come back through
 * ActivityResultRequest, MerchantCAManager.PathsCallback or TypedCallback.
 */
package cn.fenberel.library.merchant_ca;

import android.view.View;

import java.util.List;

import cn.fenberel.library.base.BaseActivity;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.model.Address;
import cn.fenberel.library.base.model.ImageSet;
import cn.fenberel.library.base.http.TypedCallback;

import okhttp3.RequestBody;

/**
 * 入驻认证委托
 */

public interface MerchantCADelegate {
    void onEnter(BaseActivity activity);

    void showDialog(BaseActivity activity, ImageSet imageSet);

    void launchForResult(BaseActivity activity, Address address, ActivityResultRequest requestCallback);

    void launchWithUrl(BaseActivity activity, String url, ActivityResultRequest requestCallback);

    void requestPermissions(BaseActivity activity, String[] permissions, View contentView, MerchantCAManager.PathsCallback callback);

    void requestPaths(List<String> identify, MerchantCAManager.PathsCallback callback);

    <T> void postRequest(boolean authByMobile, String url, RequestBody requestBody, TypedCallback<T> resultCallback);
}
