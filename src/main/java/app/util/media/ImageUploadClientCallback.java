/*
 * Adapts an image upload to OssUploader's client callback. When the client is ready, putObject is
 * called with a result handler that points back to this object. If the client fails, the
 * ApiCallback gets code 500 at once. That call needs no handler post, because it comes from
 * onPostExecute on the main thread.
 */
package app.util.media;

import app.api.ApiCallback;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class ImageUploadClientCallback implements OssUploader.OssClientListener {
    final OssUploader uploader;
    final PutObjectRequest request;
    final ApiCallback callback;


    ImageUploadClientCallback(OssUploader ossUploader,
                              PutObjectRequest putObjectRequest,
                              ApiCallback imageUploadApiCallback) {
        uploader = ossUploader;
        request = putObjectRequest;
        callback = imageUploadApiCallback;
    }

    @Override
    public void onClientReady(OSSClient client) {
        uploader.putObject(client, request, new ImageUploadResultHandler(this));
    }

    @Override
    public void onClientError(String msg) {
        if (callback != null) {
            callback.onResponse(500, "OSS创建失败", null);
        }
    }

}
